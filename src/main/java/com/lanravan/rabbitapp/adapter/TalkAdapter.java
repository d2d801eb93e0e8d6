/*
 * Binds top-level comment rows from TalkBean items into a RecyclerView. MyBaseAdapter calls
 * getViewHolder for each new row and onBindViewHolder_ for each position, and ButterKnife fills
 * the holder's fields from item_talk. Each bind writes the avatar, name, time, text and reply
 * count, and puts a click handler on the row's re layout that forwards to the OnItemClick given
 * through setOnItemClick.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

/**
 * Top-level comments. Tapping one reports its position and TalkBean, so the screen can open its
 * replies.
 */
public class TalkAdapter extends MyBaseAdapter<TalkBean, TalkAdapter.ViewHolder> {
    /**
     * Null until setOnItemClick is called; while it is null, taps on a row do nothing.
     */
    private OnItemClick onItemClick;

    public TalkAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with a null parent, so the root layout params in item_talk are not applied
        // against the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.item_talk, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // The guard matters only for an empty list; the base constructor has already turned a null
        // list into an empty one.
        if (data != null && data.size() > 0) {
            TalkBean bean = data.get(position);
            holder.mMineHeadImg.setImageURI(bean.getUserFaces());
            holder.name.setText(bean.getUserUname());
            holder.time.setText(bean.getAddtime());
            holder.content.setText(bean.getContent());
            // The count is joined to the 条回复 suffix, so a count of 3 shows "3条回复".
            holder.numComment.setText(bean.getCount() + "条回复");
            // A new listener is set on every bind and replaces the one left from the row's
            // previous position, so a tap reports the position this row was last bound to.
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // The bean is read from data when the row is tapped, not when it was
                        // bound; the third argument is passed as null.
                        onItemClick.onItemClick(position, data.get(position), null);
                    }
                }
            });
        }
    }

    /**
     * Can be set before or after rows are bound, because the handlers read the field only when a
     * row is tapped.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.re)
        LinearLayout re;
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.numComment)
        TextView numComment;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated item view, so each @InjectView id has
            // to be present in that layout.
            ButterKnife.inject(this, view);
        }
    }
}
