/*
 * Binds the six views of a ZYTestAdapter holder. inject finds each required id in the row view,
 * casts it to the holder field's type, and fails with the quoted field description if an id is
 * absent. reset nulls the same six fields. ButterKnife.inject in the holder constructor reaches
 * this class by its name, so the ids here must stay in step with the holder's annotations.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class ZYTestAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZYTestAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.jfNum, "field 'jfNum'");
        target.jfNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.dwText, "field 'dwText'");
        target.dwText = (TextView) view;
        view = finder.findRequiredView(source, R.id.buyNow, "field 'buyNow'");
        target.buyNow = (TextView) view;
        view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = (LinearLayout) view;
    }

    public static void reset(ZYTestAdapter.ViewHolder target) {
        target.image = null;
        target.title = null;
        target.jfNum = null;
        target.dwText = null;
        target.buyNow = null;
        target.addressLL = null;
    }
}
