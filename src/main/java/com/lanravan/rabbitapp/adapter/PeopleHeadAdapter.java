/*
 * Shows each PeopleBean's avatar in an item_people_head cell, loading the image from the bean's
 * URL. getViewHolder inflates a cell, and ButterKnife sets its image field; onBindViewHolder_ sets
 * the image for the bean at that position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestOverBean;

import java.util.List;

/**
 * The avatars of the people who joined a test, in one horizontal row.
 */
public class PeopleHeadAdapter extends MyBaseAdapter<TestOverBean.PeopleBean, PeopleHeadAdapter.ViewHolder> {

    public PeopleHeadAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The cell is inflated with no parent, so the XML root's layout params are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_people_head, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // An empty or null list leaves the cell's image unset instead of failing on get.
        if (data != null && data.size() > 0) {
            holder.headImage.setImageURI(data.get(position).getUserFaces());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.head_image)
        SimpleDraweeView headImage;

        ViewHolder(View view) {
            super(view);
            // Sets headImage before any bind reads it.
            ButterKnife.inject(this, view);
        }
    }
}
