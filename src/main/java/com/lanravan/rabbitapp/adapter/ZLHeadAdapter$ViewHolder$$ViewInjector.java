/*
 * Binds the three views of a ZLHeadAdapter holder. inject looks up each required id in the row
 * view, fails with the quoted field description when one is missing, and casts each view to its
 * field's type. reset nulls those fields. ButterKnife.inject in the holder constructor finds this
 * class by its name.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class ZLHeadAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZLHeadAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
        target.mHomeHeadLL = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
        target.head_image = (SimpleDraweeView) view;
    }

    public static void reset(ZLHeadAdapter.ViewHolder target) {
        target.mHomeHeadLL = null;
        target.head_title = null;
        target.head_image = null;
    }
}
