package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanravan.rabbitapp.base.MyBaseAdapter;

import java.util.List;

/**
 * The home list's own adapter. It is never given rows: all the home content sits in the header
 * added to its XRecyclerView.
 */
public class HomeAdapter extends MyBaseAdapter<Object, HomeAdapter.ViewHolder> {

    public HomeAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // A bare View is enough for the base class, because onBindViewHolder_ binds nothing into
        // it.
        return new ViewHolder(new View(context));
    }

    /**
     * Left empty because this adapter has no row content of its own.
     */
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
