/*
 * Sets and clears the single title view of a ZLSecoundLastAdapter holder. inject requires that id
 * in the row view and fails with the quoted field description when it is missing.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZLSecoundLastAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZLSecoundLastAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = (TextView) view;
    }

    public static void reset(ZLSecoundLastAdapter.ViewHolder target) {
        target.head_title = null;
    }
}
