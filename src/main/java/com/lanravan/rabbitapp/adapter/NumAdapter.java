/*
 * Shows each NumBean's value in an item_num cell. The cell's background shows whether its bean is
 * selected. The cell's view and fields come from getViewHolder and ButterKnife, and binding reads
 * the bean at each position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.NumBean;

import java.util.List;

/**
 * The reward amounts in one row. The background marks each amount whose isSelect() is true.
 */
public class NumAdapter extends MyBaseAdapter<NumBean, NumAdapter.ViewHolder> {

    public NumAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the XML root's layout params are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_num, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // No data leaves the cell as inflated.
        if (data != null && data.size() > 0) {
            holder.num.setText(data.get(position).getNum());
            // The background is set on both branches, so a recycled cell does not keep the look of
            // the bean it showed before.
            if (data.get(position).isSelect()) {
                holder.re.setBackgroundResource(R.drawable.corner51);
            } else {
                holder.re.setBackgroundResource(R.drawable.corner19);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.num)
        TextView num;

        ViewHolder(View view) {
            super(view);
            // Fills re and num, which onBindViewHolder_ reads.
            ButterKnife.inject(this, view);
        }
    }
}
