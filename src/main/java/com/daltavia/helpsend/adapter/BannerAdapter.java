/*
 * Feeds OrderShowListResult.DataBean items to a VerticalBannerView. getView inflates one item_main
 * row per banner slot, and setItem fills it with the item's name and creation date followed by
 * fixed text announcing several delivery tasks. Tapping a row shows the name in a Toast.
 */
package com.daltavia.helpsend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.result.OrderShowListResult;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

/**
 * 消息公告通知adapter
 */
public class BannerAdapter extends BaseBannerAdapter<OrderShowListResult.DataBean> {

    private List<OrderShowListResult.DataBean> mDatas;

    public BannerAdapter(List<OrderShowListResult.DataBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so layout parameters from the row's root element are not
        // applied against the banner.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, null);
    }

    @Override
    public void setItem(final View view, final OrderShowListResult.DataBean data) {
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(data.getName() + data.getCreateDate() + "发布多个派送任务");
        // The listener is replaced each time the view is bound, so a tap always reports the item
        // currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(view.getContext(), data.getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
