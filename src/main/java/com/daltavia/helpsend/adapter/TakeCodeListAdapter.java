/*
 * Shows the pickup codes from TakeCodeListResult as rows holding the code, a position label and a
 * status. Rows are numbered from the end of the list, so the top row carries the highest number.
 * Codes with status 2 are labelled cancelled and drawn in red; all others read normal in the
 * standard text color.
 */
package com.daltavia.helpsend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.result.TakeCodeListResult;

import java.util.List;

/**
 * 取件码列表适配器
 */
public class TakeCodeListAdapter extends SimpleBaseAdapter<TakeCodeListResult.TakeCodeBean>  {

    /**
     * Kept for its size in the row label; that numbering assumes this list holds the rows being
     * shown.
     */
    private List<TakeCodeListResult.TakeCodeBean> data;

    public TakeCodeListAdapter(Context context, List<TakeCodeListResult.TakeCodeBean> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        TakeCodeListResult.TakeCodeBean codeBean = getItem(position);


        TextView tvCode = (TextView) holder.getView(R.id.tv_code);
        TextView tvCodeNum = (TextView) holder.getView(R.id.tv_code_num);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);


        tvCode.setText(codeBean.getCodeX());
        // With 5 codes, position 0 reads 第5条 and position 4 reads 第1条.
        tvCodeNum.setText("第" + (data.size()-position) + "条");
        String status = "正常";
        // Only a status of 2 turns the row red; other rows get the normal color back, since a
        // reused view can come from a cancelled row.
        if (codeBean.getStatus() == 2) {
            status = "取消";
            // mContext is not declared in this class, so it comes from the base adapter.
            tvCode.setTextColor(mContext.getResources().getColor(R.color.red));
            tvCodeNum.setTextColor(mContext.getResources().getColor(R.color.red));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvCode.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            tvCodeNum.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }

        tvStatus.setText(status);
        return convertView;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_take_code_list;
    }
}
