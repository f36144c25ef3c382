/*
 * Shows the rationale dialog that AndPermission asks for before it repeats a permission request.
 * The library turns the permission names into readable text, and they are joined one per line into
 * a string resource. The dialog can't be dismissed, so the user must either resume the request
 * through the executor or cancel it.
 */
package com.daltavia.helpsend.permission;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.daltavia.helpsend.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class RuntimeRationale implements Rationale<List<String>> {
    private String msg;
    private String title;


    public RuntimeRationale() {
    }

    public RuntimeRationale(String  msg) {
        this.msg = msg;
    }

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // 这里使用一个Dialog询问用户是否继续授权。
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
