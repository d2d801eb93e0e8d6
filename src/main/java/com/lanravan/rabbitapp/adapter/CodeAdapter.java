/*
 * Lists the codes of a QYTestDatialBean as rows, each showing the code text, a status label and a
 * divider. MyBaseAdapter holds context and data. getViewHolder inflates item_code, and
 * onBindViewHolder_ sets each row from its CodeBean.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.QYTestDatialBean;

import java.util.List;

public class CodeAdapter extends MyBaseAdapter<QYTestDatialBean.CodeBean, CodeAdapter.ViewHolder> {


    public CodeAdapter(Activity context, List<QYTestDatialBean.CodeBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        View view = LayoutInflater.from(context).inflate(R.layout.item_code, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list binds nothing. Each label case sets text, color and background
        // together, so a recycled row never mixes states.
        if (data != null && data.size() > 0) {
            holder.code.setText(data.get(position).getBonusSn());
            // The divider is hidden only under the last row. For example, with three codes,
            // position 2 has no divider while positions 0 and 1 do.
            if (position == data.size() - 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            // Status "0" gives a blue "发送" (send) label, and "1" gives a grey "已使用" (used) label.
            if (TextUtils.equals("0", data.get(position).getIsStatus())) {
                holder.load.setText("发送");
                holder.load.setTextColor(Color.parseColor("#009FE8"));
                holder.load.setBackgroundResource(R.drawable.corner10);
            } else if (TextUtils.equals("1", data.get(position).getIsStatus())) {
                holder.load.setText("已使用");
                holder.load.setTextColor(Color.parseColor("#999999"));
                holder.load.setBackgroundResource(R.drawable.corner70);
            } else {
                holder.load.setText("已发送");
                holder.load.setTextColor(Color.parseColor("#999999"));
                holder.load.setBackgroundResource(R.drawable.corner70);
            }
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.code)
        TextView code;
        @InjectView(R.id.load)
        TextView load;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
