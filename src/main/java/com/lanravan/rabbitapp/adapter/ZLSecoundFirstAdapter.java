/*
 * Shows the child categories of a ZLTreeBean as labels whose look follows each bean's select flag.
 * The base adapter inflates rows through getViewHolder and fills them in onBindViewHolder_.
 * Selection is read from the beans, so whatever code changes the flags must bind the rows again
 * for the highlight to move.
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
import com.lanravan.rabbitapp.bean.ZLTreeBean;

import java.util.List;

public class ZLSecoundFirstAdapter extends MyBaseAdapter<ZLTreeBean.ChildBean, ZLSecoundFirstAdapter.ViewHolder> {


    public ZLSecoundFirstAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_zl_first, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {

        if (data != null && data.size() > 0) {
            holder.head_title.setText(data.get(position).getCatName());
            // Both branches set the background and the text color together, so a reused row never
            // ends up with one state's background and the other state's color. A selected row uses
            // corner60 with bule, and an unselected row uses corner33 with colorgrytext.
            if (data.get(position).isSelect()) {
                holder.re.setBackgroundResource(R.drawable.corner60);
                holder.head_title.setTextColor(context.getResources().getColor(R.color.bule));

            } else {
                holder.re.setBackgroundResource(R.drawable.corner33);
                holder.head_title.setTextColor(context.getResources().getColor(R.color.colorgrytext));
            }

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.head_title)
        TextView head_title;
        @InjectView(R.id.re)
        RelativeLayout re;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
