/*
 * Shows TestBean children as half-screen-wide cards with a thumbnail, a name and a hit count. The
 * base adapter takes rows from getViewHolder and fills them in onBindViewHolder_, and
 * setOnItemClick stores a callback in a field.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class ZYTestAdapter extends MyBaseAdapter<TestBean.ChildBean, ZYTestAdapter.ViewHolder> {
    private OnItemClick onItemClick;

    public ZYTestAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zy_test, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // The card width is recomputed on every bind as half the display width in integer pixels,
        // so both 1080 px and 1081 px give 540 and two cards fit across. The explicit width
        // overrides WRAP_CONTENT, and the height matches the parent.
        RelativeLayout.LayoutParams addressParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addressParam.width = context.getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.addressLL.setLayoutParams(addressParam);
        // The image, title and count are filled only for a non-empty list, while the width above
        // is applied either way.
        if (data != null && data.size() > 0) {
            holder.image.setImageURI(data.get(position).getTestThumb());
            holder.title.setText(data.get(position).getTestName());
            // The hit count gets a fixed suffix with no space, so 7 shows "7人测过".
            holder.jfNum.setText(data.get(position).getHits()+"人测过");
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        SimpleDraweeView image;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.jfNum)
        TextView jfNum;
        @InjectView(R.id.dwText)
        TextView dwText;
        @InjectView(R.id.buyNow)
        TextView buyNow;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
