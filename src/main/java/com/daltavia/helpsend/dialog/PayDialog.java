/*
 * Shows a non-cancelable confirmation dialog for paying a delivery order, built from string values
 * passed to the constructor and rendered only when onCreate runs. The total is the per-item fee
 * times the item count, cut to one decimal place. An optional insurance-fee line follows, then the
 * order details and the wallet balance. The close icon dismisses the dialog, and the caller
 * attaches the confirm action through setOnClick.
 */
package com.daltavia.helpsend.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;

import java.math.BigDecimal;

public class PayDialog extends AlertDialog {
    private Context mContext;
    /**
     * Shown as the per-item fee and multiplied by num for the total, so it must parse as a
     * decimal.
     */
    private String msgText;
    private String num;
    private String weight;
    private String setDate;
    /**
     * Stays null until onCreate runs, which is why setOnClick must follow show().
     */
    private Button mButton;
    private String baofei;
    private String walletMoney;



    /**
     * Delegates to the theme constructor with the light dialog style, then keeps every value for
     * onCreate, which is where they are first read.
     */
    public PayDialog(Context context, String text, String num, String weight, String setDate,String walletMoney,String baofei) {
        this(context, R.style.Dialogs_Light);
        this.mContext = context;
        this.msgText = text;
        this.num = num;
        this.weight = weight;
        this.setDate = setDate;
        this.walletMoney = walletMoney;
        this.baofei = baofei;

    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        TextView text = (TextView) findViewById(R.id.tv_text);
        TextView text2 = (TextView) findViewById(R.id.tv_text2);
        TextView text3 = (TextView) findViewById(R.id.tv_text3);
        TextView text4 = (TextView) findViewById(R.id.tv_text4);
        TextView text5 = (TextView) findViewById(R.id.tv_text5);
        TextView text6 = (TextView) findViewById(R.id.tv_text6);
        ImageView imageView = (ImageView) findViewById(R.id.iv_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() is overridden to dismiss, so the icon closes and tears down the dialog
                // rather than just hiding it.
                hide();
            }
        });
        mButton = (Button) findViewById(R.id.bt_true);

        text.setText(Html.fromHtml("<font size=\"3\" color=\"#121111\">"
                + "请您做好分发到派的准备,"
                + "</font>"
                + "<font size=\"3\" color=\"#f73831\">"
                + "拒绝货到付款,代收付款,保价件派送。"
                + "</font>"));

        text2.setText("裹裹小哥抢单后会尽快飞奔到您的网点，请您耐心等待");
        //支付金额
        text3.setText("支付金额：￥"+new BigDecimal(msgText).multiply(new BigDecimal(num)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue()+"元");

        if (StringUtil.isNotEmpty(baofei)){
            text6.setText("含保价费"+ DoubleArithUtil.mul(Double.parseDouble(baofei), Double.parseDouble(num))+"元");
        }else {
            // With no insurance fee the line is removed from the layout entirely, not left blank.
            text6.setVisibility(View.GONE);

        }
        String s1 = "单件派费：" + msgText + "元";
        String s2 = "派件数量：" + num + "件";
        String s3 = "单件重量：" + weight;
        String s4 = "送完时间：" + setDate + "前";
        // Each detail line ends in a br tag so that Html.fromHtml renders all four as separate
        // lines inside one TextView.
        String str = "<font size=\"3\" color=\"#121111\">"+ s1+ "</font>" + "<br/>";
        String str2 = "<font size=\"3\" color=\"#121111\">"+ s2+ "</font>" + "<br/>";
        String str3 = "<font size=\"3\" color=\"#121111\">"+ s3+ "</font>" + "<br/>";
        String str4 = "<font size=\"3\" color=\"#121111\">"+ s4+ "</font>";
        text4.setText(Html.fromHtml(str+str2+str3+str4));
        text5.setText("钱包余额：￥"+walletMoney+"元");
        // The back key cannot close the dialog, so it closes only through the close icon or
        // whatever the confirm listener does.
        setCancelable(false);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        // Calls dismiss instead of hiding, so the dialog is removed and another show() builds its
        // views again.
        super.dismiss();
    }

    /**
     * mButton is assigned in onCreate, which AlertDialog runs on the first show(), so call this
     * after show().
     */
    public void setOnClick(View.OnClickListener listener){
        mButton.setOnClickListener(listener);
    }
}
