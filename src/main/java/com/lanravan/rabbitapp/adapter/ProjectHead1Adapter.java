/*
 * Shows ProjectTreeBean.ChildBean entries as item_project1_head rows. Each row gets a name, a
 * thumbnail, a tab label and a rounded badge behind that label. An empty tab hides the badge.
 * Three specific tab strings each paint the badge in their own colour on a mutated copy of the
 * corner47 drawable. Any other non-empty tab leaves the badge visible without setting a background
 * in this bind.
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
import com.lanravan.rabbitapp.bean.ProjectTreeBean;

import java.util.List;

public class ProjectHead1Adapter extends MyBaseAdapter<ProjectTreeBean.ChildBean, ProjectHead1Adapter.ViewHolder> {


    public ProjectHead1Adapter(Activity activity, List<ProjectTreeBean.ChildBean> datas) {
        super(activity, datas);

    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_project1_head, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Binding is skipped for a null or empty list; otherwise position must index into data.
        if (data != null && data.size() > 0) {
            holder.headTitle.setText(data.get(position).getCourseName());
            holder.headImage.setImageURI(data.get(position).getCourseThumb());
            holder.type.setText(data.get(position).getTabs());
            // TextUtils.isEmpty treats both null and "" as empty, so a tab that is missing and a
            // tab that is blank both hide the badge.
            if (TextUtils.isEmpty(data.get(position).getTabs())) {
                holder.typeRe.setVisibility(View.GONE);
            } else {
                holder.typeRe.setVisibility(View.VISIBLE);
            }
            // mutate so the colour set below does not leak into other items sharing this drawable
            GradientDrawable myGrad = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
            // TextUtils.equals matches exact text and accepts null. For example, the tab 精选课
            // paints #009FE8. A tab that matches none of the three strings sets no background, so
            // a recycled holder keeps the badge background from its previous row.
            if (TextUtils.equals(data.get(position).getTabs(),"免费课")) {
                myGrad.setColor(Color.parseColor("#84DD87"));
                // The cast above needs corner47 to load as a GradientDrawable, such as a shape
                // drawable; any other drawable type throws ClassCastException.
                holder.typeRe.setBackground(myGrad);
            } else if (TextUtils.equals(data.get(position).getTabs(),"精选课")) {
                myGrad.setColor(Color.parseColor("#009FE8"));
                holder.typeRe.setBackground(myGrad);
            } else if (TextUtils.equals(data.get(position).getTabs(),"会员课")) {
                myGrad.setColor(Color.parseColor("#FF7D18"));
                holder.typeRe.setBackground(myGrad);
            }

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.head_image)
        SimpleDraweeView headImage;
        @InjectView(R.id.head_title)
        TextView headTitle;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.typeRe)
        RelativeLayout typeRe;
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;

        ViewHolder(View view) {
            super(view);
            //这里使用了Butterknife 注意使用前先把这个类贴出来   编译时会自动生成实现类
            ButterKnife.inject(this, view);
        }
    }
}
