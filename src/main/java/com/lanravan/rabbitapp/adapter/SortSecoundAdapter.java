/*
 * Lists ZLTreeBean.ChildBean entries by their category name, one item_sort_secound row each.
 * getViewHolder inflates a row and ButterKnife fills its text field. Binding sets the text from
 * the bean at each position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ZLTreeBean;

import java.util.List;

/**
 * The child categories listed under one SortAdapter row, by name.
 */
public class SortSecoundAdapter extends MyBaseAdapter<ZLTreeBean.ChildBean, SortSecoundAdapter.ViewHolder> {

    public SortSecoundAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent, so the XML root's layout params are not used.
        return new ViewHolder(mInflater.inflate(R.layout.item_sort_secound, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Rows stay blank when the list is null or empty.
        if (data != null && data.size() > 0) {
            holder.head_title.setText(data.get(position).getCatName());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.head_title)
        TextView head_title;

        ViewHolder(View view) {
            super(view);
            // Sets head_title, which onBindViewHolder_ writes into.
            ButterKnife.inject(this, view);
        }
    }
}
