/*
 * Fills test cards from HomeBean.TestDataBean entries: thumbnail, name, description, a taken-count
 * line and a tab chip whose fill colour depends on the tab value. It relies on MyBaseAdapter for
 * the data list, inflater and context, and on ButterKnife for the holder's view fields.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class HomeTestAdapter extends MyBaseAdapter<HomeBean.TestDataBean, HomeTestAdapter.ViewHolder> {
    public HomeTestAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_test, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list leaves the holder unchanged.
        if (data != null && data.size() > 0) {
            HomeBean.TestDataBean testDataBean = data.get(position);
            holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
            holder.content.setText(testDataBean.getTestDescs());
            holder.title.setText(testDataBean.getTestName());
            // The hit count is joined to a fixed suffix; for example, 35 is shown as "35" followed
            // by that suffix.
            holder.testNum.setText(testDataBean.getHits() + " 人测过");
            holder.type.setText(testDataBean.getTabs());
            // The drawable is loaded and mutated once per bind, before the tab is checked, so each
            // chip gets a private copy and setColor affects no other corner47 chip.
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
            // Only three exact tab values set a background; any other value, or null, leaves the
            // chip's previous background in place, while the text still shows the tab.
            if (TextUtils.equals(testDataBean.getTabs(), "免费测评")) {
                drawable.setColor(Color.parseColor("#84DD87"));
                holder.reType.setBackground(drawable);
            } else if (TextUtils.equals(testDataBean.getTabs(), "专业测评")) {
                drawable.setColor(Color.parseColor("#009FE8"));
                holder.reType.setBackground(drawable);
            } else if (TextUtils.equals(testDataBean.getTabs(), "会员专享")) {
                drawable.setColor(Color.parseColor("#FF7D18"));
                holder.reType.setBackground(drawable);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.goText)
        TextView goText;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.reType)
        RelativeLayout reType;
        @InjectView(R.id.lcardview)
        LCardView lcardview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
