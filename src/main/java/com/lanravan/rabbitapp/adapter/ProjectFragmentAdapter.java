/*
 * Shows HomeBean.CourseDataBean course entries in the item_project layout and adds a selection
 * checkbox for edit mode. The canEdit flag decides whether the checkbox appears. Each item's
 * isSelect flag decides whether the select or no_select background is drawn. There are two tap
 * routes: hyText goes to the base class's mOnItemClickListener, and the checkbox goes to the
 * OnItemClick set through setOnItemClick. The adapter never changes canEdit or the select flags on
 * its own. New values show only on rows that are bound after the change.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class ProjectFragmentAdapter extends MyBaseAdapter<HomeBean.CourseDataBean, ProjectFragmentAdapter.ViewHolder> {
    private OnItemClick onItemClick;
    /**
     * Read only during binding, so rows that are already on screen keep their old checkbox
     * visibility until they are rebound.
     */
    private boolean canEdit;

    public ProjectFragmentAdapter(Activity activity, List<HomeBean.CourseDataBean> datas) {
        super(activity, datas);

    }

    /**
     * Only stores the flag and does not refresh any rows; the caller has to trigger a rebind for
     * the change to show.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Shares item_project with ProjectAdapter, which is why the checkbox id must exist in that
        // layout.
        return new ViewHolder(mInflater.inflate(R.layout.item_project, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // A null or empty list skips all binding, the checkbox included; otherwise position must
        // index into data.
        if (data != null && data.size() > 0) {
            //标题
            holder.title.setText(data.get(position).getCourseName());
            //左边图片
            holder.mMineHeadImg.setImageURI(data.get(position).getCourseThumb());
            //右边数字
            holder.num.setText(data.get(position).getHits());
            //课时
            holder.classNum.setText(data.get(position).getCourseNumber());
            holder.hyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(parent, data, position);
                    }
                }
            });
            // Both branches always set visibility, because a recycled holder would otherwise keep
            // whatever the previous row left behind.
            if (canEdit) {
                holder.checkbox.setVisibility(View.VISIBLE);

            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
            // Selection is drawn through the background drawable only; this code never sets the
            // CheckBox's own checked state.
            if (data.get(position).isSelect()) {
                holder.checkbox.setBackgroundResource(R.drawable.select);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.no_select);
            }
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // Reports the tap with the whole list and this row's position; the
                        // receiver decides what changes, for example toggling isSelect on
                        // data.get(position) and then rebinding.
                        onItemClick.onItemClick(position, data, 1);
                    }
                }
            });

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.classNum)
        TextView classNum;
        @InjectView(R.id.hyText)
        TextView hyText;

        ViewHolder(View view) {
            super(view);
            //这里使用了Butterknife 注意使用前先把这个类贴出来   编译时会自动生成实现类
            ButterKnife.inject(this, view);
        }
    }
}
