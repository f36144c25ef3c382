/*
 * Binds each AddressResult to a row that shows both values in one TextView. The place name comes
 * first in a larger, dark font, with its address on the next line. Both are built as HTML markup
 * and passed to TextHtmlUtil.
 */
package com.daltavia.helpsend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.result.AddressResult;
import com.daltavia.helpsend.utils.TextHtmlUtil;

import java.util.List;

/**
 * 附近地址列表适配器
 */
public class AddressNearAdapter extends SimpleBaseAdapter<AddressResult> {


    public AddressNearAdapter(Context context, List<AddressResult> data) {
        super(context, data);

    }


    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        AddressResult addressResult = getItem(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_address_near);
        // The <br/> tag ends the name line, so the address always starts on a second line.
        String address = "<font size=\"4\" color=\"#121111\">" + addressResult.getName() + "</font><br/>";
        String city = "<font>" + addressResult.getAddress() + "</font>";
        TextHtmlUtil.setHtml(address + city, tvTitle);
        return convertView;
    }


    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_adress_near;
    }
}
