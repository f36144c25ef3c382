/*
 * Asks for runtime permissions and calls one listener when they are granted. On Android 6.0 and
 * later it runs an AndPermission request that uses RuntimeRationale for the explanation dialog.
 * When a permission is always denied, it opens the app's settings page and shows a toast; any
 * other denial does nothing. Below 6.0 the listener runs at once, because permissions there are
 * granted at install time. setListener must be called before requestPermission.
 */
package com.daltavia.helpsend.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.daltavia.helpsend.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class RequestPermission {
    private Context mContext;
    /**
     * Called without a null check on both the granted path and the pre-6.0 path, so it must be set
     * first.
     */
    private ActionListener listener;


    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public RequestPermission(Context context) {
        mContext = context;
    }
    /**
     * Takes any number of permission names; the listener fires once for the whole set, not once
     * per permission.
     */
    public void requestPermission(String ...permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(mContext).runtime()
                    .permission(permission)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction(List<String> permissions) {
                            //权限成功
                            listener.onAction();

                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(@NonNull List<String> permissions) {
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        // 这些权限被用户总是拒绝。
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI );
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from any other context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity( intent );
                        StringBuffer apply = new StringBuffer();
                        // Adds a label only for the phone-call, camera and storage permissions,
                        // each followed by a space. Other permissions add nothing, so denying
                        // CAMERA and CALL_PHONE yields two labels in the order the list gives
                        // them.
                        for (String s: permissions
                             ) {
                            if (s.equals(Manifest.permission.CALL_PHONE)){
                                apply.append("拨打电话"+" ");
                            }
                            if (s.equals(Manifest.permission.CAMERA)){
                                apply.append("拍照"+" ");
                            }
                            if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                apply.append("存储图片"+" ");
                            }

                        }
                        ToastUtils.showLongMessage(mContext,"没有权限无法"+apply.toString()+",请开启权限");
                    }
                }
            })
                    .start();
        } else {
            //权限当做成功
            listener.onAction();
        }
    }

    /**
     * Takes no arguments, so it does not say which permissions were granted.
     */
    public interface ActionListener{
        void onAction();
    }
}
