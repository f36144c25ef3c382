/*
 * Lists CityList entries by nickname with an alphabetical catalog header. A row shows its header
 * only when it is the first row whose sort string starts with that letter. getSectionForPosition
 * gives a row's uppercased first character as an int, and getPositionForSection scans from the top
 * for the first row with that character.
 */
package com.daltavia.helpsend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.bean.CityList;

import java.util.List;

/**
 * 城市列表适配器
 */
public class CityAdapter extends SimpleBaseAdapter<CityList> {

    public CityAdapter(Context context, List<CityList> data) {
        super(context, data);
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        TextView name = (TextView) holder.getView(R.id.tv_name);
        TextView catalog = (TextView) holder.getView(R.id.catalog);

        System.out.println(catalog);

        CityList mContent = getItem(position);


        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(mContent.getSortStr());
        } else {
            catalog.setVisibility(View.GONE);
        }

        name.setText(mContent.getNickName());

        return convertView;
    }

    /**
     * 获取首字母
     */
    public int getSectionForPosition(int position) {
        // Every sort string must be non-empty, or charAt(0) throws.
        return mData.get(position).getSortStr().toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Runs a linear scan on every bind, so the cost grows with list size, and returns -1 when
        // no row matches. Headers group correctly only if equal letters sit next to each other in
        // the data.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mData.get(i).getSortStr();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.listitem_city;
    }
}
