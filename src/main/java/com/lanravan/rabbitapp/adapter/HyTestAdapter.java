/*
 * Shows TestBean.ChildBean entries as cards from item_home_test, with a thumbnail, name,
 * description, hit count and tab label. The badge behind the label is tinted according to the
 * label text. Each bind reads one bean by position and fills the holder's views. The holder's
 * fields are found once, in its constructor, through ButterKnife.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

import www.linwg.org.lib.LCardView;

public class HyTestAdapter extends MyBaseAdapter<TestBean.ChildBean, HyTestAdapter.ViewHolder> {

    private OnItemClick onItemClick;
    private boolean canEdit;

    public HyTestAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        return new ViewHolder(mInflater.inflate(R.layout.item_home_test, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {


        // Only emptiness is checked here, so position must still be a valid index into data.
        if (data != null && data.size() > 0) {
            TestBean.ChildBean testDataBean = data.get(position);
            holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
            holder.content.setText(testDataBean.getTestDescs());
            holder.title.setText(testDataBean.getTestName());
            // The hit count becomes text through string concatenation, so no explicit conversion
            // is needed before setText.
            holder.testNum.setText(testDataBean.getHits() + " 人测过");
            holder.type.setText(testDataBean.getTabs());
            // mutate so the colour change does not leak into other items sharing the drawable state
            GradientDrawable myGrad = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
            // TextUtils.equals accepts null, so a bean with no tab label matches none of the
            // branches. Each of the three known labels paints a fixed color onto the copy before
            // it becomes the reType background. For any other label, the background is left as it
            // was.
            if (TextUtils.equals(testDataBean.getTabs(), "免费测评")) {
                myGrad.setColor(Color.parseColor("#84DD87"));
                holder.reType.setBackground(myGrad);
            } else if (TextUtils.equals(testDataBean.getTabs(), "专业测评")) {
                myGrad.setColor(Color.parseColor("#009FE8"));
                holder.reType.setBackground(myGrad);
            } else if (TextUtils.equals(testDataBean.getTabs(), "会员专享")) {
                myGrad.setColor(Color.parseColor("#FF7D18"));
                holder.reType.setBackground(myGrad);
            }

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.checkbox)
        CheckBox checkbox;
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
