/*
 * Fills an item_order row for each OrderListResult.DataBean. A row shows the order id, a status
 * label, pickup and delivery addresses, total price, creation date and count with weight. All text
 * is built by prefixing fixed labels to the bean's values.
 */
package com.daltavia.helpsend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.result.OrderListResult;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends SimpleBaseAdapter<OrderListResult.DataBean>  {



    /**
     * Kept from the constructor; getItemView does not use it.
     */
    private Context mContext;

    public OrderListAdapter(Context context, List<OrderListResult.DataBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        OrderListResult.DataBean orderListResult = getItem(position);

        TextView tvOrderId = (TextView) holder.getView(R.id.tv_order_id);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_end);
        TextView tvSend = (TextView) holder.getView(R.id.tv_send);
        TextView tvReceipt = (TextView) holder.getView(R.id.tv_receipt);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvLookDetail = (TextView) holder.getView(R.id.tv_look_detail);

        tvOrderId.setText("订单号:" + orderListResult.getOrderId());
        String status = "";
        // Status codes map out of numeric order: 1 paid, 5 being picked up, 2 in delivery, 3
        // completed, 4 cancelled. Any other value leaves the status label empty.
        if (orderListResult.getStatus() == 1) {
            status = "已支付";
        } else if (orderListResult.getStatus() == 5) {
            status = "接取中";
        } else if (orderListResult.getStatus() == 2) {
            status = "派送中";
        } else if (orderListResult.getStatus() == 3) {
            status = "已完成";
        } else if (orderListResult.getStatus() == 4) {
            status = "已取消";
        }

        tvStatus.setText(status);
        tvSend.setText("取件地址：" + orderListResult.getFromAddress());
        tvReceipt.setText("送达地址：" + orderListResult.getToAddress());
        tvMoney.setText("金额：￥" + orderListResult.getTotalPrice());
        tvDate.setText("发布时间：" + orderListResult.getCreateDate());
        // Joins count and weight with a slash, for example 2 and 3.5 give 2件/3.5, and adds no unit
        // to the weight.
        tvLookDetail.setText(orderListResult.getTotalCount()+"件/"+orderListResult.getWeight());




        return convertView;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_order;
    }
}
