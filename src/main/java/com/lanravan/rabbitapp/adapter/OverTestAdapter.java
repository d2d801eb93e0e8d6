/*
 * Lists tests with thumbnail, name, description, date, take count and a category badge whose fill
 * color depends on the category label. getViewHolder inflates item_over_test into a
 * ButterKnife-bound ViewHolder. onBindViewHolder_ reads the TestOverBean at the position from data
 * and fills the row. Unlike NoOverTestAdapter, it shows no progress and changes no action labels.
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
import com.lanravan.rabbitapp.bean.TestOverBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class OverTestAdapter extends MyBaseAdapter<TestOverBean,OverTestAdapter.ViewHolder> {
    public OverTestAdapter(Activity context, List data) {
        super(context, data);
    }
    @Override
    protected ViewHolder getViewHolder() {
        // A null parent means the item root's layout width and height from the XML are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_over_test,null));
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list returns early, leaving the holder unfilled.
        if (data==null||data.size()<=0){
            return;
        }
        TestOverBean testDataBean=data.get(position);
        holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
        holder.content.setText(testDataBean.getTestDescs());
        holder.title.setText(testDataBean.getTestName());
        holder.time.setText(testDataBean.getAddtime());
        // The hit count gets a fixed suffix, for example 7 becomes "7 人测过".
        holder.testNum.setText(testDataBean.getHits()+" 人测过");
        holder.type.setText(testDataBean.getTabs());
        // mutate separates this drawable's state from other users of corner47, so the per-row
        // color does not spread to other rows. A new drawable is created on each bind.
        GradientDrawable shape= (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
        // Labels must match exactly: free, professional and member-only tests each get their own
        // badge color. Any other label keeps whatever background the recycled badge already had.
        if (TextUtils.equals(testDataBean.getTabs(),"免费测评")){
            shape.setColor(Color.parseColor("#84DD87"));
            holder.reType.setBackground(shape);
        }else if (TextUtils.equals(testDataBean.getTabs(),"专业测评")){
            shape.setColor(Color.parseColor("#009FE8"));
            holder.reType.setBackground(shape);
        }else if (TextUtils.equals(testDataBean.getTabs(),"会员专享")){
            shape.setColor(Color.parseColor("#FF7D18"));
            holder.reType.setBackground(shape);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.reType)
        RelativeLayout reType;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.goText)
        TextView goText;
        @InjectView(R.id.lcardview)
        LCardView lcardview;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
