/*
 * Shows ZLTreeBean categories as tiles, each with a name and an icon loaded from a URI, sized so
 * that three tiles span the screen width. The base adapter gets rows from getViewHolder and fills
 * them through onBindViewHolder_. This adapter has no click handling.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ZLTreeBean;

import java.util.List;

public class ZLHeadAdapter extends MyBaseAdapter<ZLTreeBean, ZLHeadAdapter.ViewHolder> {


    public ZLHeadAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_zl_head, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // The tile width is set on every bind as the display width divided by three in integer
        // pixels, so 1080 px gives 360. The explicit width overrides WRAP_CONTENT, and the height
        // matches the parent.
        RelativeLayout.LayoutParams addressParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addressParam.width = context.getWindowManager().getDefaultDisplay().getWidth()/3;
        holder.mHomeHeadLL.setLayoutParams(addressParam);

        // The name and icon are set only when the list has items, while the width above is applied
        // even without them.
        if (data != null && data.size() > 0) {
            holder.head_title.setText(data.get(position).getCatName());
            holder.head_image.setImageURI(data.get(position).getCatIco());


        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;
        @InjectView(R.id.head_title)
        TextView head_title;
        @InjectView(R.id.head_image)
        SimpleDraweeView head_image;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
