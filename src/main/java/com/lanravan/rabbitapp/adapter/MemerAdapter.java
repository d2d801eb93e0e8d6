/*
 * Shows one row per JJBean, each with four values, in item_memer rows. getViewHolder inflates a
 * row, and ButterKnife fills its fields. onBindViewHolder_ copies the bean at that position into
 * the four text views.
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
import com.lanravan.rabbitapp.bean.JJBean;

import java.util.List;

/**
 * Rows of the level explanation popup (gl_jjsm): each level's name and the guide, like and
 * reward counts it takes.
 */
public class MemerAdapter extends MyBaseAdapter<JJBean, MemerAdapter.ViewHolder> {

    public MemerAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated without a parent view, so the root's XML layout params are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_memer, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // With no data the row is left as inflated instead of failing on get.
        if (data != null && data.size() > 0) {
            JJBean bean = data.get(position);
            holder.name.setText(bean.getName());
            // The counts are passed to setText as the getters return them; if one were an int,
            // setText would treat it as a string resource id.
            holder.strategyCount.setText(bean.getStrategyCount());
            holder.zanCount.setText(bean.getZanCount());
            holder.rewardCount.setText(bean.getRewardCount());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.strategyCount)
        TextView strategyCount;
        @InjectView(R.id.zanCount)
        TextView zanCount;
        @InjectView(R.id.rewardCount)
        TextView rewardCount;

        ViewHolder(View view) {
            super(view);
            // Sets the four text fields that onBindViewHolder_ writes into.
            ButterKnife.inject(this, view);
        }
    }
}
