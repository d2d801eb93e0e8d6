/*
 * Shows ZLTreeBean categories, each as a header title above a vertical list of its child entries
 * drawn by a nested SortSecoundAdapter. Rows come from item_sort through an injected ViewHolder.
 * Clicks on a child and clicks on a header both go to a single OnItemClick, and the first argument
 * tells them apart.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ZLTreeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class SortAdapter extends MyBaseAdapter<ZLTreeBean, SortAdapter.ViewHolder> {

    public SortAdapter(Activity context, List data) {
        super(context, data);

    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_sort, null));
    }

    /**
     * Each bind creates a new child adapter and layout manager and sets them on the nested list.
     * This replaces whatever a recycled row showed before with this category's children.
     */
    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            holder.headTitle.setText(data.get(position).getCatName());
            List<ZLTreeBean.ChildBean> child = data.get(position).getChild();
            SortSecoundAdapter sortAdapter = new SortSecoundAdapter(context, null);
            holder.mRecyclerview.setAdapter(sortAdapter);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            // setHasFixedSize tells the nested list that its own size does not depend on its
            // contents.
            holder.mRecyclerview.setHasFixedSize(true);
            holder.mRecyclerview.setLayoutManager(layoutManager);
            sortAdapter.appendAll(child);
            // Inside this callback, data and position are the child adapter's list and index,
            // which shadow the outer ones. So the listener receives code 0 with the clicked child.
            sortAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, List data, int position) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(0, data.get(position), null);
                    }
                }
            });
            // A header click sends code 1 with the category itself, using the row index captured
            // at bind time.
            holder.headTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(1, data.get(position), null);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.recyclerView)
        RecyclerView mRecyclerview;
        @InjectView(R.id.headTitle)
        TextView headTitle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


    }
    private OnItemClick onItemClick;

    /**
     * Listeners created in bind read this field at click time, so setting it later still reaches
     * rows already shown. While it is null, clicks are dropped.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
