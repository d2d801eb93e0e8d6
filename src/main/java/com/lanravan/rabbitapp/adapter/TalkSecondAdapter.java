/*
 * Binds reply rows from TalkBean items into item_talk_second holders. MyBaseAdapter creates each
 * holder through getViewHolder and calls onBindViewHolder_ for each position, which writes the
 * avatar, name, time and text. There is no reply count and no click handler of its own here; row
 * taps reach only the base adapter's listeners.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TalkBean;

import java.util.List;

/**
 * The replies under one comment, shown in the reply popup.
 */
public class TalkSecondAdapter extends MyBaseAdapter<TalkBean, TalkSecondAdapter.ViewHolder> {

    public TalkSecondAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with a null parent, so the root layout params in item_talk_second are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_talk_second, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Skips binding when there are no rows, since no position can be read then.
        if (data != null && data.size() > 0) {
            TalkBean bean = data.get(position);
            holder.mMineHeadImg.setImageURI(bean.getUserFaces());
            holder.name.setText(bean.getUserUname());
            holder.time.setText(bean.getAddtime());
            holder.content.setText(bean.getContent());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            super(view);
            // ButterKnife runs TalkSecondAdapter$ViewHolder$$ViewInjector.inject, which needs all
            // four ids to be present in item_talk_second.
            ButterKnife.inject(this, view);
        }
    }
}
