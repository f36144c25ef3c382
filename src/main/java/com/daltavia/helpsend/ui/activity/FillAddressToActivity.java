package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.event.AddressEvent;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Completes the chosen destination with house number or floor, and sends it to SendTaskActivity.
 */
public class FillAddressToActivity extends BaseAppActivity {
    private EditText etDetail;
    private String name;
    private String address;
    private double lat;
    private double lng;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fill_address_to;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        ((TextView) findViewById(R.id.tv_fill_name)).setText(name);
        ((TextView) findViewById(R.id.tv_fill_address)).setText(address);
        etDetail = (EditText) findViewById(R.id.et_fill_detail);
        findViewById(R.id.bt_fill_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order sends no receiver contact, so the destination keeps none.
                AddressEvent event = new AddressEvent(name, address, etDetail.getText().toString().trim(), lat, lng,
                        "", "", 2);
                SettingHelper.setAddressHisTo(event);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }
}
