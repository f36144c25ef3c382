/*
 * Shows the business's current balance and tops it up. The entered amount is parsed and checked,
 * then confirmed in an alert. On confirmation the pay type is saved and a payment for that amount
 * is started through WxPayUtil.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.wxapi.WxPayUtil;

public class ChargeMoneyActivity extends BaseAppActivity {

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleTitleBar;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.tv_wallet_yuan)
    TextView tvWallet;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.bt_charge)
    Button btCharge;
    private BusinessInfoBean infoBean;
    /**
     * Replaced by the intent's type extra in initViewsAndEvents, and saved with
     * SettingHelper.setPayType just before paying.
     */
    private String type="1";

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        infoBean = SettingHelper.getBusinessInfo();
        type = getIntent().getStringExtra("type");
        // With no saved business info, the title and balance stay unset, and confirming the
        // payment only says so.
        if (infoBean != null) {
            simpleTitleBar.setTitleText("充值");
            // The balance is shown as stored in the business info, after a ￥ sign, with no
            // formatting.
            tvWalletMoney.setText("￥" + infoBean.getMoney() );
            tvWallet.setText("当前可用余额(元)");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_charge_money;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    @OnClick(R.id.bt_charge)
    public void onViewClicked() {
        // Trimming turns an all-space entry into an empty one, so it fails the isNull check, and "
        // 5 " shows as 5 in the alert.
        final String money = etMoney.getText().toString().trim();
        // 无法解析的输入按 0 处理，提示金额不正确
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // An empty entry stops here through StringUtil.isNull. Double.parseDouble would have
        // rejected it too, so amount is 0 in that case.
        if (StringUtil.isNull(money)||!DoubleArithUtil.isDayu(amount,0)){
            ToastUtils.showShortMessage("请输入正确的金额");
            return;
        }
        AlertView alert = new AlertView("提示", "您确认并充值"+money+"元？", null, new String[]{"取消", "确定"}, null, this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is 取消 and does nothing, and position 1 is 确定. money is parsed
                        // again for WxPayUtil, which can't fail here because the same string
                        // already parsed above.
                        if (position==1 && infoBean == null) {
                            ToastUtils.showShortMessage("未获取到商户信息，请稍后重试");
                        } else if (position==1){
                            SettingHelper.setPayType(type);
                            WxPayUtil  wxPayUtil = new WxPayUtil(mContext, Double.parseDouble(money),infoBean.getId(),1);
                            wxPayUtil.startPay();
                        }
                    }
                });
        alert.show();
    }
}
