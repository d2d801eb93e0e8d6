/*
 * Shows HomeBean.CourseDataBean course entries as item_project1 rows. MyBaseAdapter calls
 * getViewHolder to inflate a row and onBindViewHolder_ to fill it from the shared data list by
 * position. Each row gets a thumbnail URI, a price with a yuan sign in front, the course name, the
 * hit count and the lesson count. A tap on hyText goes to the OnItemClick given to setOnItemClick.
 * The click listener reads that field only at tap time, so it can be set before or after rows are
 * bound.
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
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class Project1Adapter extends MyBaseAdapter<HomeBean.CourseDataBean, Project1Adapter.ViewHolder> {
    /**
     * Receives hyText taps; while it is null, taps do nothing.
     */
    private OnItemClick onItemClick;

    public Project1Adapter(Activity activity, List<HomeBean.CourseDataBean> datas) {
        super(activity, datas);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // With a null root, the row's top-level layout_* attributes are not applied when it is
        // inflated, and the RecyclerView supplies default params later.
        return new Project1Adapter.ViewHolder(mInflater.inflate(R.layout.item_project1, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list leaves the row unbound; otherwise position must be a valid index
        // into data.
        if (data != null && data.size() > 0) {

            // The price is joined to the prefix as text, so a price of 99 shows as ￥99.
            holder.price.setText("￥" + data.get(position).getCoursePrice());
            holder.title.setText(data.get(position).getCourseName());
            holder.mMineHeadImg.setImageURI(data.get(position).getCourseThumb());
            //右边数字
            holder.num.setText(data.get(position).getHits());
            //课时
            holder.classNum.setText(data.get(position).getCourseNumber());
            holder.hyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // Reports the row position and item that were captured when the row was
                        // bound, with null as the third argument.
                        onItemClick.onItemClick(position, data.get(position), null);
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.classNum)
        TextView classNum;
        @InjectView(R.id.hyText)
        TextView hyText;
        @InjectView(R.id.price)
        TextView price;

        ViewHolder(View view) {
            super(view);
            //这里使用了Butterknife 注意使用前先把这个类贴出来   编译时会自动生成实现类
            ButterKnife.inject(this, view);
        }
    }


}
