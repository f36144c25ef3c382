/*
 * Lets the user rate a rider for an order and submit the rating with chosen tags and a free-text
 * remark. The order and rider arrive as Parcelable extras and fill the header in init. The rating
 * bar and the seven check boxes store their state in fields, and tjEvaluate reads those fields at
 * submit time. The phone icon opens a confirm dialog that asks for CALL_PHONE before dialling the
 * rider. A submit needs a star score of at least 1, then goes through mHttpConnect, and on success
 * opens MainActivity.
 */
package com.daltavia.helpsend.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.permission.RequestPermission;
import com.daltavia.helpsend.result.OrderDetailResult;
import com.daltavia.helpsend.result.RiderOrderInfoResult;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.ui.MainActivity;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 订单评价
 */
public class EvaluateActivity extends BaseAppActivity {

    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_star)
    TextView tvStar;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.iv_phone)
    ImageView ivPhone;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_order_real_money)
    TextView tvOrderRealMoney;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @InjectView(R.id.rb_star)
    RatingBar rbStar;
    @InjectView(R.id.cb_1)
    CheckBox cb1;
    @InjectView(R.id.cb_2)
    CheckBox cb2;
    @InjectView(R.id.cb_3)
    CheckBox cb3;
    @InjectView(R.id.cb_4)
    CheckBox cb4;
    @InjectView(R.id.cb_5)
    CheckBox cb5;
    @InjectView(R.id.cb_6)
    CheckBox cb6;
    @InjectView(R.id.cb_7)
    CheckBox cb7;
    @InjectView(R.id.et_qt)
    EditText etQt;

    /**
     * token and businessId are read from SettingHelper before init runs, and tjEvaluate sends them
     * along with the score.
     */
    private String token;
    private Integer businessId;
    private OrderDetailResult.DataBean bean;
    private RiderOrderInfoResult.RiderInfo riderInfo;
    private BaseMsgDialog hujiaoDialog;
    private String orderId;
    /**
     * Stays null until the rating bar first changes. tjEvaluate treats null or anything below 1 as
     * "no rating".
     */
    private Integer score;
    /**
     * Each cbNText holds its tag label while the box is checked and "" after it is unchecked. It
     * stays null if the box was never toggled.
     */
    private String cb1Text, cb2Text, cb3Text, cb4Text, cb5Text, cb6Text, cb7Text, tips, remark;
    private int type;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        token = SettingHelper.getAccessToken();
        businessId = SettingHelper.getUserInfo().getId();
        init();
    }

    private void init() {
        // init expects both extras. If either is absent, the first getter call on it below throws
        // a NullPointerException.
        bean = getIntent().getParcelableExtra("orderInfo");
        riderInfo = getIntent().getParcelableExtra("riderInfo");
        PicassoUtil.load(mContext, riderInfo.getIdcard(),R.mipmap.ic_logo, ivHead);
        tvName.setText(riderInfo.getName());
        tvStar.setText(riderInfo.getScore() + "");
        tvNum.setText("接单次数：" + riderInfo.getOrderCount() + "次");

        tvOrderId.setText("订单编号  " + bean.getOrderId());
        tvOrderMoney.setText("订单金额  " + bean.getTotalPrice() + "元");
        tvOrderRealMoney.setText("实收金额  " + bean.getRealPayMoney() + "元");
        tvOrderNum.setText("订单数量  " + bean.getTotalCount() + "件");
        tvFinishNum.setText("完成数量  " + bean.getFinishCount() + "件");

        rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float rating is truncated, so 3.5 stars gives 3 and 0.5 gives 0, which the
                // submit check rejects.
                score = (int) v;
            }
        });
        // Each of the seven listeners works the same way. Checking a box stores its tag text and
        // turns the label yellow_zz; unchecking clears the tag to "" and turns it back to huise.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb1Text = "认真负责";
                    cb1.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb1Text = "";
                    cb1.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb2Text = "活地图";
                    cb2.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb2Text = "";
                    cb2.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb3Text = "速度快";
                    cb3.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb3Text = "";
                    cb3.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb4Text = "服务态度好";
                    cb4.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb4Text = "";
                    cb4.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb5Text = "果果小哥好样";
                    cb5.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb5Text = "";
                    cb5.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb6Text = "完成率很高";
                    cb6.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb6Text = "";
                    cb6.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
        cb7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb7Text = "有活力";
                    cb7.setTextColor(getResources().getColor(R.color.yellow_zz));
                } else {
                    cb7Text = "";
                    cb7.setTextColor(getResources().getColor(R.color.huise));
                }
            }
        });
    }


    @OnClick({R.id.iv_phone, R.id.tv_evaluate,
            R.id.tv_feekback})
    public void onViewClicked(View view) {
        // Only iv_phone and tv_evaluate have a case. A click on tv_feekback reaches this switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_phone:
                hujiaoDialog();
                break;
            case R.id.tv_evaluate:
                tjEvaluate();
                break;
        }
    }

    private void hujiaoDialog() {
        // Without rider info, tapping the phone icon shows nothing.
        if (riderInfo != null) {
            hujiaoDialog = new BaseMsgDialog(mContext, "", riderInfo.getMobile(), "取消", "呼叫");
            hujiaoDialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
                @Override
                public void setOnPositiveListener() {
                    // The listener is set before requestPermission is called, so onAction is
                    // already in place whenever the request leads to it. ACTION_CALL places the
                    // call directly rather than opening the dialer, which is why it needs
                    // CALL_PHONE.
                    mRequestPermission.setListener(new RequestPermission.ActionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + riderInfo.getMobile()));
                            EvaluateActivity.this.startActivity(intent);
                        }
                    });
                    mRequestPermission.requestPermission(Manifest.permission.CALL_PHONE);
                }

                @Override
                public void setOnNegativeListener() {

                }
            });
            hujiaoDialog.show();
        }
    }

    /**
     * 提交评价
     */
    private void tjEvaluate() {
        remark = etQt.getText().toString();
        // Joins the text of each checked tag in box order, each followed by a comma, and keeps the
        // trailing one. For example, boxes 1 and 3 checked give "认真负责,速度快,", and no boxes checked
        // gives "".
        StringBuffer sb = new StringBuffer();
        if (StringUtil.isNotEmpty(cb1Text)) {
            sb.append(cb1Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb2Text)) {
            sb.append(cb2Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb3Text)) {
            sb.append(cb3Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb4Text)) {
            sb.append(cb4Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb5Text)) {
            sb.append(cb5Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb6Text)) {
            sb.append(cb6Text);
            sb.append(",");
        }
        if (StringUtil.isNotEmpty(cb7Text)) {
            sb.append(cb7Text);
            sb.append(",");
        }
        tips = sb.toString();

        // This check runs after remark and tips are rebuilt, so a rejected submit still updates
        // both fields. No request is sent without a score of at least 1.
        if (score == null || score <= 0) {
            ToastUtils.showShortMessage("请选择你的评分");
            return;
        }
        // After the handler come, in order: businessId, token, the truncated score, the order id
        // from the extra, the joined tips, the literal 1 and the remark. saveOrderScore takes them
        // by position, so the order must match its signature.
        mHttpConnect.saveOrderScore(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                ToastUtils.showLongMessage("评价成功！");
                // On success this screen is closed and MainActivity opened; a failure shows its
                // reason and leaves the user here.
                readyGoThenKill(MainActivity.class);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable error) {
                // A failure that arrives with no parsed result shows no message at all.
                if (result != null) {
                    ToastUtils.showShortMessage(result.msg);
                }
            }
        }, businessId, token, score, bean.getOrderId(), tips, 1, remark);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
