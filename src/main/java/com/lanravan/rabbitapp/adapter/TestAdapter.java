/*
 * Shows test entries from a HomeBean list as rows with a thumbnail, name, description, hit count
 * and a colored tag, plus a checkbox for selection mode. The base adapter asks getViewHolder for a
 * newly inflated row and calls onBindViewHolder_ to fill it. setCanEdit and setOnItemClick only
 * change fields that are read at bind time, so rows already bound keep their old state until they
 * are bound again. A checkbox click passes the position, the whole list and the checkbox to the
 * callback, and any change to the beans' select flags is left to that callback.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class TestAdapter extends MyBaseAdapter<HomeBean.TestDataBean, TestAdapter.ViewHolder> {
    private OnItemClick onItemClick;
    /**
     * Read on each bind: true shows the row's checkbox, and false hides it with GONE so it takes
     * no space.
     */
    private boolean canEdit=false;

    public TestAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied to the row.
        View view = mInflater.inflate(R.layout.item_home_test, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // With a null or empty list the row is left as inflated.
        if (data != null&&data.size()>0) {
            final HomeBean.TestDataBean testDataBean = data.get(position);
            holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
            holder.content.setText(testDataBean.getTestDescs());
            holder.title.setText(testDataBean.getTestName());
            // The hit count comes first, followed by a fixed suffix, so 25 hits shows "25 人测过".
            holder.testNum.setText(testDataBean.getHits()+" 人测过");
           holder.type.setText(testDataBean.getTabs());
            // Loads the rounded-corner drawable and recolors it to a fixed color before setting it
            // as the tag container's background.
            GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47);
            gradientDrawable.setColor(Color. parseColor("#00DCAF"));
            holder.reType.setBackground(gradientDrawable);
            if (canEdit){
                holder.checkbox.setVisibility(View.VISIBLE);
            }else {
                holder.checkbox.setVisibility(View.GONE);

            }
            // Selection is shown by the checkbox background drawable, not its checked state:
            // select when the bean's flag is true, no_select otherwise.
            if (data.get(position).isSelect()){
                holder.checkbox.setBackgroundResource(R.drawable.select);
            }else
            {
                holder.checkbox.setBackgroundResource(R.drawable.no_select);

            }
            // Each bind sets a new listener that replaces the old one, so a reused holder reports
            // the position it was last bound to. Nothing happens when no callback is registered.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick!=null)
                        onItemClick.onItemClick(position,data,holder.checkbox);
                }
            });
        }
    }

    public void setOnItemClick( OnItemClick onItemClick) {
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
