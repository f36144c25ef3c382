/*
 * Presents the signed-in user's profile page: it loads the stored user info and token, asks the
 * server for business details to fill in the avatar and name, and prepares a call dialog. Clicks
 * from the bound views arrive at onViewClicked, which opens another screen, loads a web page
 * through PubWebViewBaseActivity with a web_url extra, asks to confirm logout, or begins the
 * customer-call flow. That call flow runs in three steps: an action sheet, then the prebuilt
 * hujiaoDialog, then a CALL_PHONE permission request whose callback starts the call.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.ui.BaseAppManager;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.LoginInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.AuthStatusResult;
import com.daltavia.helpsend.result.BusinessInfoResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class PersonInfoActivity extends BaseAppActivity {

    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_tel)
    TextView tvTel;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_certific)
    TextView tvCertific;
    @InjectView(R.id.tv_question)
    TextView tvQuestion;
    @InjectView(R.id.tv_request)
    TextView tvRequest;
    private LoginInfoBean infoBean;
    private String token;
    private BaseMsgDialog hujiaoDialog;// 呼叫客服
    /**
     * Holds the last value returned by the auth-status query; it is written only on success and
     * then forwarded to CertificationActivity.
     */
    private int authStatus = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // infoBean must be non-null here, since both network requests read its id; the dialog is
        // built now so that the customer-call sheet can show it later.
        infoBean = SettingHelper.getUserInfo();
        token = SettingHelper.getAccessToken();
        getBusinessInfo();
        hujiaoDialog();
    }

    private void getBusinessInfo() {
        mHttpConnect.getUserInfo(new GsonResponseHandler<BusinessInfoResult>(BusinessInfoResult.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, BusinessInfoResult result) {
                // The business data is saved before the views are updated; the head image falls
                // back to the default mipmap, and an empty business name is replaced by a fixed
                // label.
                SettingHelper.setBusinessInfo(result.getData());
                PicassoUtil.load(mContext, result.getData().getHeadimg(), R.mipmap.defaultimg, ivHead);
                if (StringUtil.isNotEmpty(result.getData().getBusinessName()))
                    tvTel.setText(result.getData().getBusinessName());
                else
                    tvTel.setText("快跑跑");
            }

            // Failures are ignored, so the avatar and name keep whatever the layout shows by
            // default.
            @Override
            public void onFailure(int statusCode, Header[] headers, BusinessInfoResult result, Throwable e) {

            }
        }, infoBean.getId(), token);
    }

    @OnClick({R.id.tv_order, R.id.tv_wallet, R.id.tv_certific, R.id.tv_customer,
            R.id.bt_exit, R.id.tv_school, R.id.tv_about,R.id.tv_question, R.id.tv_request,R.id.tv_mouth_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:
                new AlertView(null, null, "取消", null, new String[]{"010-00000000", "呼叫"}, mContext, AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // The sheet has no destructive button and two other items, so
                                // position 1 is the second item; only that item opens the call
                                // dialog, and position 0 does nothing.
                                if (position == 1) {
                                    hujiaoDialog.show();
                                }
                            }
                        }).show();
                break;
            case R.id.bt_exit:
                new AlertView("提示", "你确定要退出登录？", "取消", new String[]{"确定"},
                        null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The alert has a single extra button, so position 0 is the confirm
                        // choice; login data is cleared and BaseAppManager is cleared before
                        // LoginActivity is opened.
                        if (position == 0) {
                            SettingHelper.clearLogin();
                            BaseAppManager.getInstance().clear();
                            readyGo(LoginActivity.class);
                        }
                    }
                }).setCancelable(true).show();
                break;
            // Both order entries open the same OrderActivity with no extras, so they show the same
            // tabs.
            case R.id.tv_order:
                readyGo(OrderActivity.class);
                break;
            case R.id.tv_mouth_order:
                readyGo(OrderActivity.class);
                break;
            // The certification screen opens only after the server answers, through getAuthStatus.
            case R.id.tv_certific:
                getAuthStatus();
                break;
            case R.id.tv_question:
                // Each web entry packs its page address under the key web_url, and that bundle is
                // handed to PubWebViewBaseActivity.
                Bundle bundle1 = new Bundle();
                bundle1.putString("web_url", "https://app.helpsend.example/wx/feedback.html");
                readyGo(PubWebViewBaseActivity.class, bundle1);
                break;
            case R.id.tv_request:
                Bundle bundle2 = new Bundle();
                bundle2.putString("web_url", "https://app.helpsend.example/wx/messages.html");
                readyGo(PubWebViewBaseActivity.class, bundle2);
                break;
            case R.id.tv_about:
                readyGo(AboutActivity.class);
                break;
            case R.id.tv_wallet:
                readyGo(WalletActivity.class);
                break;
            case R.id.tv_school:
                Bundle bundle3 = new Bundle();
                bundle3.putString("web_url", "https://app.helpsend.example/wx/xueyuan.html?from=sj");
                readyGo(PubWebViewBaseActivity.class, bundle3);
                break;
        }
    }

    private void hujiaoDialog() {
        hujiaoDialog = new BaseMsgDialog(mContext, "", "010-00000000", "取消", "呼叫");
        hujiaoDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
            @Override
            public void setOnPositiveListener() {
                requestPermission(Manifest.permission.CALL_PHONE);
            }

            @Override
            public void setOnNegativeListener() {

            }
        });
    }

    private void requestPermission(String... permissions) {
        // The listener is registered before requestPermission is called, because onAction is where
        // the ACTION_CALL intent is started once RequestPermission reports the action.
        mRequestPermission.setListener(new RequestPermission.ActionListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-00000000"));
                startActivity(intent);
            }
        });
        mRequestPermission.requestPermission(permissions);
    }


    private void getAuthStatus() {
        // The query sends only the user id, unlike getUserInfo, which also sends the token; on
        // failure no screen is opened.
        mHttpConnect.queryAuthStatus(new GsonResponseHandler<AuthStatusResult>(AuthStatusResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthStatusResult result) {

                authStatus = result.getData();
                Bundle bundle = new Bundle();
                bundle.putInt("authStatus", authStatus);
                readyGo(CertificationActivity.class, bundle);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthStatusResult result, Throwable e) {

            }
        }, infoBean.getId());
    }
}
