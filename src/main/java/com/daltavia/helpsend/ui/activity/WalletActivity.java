/*
 * Shows the merchant wallet. Cached business info fills the balance and bail amounts at start, and
 * each onResume fetches it again, stores it back through SettingHelper and refreshes the labels.
 * Three click targets open the recharge or transaction web page in PubWebViewBaseActivity, with
 * the access token in the URL, or open BailMoneyActivity.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.BusinessInfoResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;

import cz.msebera.android.httpclient.Header;

public class WalletActivity extends BaseAppActivity {

    private static final String TAG = "WalletActivity.class";

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleTitleBar;
    @InjectView(R.id.tv_wallet_yuer)
    TextView tvWalletYuer;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.tv_bt_wallet_change)
    TextView tvBtWalletChange;
    @InjectView(R.id.tv_bail_money)
    TextView tvBailMoney;
    private BusinessInfoBean infoBean;
    private String token;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        infoBean = SettingHelper.getBusinessInfo();
        token = SettingHelper.getAccessToken();
        init();
    }

    private void init() {
        // Balance shows as ￥ plus the money value, bail as ￥ plus the bail value plus 元. With no
        // cached info, the labels keep their layout text.
        if (infoBean != null) {
            tvWalletMoney.setText("￥" + infoBean.getMoney());
            tvBailMoney.setText("￥" + infoBean.getBailMoney() + "元");
        }
    }

    @OnClick({R.id.tv_bt_wallet_change, R.id.layout_bail_money, R.id.layout_money_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_wallet_change:
                Bundle bundle3 = new Bundle();
                String url3 = "https://app.example/api/business/business_recharge.php?from=az&token=TOKEN";
                // The literal TOKEN placeholder is replaced by the access token, for example token
                // abc gives ...&token=abc. String.replace needs a non-null token here.
                bundle3.putString(PubWebViewBaseActivity.WEBURL, url3.replace("TOKEN", token));
                readyGo(PubWebViewBaseActivity.class,bundle3);
                break;
            case R.id.layout_bail_money:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","2");
                readyGo(BailMoneyActivity.class, bundle1);
                break;
            case R.id.layout_money_detail:
                Bundle bundle2 = new Bundle();
                String url2 = "https://app.example/api/business/transaction.php?token=TOKEN";
                // Same placeholder rule as the recharge page, for example token abc gives
                // transaction.php?token=abc.
                bundle2.putString(PubWebViewBaseActivity.WEBURL, url2.replace("TOKEN", token));
                readyGo(PubWebViewBaseActivity.class,bundle2);
                break;
        }
    }

    private void getBusinessInfo() {
        // The refresh runs only when info was cached at start. infoBean is not reassigned, so the
        // id sent stays the one read in initViewsAndEvents.
        if (infoBean == null) {
            return;
        }

        mHttpConnect.getUserInfo(new GsonResponseHandler<BusinessInfoResult>(BusinessInfoResult.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, BusinessInfoResult result) {
                // Stored even when getData() is null, but the labels change only for non-null
                // data. A failed request changes nothing.
                SettingHelper.setBusinessInfo(result.getData());
                if (result.getData() != null) {
                    tvWalletMoney.setText("￥" + result.getData().getMoney());
                    tvBailMoney.setText("￥" + result.getData().getBailMoney() + "元");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, BusinessInfoResult result, Throwable e) {

            }
        }, infoBean.getId(), token);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back into view, for example after the recharge web page
        // closes, so the amounts are fetched again.
        super.onResume();
        getBusinessInfo();
    }
}
