/*
 * Lets a business ask to withdraw from its bail balance. Setup reads the access token, the
 * business info and any saved card-holder details from SettingHelper, then fills the balance label
 * and the name and card fields. A tap on the button checks the inputs and parses the amount. It
 * refuses any amount above the balance and saves the entered name and card number. It then sends
 * the request through mHttpConnect, and on success it moves to WalletActivity one second later.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.bean.CashInfoBean;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.SVProgressHudUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

public class WithDrawalActivity extends BaseAppActivity {


    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleWebTitle;
    @InjectView(R.id.tv_wallet_yuan)
    TextView tvWalletYuan;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_card_num)
    EditText etCardNum;
    @InjectView(R.id.et_money)
    EditText etMoney;
    /**
     * Filled from SettingHelper in initViewsAndEvents and passed with each withdrawal request.
     */
    private String token = "" ;
    private Handler handler = new Handler() ;
    /**
     * Read once at setup. Its bail balance is shown and used as the upper limit, and its id
     * identifies the business in the request.
     */
    private BusinessInfoBean infoBean ;
    private ProgressDialog progressDialog ;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // A single dialog is created here and is shown and hidden again for each submission.
        progressDialog = new ProgressDialog(mContext,"提交中...") ;
        token = SettingHelper.getAccessToken() ;
        infoBean = SettingHelper.getBusinessInfo() ;
        simpleWebTitle.setTitleText("保证金申请提现");
        tvWalletYuan.setText("当前剩余保证金(元)");
        tvWalletMoney.setText("￥"+infoBean.getBailMoney());
        // The name and card fields are prefilled only when details were saved before.
        // onViewClicked saves the entered values on every submission, so they return on the next
        // visit.
        if(SettingHelper.getCerfication()!=null){
            etCardNum.setText(SettingHelper.getCerfication().getIccard());
            etName.setText(SettingHelper.getCerfication().getName());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_with_drawal;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.bt_with_drawal)
    public void onViewClicked() {
        Integer id = infoBean.getId();
        // Only the amount is trimmed. The card number and name are checked and sent exactly as
        // typed.
        String money = etMoney.getText().toString().trim();
        String cardNum = etCardNum.getText().toString();
        String name = etName.getText().toString();

        if(StringUtil.isNull(money)||StringUtil.isNull(cardNum)||StringUtil.isNull(name)){
            ToastUtils.showShortMessage("请填写需要提现的信息");
            return;
        }

        double amount;
        try {
            // Any text that Double.parseDouble accepts gets through. For example, "100" becomes
            // 100.0, and with a balance of 80 that amount is refused by the check below.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtils.showShortMessage("请输入正确的金额");
            return;
        }
        // An amount equal to the balance passes this check; only a larger one is refused.
        if(DoubleArithUtil.isDayu(amount,infoBean.getBailMoney())){
            ToastUtils.showShortMessage("申请提现金额不能大于余额");
            return;
        }
        // The holder details are stored before the request is sent, so they are kept even if the
        // request then fails.
        CashInfoBean cashInfoBean = new CashInfoBean();
        cashInfoBean.setIccard(cardNum);
        cashInfoBean.setName(name);
        SettingHelper.setCerification(cashInfoBean);


        progressDialog.show();
        // After the handler, the request takes the business id, token, parsed amount, card number
        // and name, in that order.
        mHttpConnect.saveBailCash(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                progressDialog.hide();
                SVProgressHudUtil.showSuccessMessage(mContext, "提现申请已提交");
                // The one-second delay leaves the success message on screen before the switch to
                // the wallet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readyGoThenKill(WalletActivity.class);
                    }
                }, 1000);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                progressDialog.hide();
                // A failure with no parsed result only hides the dialog and shows no message.
                if (result != null) {
                    SVProgressHudUtil.showError(mContext, result.msg);
                }
            }
        },id,token,amount,cardNum,name);
    }
}
