/*
 * Shows ExtendBean titles as a text list and colors each entry by its select flag. getViewHolder
 * supplies inflated rows to the base adapter, and onBindViewHolder_ sets the text and color for
 * each position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ExtendBean;

import java.util.List;

public class ZLSecoundLastAdapter extends MyBaseAdapter<ExtendBean, ZLSecoundLastAdapter.ViewHolder> {


    public ZLSecoundLastAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_zl_secound, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {

        // A null or empty list leaves the row as inflated.
        if (data != null && data.size() > 0) {
            holder.head_title.setText(data.get(position).getTitle());
            // The color is set in both branches because holders are reused. app_color marks a
            // selected entry and colorgrytext marks any other, and the bean's flag is the only
            // source of this state.
            if (data.get(position).isSelect()){
                holder.head_title.setTextColor(context.getResources().getColor(R.color.app_color));
            }else {
                holder.head_title.setTextColor(context.getResources().getColor(R.color.colorgrytext));

            }
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.head_title)
        TextView head_title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
