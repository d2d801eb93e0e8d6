/*
 * Binds the title text and its container for a ZLSecoundFirstAdapter holder. inject requires both
 * ids in the row view and fails with the quoted description if one is absent. reset clears the two
 * fields.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZLSecoundFirstAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZLSecoundFirstAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.re, "field 're'");
        target.re = (RelativeLayout) view;
    }

    public static void reset(ZLSecoundFirstAdapter.ViewHolder target) {
        target.head_title = null;
        target.re = null;
    }
}
