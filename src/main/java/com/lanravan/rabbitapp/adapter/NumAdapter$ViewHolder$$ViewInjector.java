/*
 * Binds NumAdapter.ViewHolder's background container re and its text num to an item view by id,
 * and clears them on reset.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class NumAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NumAdapter.ViewHolder target, Object source) {
        View view;
        // A missing id fails with the quoted field name; the view found is cast to the field's
        // type.
        view = finder.findRequiredView(source, R.id.re, "field 're'");
        target.re = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) view;
    }

    public static void reset(NumAdapter.ViewHolder target) {
        target.re = null;
        target.num = null;
    }
}
