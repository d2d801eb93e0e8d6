package com.lanravan.rabbitapp.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the list adapters. Subclasses build their holder and bind one row; this class keeps
 * the rows and reports item clicks and long clicks with the whole list and the position.
 */
public abstract class MyBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Rows are bound from data, which the append methods change in place.
     */
    protected Activity context;
    protected List<T> data;
    protected LayoutInflater mInflater;
    /**
     * The RecyclerView the rows are created in; passed to the listeners as the view.
     */
    protected ViewGroup parent;
    protected OnRecyclerViewItemClickListener mOnItemClickListener;
    protected OnRecyclerViewItemLongClickListener mOnItemLongClickListener;

    public MyBaseAdapter(Activity context, List<T> data) {
        this.context = context;
        // Callers pass null and fill the list later through append/appendAll.
        this.data = data == null ? new ArrayList<T>() : data;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract VH getViewHolder();

    protected abstract void onBindViewHolder_(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every call overwrites it; all rows share the one RecyclerView.
        this.parent = parent;
        return getViewHolder();
    }

    /**
     * Listeners are set before the subclass binds, so a subclass may replace them on itemView.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The position is captured at bind time; it is only correct until the list changes without
        // a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener gets the adapter's live list, not a copy.
                    mOnItemClickListener.onItemClick(parent, data, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener == null) {
                    // false leaves the long press unconsumed, so the view's default handling still
                    // runs.
                    return false;
                }
                mOnItemLongClickListener.onItemClick(parent, data, position);
                return true;
            }
        });
        onBindViewHolder_(holder, position);
    }

    @Override
    public int getItemCount() {
        // Never null: the constructor replaces a null list with an empty one.
        return data.size();
    }

    public void clear() {
        data.clear();
        // notifyDataSetChanged redraws every row; no per-row animations.
        notifyDataSetChanged();
    }

    /**
     * Adds the rows after the present ones; a null list adds nothing.
     */
    public void append(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the present rows with the given ones.
     */
    public void appendAll(List<T> list) {
        // Clearing first makes a null list leave the adapter empty.
        data.clear();
        append(list);
    }

    /**
     * Redraws the whole list, not just the new row.
     */
    public void appendOne(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Both interfaces take the view, the whole list and the position.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, List<T> data, int position);
    }

    public interface OnRecyclerViewItemLongClickListener<T> {
        void onItemClick(View view, List<T> data, int position);
    }
}
