/*
 * Shows each course's thumbnail and name in an item_home_project card. MyBaseAdapter asks
 * getViewHolder for each new card, and the holder's fields are filled by ButterKnife.
 * onBindViewHolder_ then fills the card from the course at that position.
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

import java.util.List;

/**
 * The home page's horizontal strip of courses after the first one: each shows its thumbnail and
 * name, like the large card above it.
 */
public class HomeProjectAdapter extends MyBaseAdapter<HomeBean.CourseDataBean, HomeProjectAdapter.ViewHolder> {

    public HomeProjectAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The card is inflated without a parent, so the root's layout params from the XML are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_home_project, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list leaves the card unbound rather than failing on get.
        if (data != null && data.size() > 0) {
            holder.mMineHeadImg.setImageURI(data.get(position).getCourseThumb());
            holder.title.setText(data.get(position).getCourseName());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            super(view);
            // Fills mMineHeadImg and title from the item view; bind reads them, so they must be
            // set first.
            ButterKnife.inject(this, view);
        }
    }
}
