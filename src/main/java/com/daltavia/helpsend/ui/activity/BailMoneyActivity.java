/*
 * Shows the merchant's bail money taken from the stored business info and lets the merchant either
 * open the withdrawal screen or top up through WxPayUtil. A top-up parses the typed amount,
 * rejects empty or non-positive input, asks for confirmation, then stores the pay type from the
 * launching intent and starts payment with the amount and the business id.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;
import com.daltavia.helpsend.wxapi.WxPayUtil;

/**
 * @desc 保证金
 */
public class BailMoneyActivity extends BaseAppActivity {
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.et_money)
    EditText etMoney;
    private BusinessInfoBean infoBean;
    private String token = "";
    /**
     * Replaced in initViewsAndEvents by the intent's type extra, which is null when the extra is
     * missing.
     */
    private String type = "1";

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        infoBean = SettingHelper.getBusinessInfo();
        type = getIntent().getStringExtra("type");
        // Requires SettingHelper to return stored business info; a null value makes this line
        // throw.
        tvWalletMoney.setText("￥"+infoBean.getBailMoney());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bail_money;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.tv_bt_wallet_change, R.id.bt_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_wallet_change:
                readyGo(WithDrawalActivity.class);
                break;
            case R.id.bt_charge:
                final String money = etMoney.getText().toString().trim();
                // 无法解析的输入按 0 处理，提示金额不正确
                double amount;
                // Text such as "abc" fails to parse and falls back to 0, which the check below
                // rejects.
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Empty input or an amount for which isDayu(amount, 0) fails shows the error toast
                // and stops; "0.5" gets past the check.
                if (StringUtil.isNull(money) || !DoubleArithUtil.isDayu(amount, 0)) {
                    ToastUtils.showShortMessage("请输入正确的金额");
                    return;
                }
                // There is no separate cancel text, so position 0 is the cancel entry and position
                // 1 confirms.
                new AlertView("提示", "确认并充值"+money+"元？", null, new String[]{"取消","确定"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if(position==1){
                            SettingHelper.setPayType(type);
                            // money already parsed successfully above, so parsing it again here
                            // cannot throw.
                            new WxPayUtil(mContext,Double.parseDouble(money),infoBean.getId(),2 ).startPay();
                        }
                    }
                }
                )
                        .show();
                break;
        }
    }

}
