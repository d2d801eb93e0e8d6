/*
 * Lists JFBean records, showing each change's description, time and amount. getViewHolder inflates
 * item_fen, and onBindViewHolder_ fills the three text views of the holder. The unit field chooses
 * the colour of the amount and whether it gets a sign.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.JFBean;

import java.util.List;

public class FenAdapter extends MyBaseAdapter<JFBean, FenAdapter.ViewHolder> {
    public FenAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_fen, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // With null or empty data the row keeps whatever text it had.
        if (data == null || data.size() <= 0) {
            return;
        }
        holder.time.setText(data.get(position).getChangeTime());
        holder.title.setText(data.get(position).getChangeDesc());
        // Unit "-" with money "5" shows "5" in bule, while unit "+" or null shows "+5" in
        // app_color. TextUtils.equals treats null as unequal without throwing.
        if (TextUtils.equals("-", data.get(position).getUnit())) {
            holder.num.setTextColor(context.getResources().getColor(R.color.bule));
            holder.num.setText(data.get(position).getMoney());
        } else {
            holder.num.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.num.setText("+" + data.get(position).getMoney());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.num)
        TextView num;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the three annotated fields from this row view.
            ButterKnife.inject(this, view);

        }

    }


}
