/*
 * Shows a purchase history list in a RecyclerView, with one card per BuyHistoryBean; the order
 * type decides whether the card is laid out as a course or as a test. MyBaseAdapter supplies the
 * data list and mInflater. getViewHolder builds a card from item_histroy, and onBindViewHolder_
 * fills it for one position. The ViewHolder gets its views from ButterKnife, which runs the
 * matching ViewInjector in the holder's constructor.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BuyHistoryBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class BuyHistroyAdapter extends MyBaseAdapter<BuyHistoryBean, BuyHistroyAdapter.ViewHolder> {
    public BuyHistroyAdapter(Activity context, List<BuyHistoryBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        // Because the parent is null, the layout_ attributes on the root of item_histroy are not
        // applied as layout params.
        return new ViewHolder(mInflater.inflate(R.layout.item_histroy, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list binds nothing; otherwise position must be a valid index into data.
        if (data != null && data.size() > 0) {
            // Order type "2" shows a course: a blue "课程" tag, the lesson count shown and the
            // description hidden. For example, price "99" and 12 lessons give "￥99" and "课时 12".
            if (TextUtils.equals(data.get(position).getOrderType(), "2")) {
                holder.classNum.setVisibility(View.VISIBLE);
                holder.type.setText("课程");
                holder.type.setTextColor(Color.parseColor("#009FE8"));
                holder.type.setBackgroundResource(R.drawable.corner60);
                holder.mMineHeadImg.setImageURI(data.get(position).getCourseThumb());
                holder.time.setText(data.get(position).getPayTime());
                holder.title.setText(data.get(position).getCourseName());
                holder.content.setVisibility(View.GONE);
                holder.priceText.setText("￥" + data.get(position).getCoursePrice());
                holder.testNum.setText("热度" + data.get(position).getHits());
                holder.classNum.setText("课时 " + data.get(position).getCourseNumber());
            } else if (TextUtils.equals(data.get(position).getOrderType(), "4")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.classNum.setVisibility(View.GONE);
                holder.type.setText("测试");
                holder.type.setTextColor(Color.parseColor("#FF7D18"));
                holder.type.setBackgroundResource(R.drawable.corner25);
                holder.mMineHeadImg.setImageURI(data.get(position).getTestThumb());
                holder.time.setText(data.get(position).getPayTime());
                holder.title.setText(data.get(position).getTestName());
                holder.content.setText(data.get(position).getTestDescs());
                holder.priceText.setText("￥" + data.get(position).getTestPrice());
                holder.testNum.setText(data.get(position).getHits() + "人测过");
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.priceText)
        TextView priceText;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.classNum)
        TextView classNum;
        @InjectView(R.id.lcardview)
        LCardView lcardview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
