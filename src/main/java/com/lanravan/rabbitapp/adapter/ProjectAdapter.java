/*
 * Shows HomeBean.CourseDataBean course entries as item_project rows. MyBaseAdapter inflates each
 * row through getViewHolder and fills it through onBindViewHolder_ from the shared data list. Each
 * row shows the title, a thumbnail, the hit count and the lesson count. The hyText badge is
 * hidden. Taps on hyText are sent to mOnItemClickListener, a member of the base class, along with
 * the base class's parent, the whole list and the position. This callback shape differs from the
 * OnItemClick call that Project1Adapter makes.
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

public class ProjectAdapter extends MyBaseAdapter<HomeBean.CourseDataBean, ProjectAdapter.ViewHolder> {
    private OnItemClick onItemClick;


    public ProjectAdapter(Activity activity, List<HomeBean.CourseDataBean> datas) {
        super(activity, datas);

    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflating with a null root means the row's top-level layout_* attributes are not applied
        // until the RecyclerView assigns default params.
        return new ProjectAdapter.ViewHolder(mInflater.inflate(R.layout.item_project, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Binding is skipped for a null or empty list; otherwise position has to index into data.
        if (data != null && data.size() > 0) {
            //标题
            holder.title.setText(data.get(position).getCourseName());
            //左边图片
            holder.mMineHeadImg.setImageURI(data.get(position).getCourseThumb());
            //右边数字
            holder.num.setText(data.get(position).getHits());
            //课时
            holder.classNum.setText(data.get(position).getCourseNumber());
            //精选
            holder.hyText.setVisibility(View.GONE);
            // A GONE view takes no space and receives no touches, so this listener can fire only
            // if hyText is made visible again later.
            holder.hyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Hands over the full list and the bound position rather than a single
                        // item; parent comes from MyBaseAdapter.
                        mOnItemClickListener.onItemClick(parent, data, position);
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
