/*
 * Lists exchanged goods, one card per HistroyBean, and reports taps on a card's download label to
 * a listener. MyBaseAdapter supplies context and the data list. getViewHolder inflates item_change
 * and onBindViewHolder_ fills the holder. setOnItemClick may be called before or after binding,
 * because the listener is read only when a tap happens.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HistroyBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class ChangeAdapter extends MyBaseAdapter<HistroyBean, ChangeAdapter.ViewHolder> {

    /**
     * Receives taps on the load label; while it is null, taps are ignored.
     */
    private OnItemClick onItemClick;

    public ChangeAdapter(Activity context, List<HistroyBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        View view = LayoutInflater.from(context).inflate(R.layout.item_change, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Nothing is bound for a null or empty list; position must index data.
        if (data != null && data.size() > 0) {
            holder.dwText.setText(data.get(position).getUnit());
            holder.jfNum.setText(data.get(position).getPrice());
            holder.title.setText(data.get(position).getGoodsName());
            holder.time.setText(data.get(position).getAddtime());
            holder.image.setImageURI(data.get(position).getGoodsThumb());
            // The code row ll appears only when the item carries a non-empty code, so null or ""
            // hides it. Setting visibility in both cases keeps recycled cards correct.
            if (TextUtils.isEmpty(data.get(position).getUncode())) {
                holder.ll.setVisibility(View.GONE);
            } else {
                holder.ll.setVisibility(View.VISIBLE);
                holder.maNum.setText(data.get(position).getUncode());
            }

            // The load label is shown only for items with a non-empty goods file, so only those
            // cards can be tapped there.
            if (TextUtils.isEmpty(data.get(position).getGoodsFile())) {
                holder.load.setVisibility(View.GONE);
            } else {
                holder.load.setVisibility(View.VISIBLE);
            }
            // A fresh listener is attached on each bind. It captures the position of that bind and
            // passes the item at that position together with a null view.
            holder.load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, data.get(position), null);
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.load)
        TextView load;

        @InjectView(R.id.maNum)
        TextView maNum;
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.jfNum)
        TextView jfNum;
        @InjectView(R.id.dwText)
        TextView dwText;
        @InjectView(R.id.image)
        SimpleDraweeView image;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;
        @InjectView(R.id.lcardview)
        LCardView lcardview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
