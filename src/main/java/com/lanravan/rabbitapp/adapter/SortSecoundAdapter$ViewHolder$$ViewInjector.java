/*
 * Binds SortSecoundAdapter.ViewHolder's head_title to the item's head_title view, and nulls it on
 * reset.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SortSecoundAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SortSecoundAdapter.ViewHolder target, Object source) {
        View view;
        // Fails with the quoted field name if the id is missing, then casts the view to TextView.
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = (TextView) view;
    }

    public static void reset(SortSecoundAdapter.ViewHolder target) {
        target.head_title = null;
    }
}
