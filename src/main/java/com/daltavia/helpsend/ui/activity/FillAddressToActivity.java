package com.daltavia.helpsend.ui.activity;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.event.AddressEvent;
import com.daltavia.helpsend.helper.SettingHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Completes the chosen destination with house number or floor, and sends it to SendTaskActivity.
 */
public class FillAddressToActivity extends FillAddressActivity {

    /**
     * Uses its own layout. Of the parent's inputs only the detail box is read, so no contact is
     * validated.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fill_address_to;
    }

    @Override
    protected void confirm() {
        // The order sends no receiver contact, so the destination keeps none.
        AddressEvent event = new AddressEvent(name, address, etDetail.getText().toString().trim(), lat, lng,
                "", "", 2);
        // Stored in the destination history, then posted with type 2.
        SettingHelper.setAddressHisTo(event);
        EventBus.getDefault().post(event);
        finish();
    }
}
