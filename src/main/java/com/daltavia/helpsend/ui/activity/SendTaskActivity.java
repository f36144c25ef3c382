/*
 * Builds and publishes a delivery task. Tapping the from or to field opens AddressActivity with
 * type 1 or 2, and the fill-in screens later post an AddressEvent. onAddressEvent stores that
 * event in fromAddress or toAddress. The deadline comes from a date picker chained to a time
 * picker. submit validates the form and opens a PayDialog with the summary; confirming it calls
 * doOrder, which sends every field to the server and on success opens the new order.
 */
package com.daltavia.helpsend.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.BusinessInfoBean;
import com.daltavia.helpsend.dialog.PayDialog;
import com.daltavia.helpsend.event.AddressEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.net.GsonResponseHandler;
import com.daltavia.helpsend.result.StringDataResult;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.DoubleArithUtil;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * Publishes a delivery task: addresses, fees and deadline, confirmed and paid through PayDialog.
 */
public class SendTaskActivity extends BaseAppActivity implements View.OnClickListener {
    private TextView tvFrom;
    private TextView tvTo;
    private TextView tvSetDate;
    private EditText etSingleFee;
    private EditText etTotalCount;
    private EditText etWeight;
    private EditText etRemark;
    private EditText etTips;
    private RadioGroup rgBaoFee;
    private AddressEvent fromAddress;
    private AddressEvent toAddress;
    /**
     * Null until both pickers complete; submit rejects it while it is null or blank.
     */
    private String setDate;
    private PayDialog payDialog;
    private ProgressDialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_task;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Kept registered until onDestroy, so events posted while the fill-in screens are on top
        // still reach this activity.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(mContext, "发布中...");
        tvFrom = (TextView) findViewById(R.id.tv_address_from);
        tvTo = (TextView) findViewById(R.id.tv_address_to);
        tvSetDate = (TextView) findViewById(R.id.tv_set_date);
        etSingleFee = (EditText) findViewById(R.id.et_single_fee);
        etTotalCount = (EditText) findViewById(R.id.et_total_count);
        etWeight = (EditText) findViewById(R.id.et_weight);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etTips = (EditText) findViewById(R.id.et_tips);
        rgBaoFee = (RadioGroup) findViewById(R.id.rg_bao_fee);
        tvFrom.setOnClickListener(this);
        tvTo.setOnClickListener(this);
        tvSetDate.setOnClickListener(this);
        findViewById(R.id.bt_send_task).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_address_from) {
            pickAddress(1);
        } else if (id == R.id.tv_address_to) {
            pickAddress(2);
        } else if (id == R.id.tv_set_date) {
            pickDate();
        } else if (id == R.id.bt_send_task) {
            submit();
        }
    }

    /**
     * The type extra tells AddressActivity which address is being chosen: 1 for pickup, 2 for
     * destination.
     */
    private void pickAddress(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        readyGo(AddressActivity.class, bundle);
    }

    /**
     * Deadline as "yyyy-MM-dd HH:mm": a date picker, then a time picker.
     */
    private void pickDate() {
        final Calendar now = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Calendar months count from 0, hence month + 1. For example, year Y,
                        // month index 0, day 5 and time 9:07 give "Y-01-05 09:07".
                        setDate = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                        tvSetDate.setText(setDate);
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before the current instant, so today itself stays selectable
        // while earlier days are not.
        dateDialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dateDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        // Puts "name detail" on the first line and the street address on the second; the pickup
        // also gets a contact line.
        String text = event.getName() + " " + event.getDetail() + "\n" + event.getAddress();
        // Any type other than 1 is treated as the destination and replaces toAddress.
        if (event.getType() == 1) {
            fromAddress = event;
            tvFrom.setText(text + "\n" + event.getContactName() + " " + event.getContactMobile());
        } else {
            toAddress = event;
            tvTo.setText(text);
        }
    }

    private void submit() {
        final String singleFee = etSingleFee.getText().toString().trim();
        final String totalCount = etTotalCount.getText().toString().trim();
        final String weight = etWeight.getText().toString().trim();
        final String remark = etRemark.getText().toString().trim();
        final String tipsText = etTips.getText().toString().trim();
        // A blank tip is sent as "0"; a non-blank tip is passed on as typed, without parsing.
        final String tips = StringUtil.isNull(tipsText) ? "0" : tipsText;
        if (fromAddress == null) {
            ToastUtils.showShortMessage(mContext, "请选择取件地址");
            return;
        }
        if (toAddress == null) {
            ToastUtils.showShortMessage(mContext, "请选择派送地址");
            return;
        }
        double fee;
        int count;
        try {
            // Blank or non-numeric input becomes 0 here, so missing and malformed values meet the
            // same checks below. For example, "abc" gives a fee of 0, which must then pass the
            // isDayu check against 0.
            fee = Double.parseDouble(singleFee);
        } catch (NumberFormatException e) {
            fee = 0;
        }
        try {
            count = Integer.parseInt(totalCount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (!DoubleArithUtil.isDayu(fee, 0)) {
            ToastUtils.showShortMessage(mContext, "请输入正确的单件派费");
            return;
        }
        // Rejects zero and negative counts, including the 0 from an entry parseInt cannot read,
        // such as "2.5".
        if (count <= 0) {
            ToastUtils.showShortMessage(mContext, "请输入正确的派件数量");
            return;
        }
        // Weight is only checked for blankness, never parsed; it is sent as text.
        if (StringUtil.isNull(weight)) {
            ToastUtils.showShortMessage(mContext, "请输入单件重量");
            return;
        }
        if (StringUtil.isNull(setDate)) {
            ToastUtils.showShortMessage(mContext, "请选择送完时间");
            return;
        }
        int checked = rgBaoFee.getCheckedRadioButtonId();
        // The checked radio button picks the baoFee rate: rb_bao_two gives 0.2, rb_bao_four gives
        // 0.4, and no selection or any other button gives 0.0.
        final double baoFee = checked == R.id.rb_bao_two ? 0.2 : (checked == R.id.rb_bao_four ? 0.4 : 0.0);
        BusinessInfoBean businessInfo = SettingHelper.getBusinessInfo();
        // Without stored business info the dialog shows a wallet of "0". Otherwise the balance is
        // shown through String.valueOf, so 12.5 gives "12.5".
        String walletMoney = businessInfo == null ? "0" : String.valueOf(businessInfo.getMoney());
        // Copied into final locals because the anonymous listener below can capture only
        // effectively final values, and fee and count are reassigned in the catch blocks.
        final double feeValue = fee;
        final int countValue = count;
        // The unit is appended once here, and the same text goes to both the dialog and doOrder;
        // for example, "3" becomes "3kg".
        final String weightText = weight + "kg";
        // The dialog gets the raw typed fee and count strings, and an empty string instead of
        // "0.0" when no baoFee option applies.
        payDialog = new PayDialog(mContext, singleFee, totalCount, weightText, setDate, walletMoney,
                baoFee > 0 ? String.valueOf(baoFee) : "");
        payDialog.show();
        // The listener is attached after show, and the order is placed only when the user confirms
        // in the dialog.
        payDialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.hide();
                doOrder(feeValue, countValue, weightText, remark, baoFee, tips);
            }
        });
    }

    /**
     * Reads fromAddress, toAddress and setDate when it is called, and takes the user id from
     * SettingHelper.getUserInfo(), alongside the parsed fee and count.
     */
    private void doOrder(double fee, int count, String weight, String remark, double baoFee, String tips) {
        progressDialog.show();
        mHttpConnect.doOrder(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                progressDialog.hide();
                ToastUtils.showShortMessage(mContext, "发布成功");
                // A non-empty order id in the reply opens that order's detail; otherwise the order
                // list is shown.
                if (StringUtil.isNotEmpty(result.getData())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", result.getData());
                    readyGoThenKill(OrderDetailActivity.class, bundle);
                } else {
                    readyGoThenKill(OrderActivity.class);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable throwable) {
                progressDialog.hide();
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, SettingHelper.getAccessToken(),
                fromAddress.getAddress(), fromAddress.getName(), fromAddress.getDetail(),
                fromAddress.getLat(), fromAddress.getLng(), fromAddress.getContactName(), fromAddress.getContactMobile(),
                toAddress.getAddress(), toAddress.getName(), toAddress.getDetail(), toAddress.getLat(), toAddress.getLng(),
                fee, count, weight, setDate, remark, baoFee, SettingHelper.getUserInfo().getId(), tips);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
