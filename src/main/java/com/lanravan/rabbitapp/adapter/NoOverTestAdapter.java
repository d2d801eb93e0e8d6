/*
 * Lists tests with their thumbnail, name, description, date, take count, category label and a
 * progress percentage. getViewHolder inflates item_no_over_test into a ButterKnife-bound
 * ViewHolder. onBindViewHolder_ fills the text fields, colors the category badge from the category
 * string and chooses which of two action labels to show. For member-only tests, that choice also
 * depends on the current user's VIP flag.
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
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestOverBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class NoOverTestAdapter extends MyBaseAdapter<TestOverBean,NoOverTestAdapter.ViewHolder> {
    public NoOverTestAdapter(Activity context, List data) {
        super(context, data);
    }
    @Override
    protected ViewHolder getViewHolder() {
        // Inflating with a null parent drops the row root's layout params from the XML.
        return new ViewHolder(mInflater.inflate(R.layout.item_no_over_test,null));
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list returns before data.get, leaving the holder as it was.
        if (data==null||data.size()<=0){
            return;
        }
        TestOverBean testDataBean=data.get(position);
        holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
        holder.content.setText(testDataBean.getTestDescs());
        holder.title.setText(testDataBean.getTestName());
        holder.time.setText(testDataBean.getAddtime());
        // Counts and progress are plain concatenations, for example hits 40 gives "40 人测过" and
        // speed 60 gives "60%".
        holder.testNum.setText(testDataBean.getHits()+" 人测过");
        holder.type.setText(testDataBean.getTabs());
        holder.progress.setText(testDataBean.getSpeed()+"%");
        // mutate gives this row its own drawable state, so setColor does not recolor other views
        // that loaded corner47. A fresh drawable is fetched on every bind, and the cast requires
        // corner47 to be a shape drawable.
        GradientDrawable shape= (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
        // Labels are matched exactly against getTabs(). Free-tab and professional-tab rows always
        // show goFinsh and hide goHY.
        if (TextUtils.equals(testDataBean.getTabs(),"免费测评")){
            shape.setColor(Color.parseColor("#84DD87"));
            holder.reType.setBackground(shape);
            holder.goHY.setVisibility(View.GONE);
            holder.goFinsh.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(testDataBean.getTabs(),"专业测评")){
            shape.setColor(Color.parseColor("#009FE8"));
            holder.reType.setBackground(shape);
            holder.goHY.setVisibility(View.GONE);
            holder.goFinsh.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(testDataBean.getTabs(),"会员专享")){
            shape.setColor(Color.parseColor("#FF7D18"));
            holder.reType.setBackground(shape);
            if(TextUtils.equals("1", MyApplication.getInstance().user.getIsVip())){
                holder.goHY.setVisibility(View.GONE);
                holder.goFinsh.setVisibility(View.VISIBLE);
            }else{
                holder.goHY.setVisibility(View.VISIBLE);
                holder.goFinsh.setVisibility(View.GONE);
            }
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
        @InjectView(R.id.progress)
        TextView progress;
        @InjectView(R.id.goFinsh)
        TextView goFinsh;
        @InjectView(R.id.goHY)
        TextView goHY;
        @InjectView(R.id.lcardview)
        LCardView lcardview;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
