/*
 * Takes a place chosen on the address screen from the intent extras and lets the user add a detail
 * line and a contact. Both contact fields are validated. The result is then saved as the latest
 * pickup address and posted as a type 1 AddressEvent, which SendTaskActivity receives, and the
 * screen closes. Fields and confirm are protected so FillAddressToActivity can reuse this setup
 * with its own layout and its own confirm.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.event.AddressEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.StringUtil;
import com.daltavia.helpsend.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Completes the chosen pickup place with house number and contact, and sends it to SendTaskActivity.
 */
public class FillAddressActivity extends BaseAppActivity {
    protected EditText etDetail;
    private EditText etContactName;
    private EditText etContactMobile;
    protected String name;
    protected String address;
    protected double lat;
    protected double lng;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fill_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        // Coordinates default to 0 when the extra is missing and are passed on unchanged.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        ((TextView) findViewById(R.id.tv_fill_name)).setText(name);
        ((TextView) findViewById(R.id.tv_fill_address)).setText(address);
        etDetail = (EditText) findViewById(R.id.et_fill_detail);
        etContactName = (EditText) findViewById(R.id.et_fill_contact_name);
        etContactMobile = (EditText) findViewById(R.id.et_fill_contact_mobile);
        findViewById(R.id.bt_fill_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Checks the contact name first, then the mobile number. The first failure shows a toast and
     * returns, so nothing is stored or posted.
     */
    protected void confirm() {
        String contactName = etContactName.getText().toString().trim();
        String contactMobile = etContactMobile.getText().toString().trim();
        if (StringUtil.isNull(contactName)) {
            ToastUtils.showShortMessage(mContext, "请填写联系人姓名");
            return;
        }
        if (!StringUtil.isMobile(contactMobile)) {
            ToastUtils.showShortMessage(mContext, "请填写正确的联系人手机号");
            return;
        }
        AddressEvent event = new AddressEvent(name, address, etDetail.getText().toString().trim(), lat, lng,
                contactName, contactMobile, 1);
        // Saved before posting, so the history holds the address even when no subscriber is
        // registered.
        SettingHelper.setAddressHisFrom(event);
        EventBus.getDefault().post(event);
        finish();
    }
}
