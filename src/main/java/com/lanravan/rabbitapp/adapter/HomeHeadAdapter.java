/*
 * Shows a row of plain string labels, each with an icon picked by its position, sized so that five
 * items share the screen width.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.utils.DpToPxUtils;

import java.util.List;

public class HomeHeadAdapter extends MyBaseAdapter<String, HomeHeadAdapter.ViewHolder> {
    public HomeHeadAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_head, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This width overrides WRAP_CONTENT: the display width minus 30 dp, split five ways by
        // integer division. For example, on a 1080 px display where dp2px returns 84, the width is
        // (1080 - 84) / 5 = 199 px, and the remainder is dropped.
        params.width = (context.getWindowManager().getDefaultDisplay().getWidth() - DpToPxUtils.dp2px(context,30))/5;
        holder.mHomeHeadLL.setLayoutParams(params);
        // The label comes straight from the list; the icon below depends only on position, not on
        // the label.
        holder.head_title.setText((String) data.get(position));
        // Icons exist only for positions 0 to 4; any later position keeps whatever background its
        // recycled view had.
        switch (position){
            case 0:
                holder.head_image.setBackgroundResource(R.mipmap.zl_logo);
                break;
            case 1:
                holder.head_image.setBackgroundResource(R.mipmap.gl_logo);
                break;
            case 2:
                holder.head_image.setBackgroundResource(R.mipmap.test_log);
                break;
            case 3:
                holder.head_image.setBackgroundResource(R.mipmap.project_logo);
                break;
            case 4:
                holder.head_image.setBackgroundResource(R.mipmap.zlc_logo);
                break;
        }
    }



    /**
     * Holds the container, title and icon views of one item_home_head layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;
        @InjectView(R.id.head_title)
        TextView head_title;
        @InjectView(R.id.head_image)
        ImageView head_image;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
