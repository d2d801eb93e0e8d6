/*
 * Binds each view field of a BuyHistroyAdapter.ViewHolder to the view with the matching id inside
 * a row, and clears those fields again. ButterKnife.inject in the holder's constructor finds this
 * class by its name and calls inject, and reset undoes that work.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class BuyHistroyAdapter$ViewHolder$$ViewInjector {
    /**
     * Each id is looked up in source through the finder, which fails with an error naming the
     * field if the id is missing. The view is then cast to the field's declared type, so a layout
     * whose view under that id has another type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final BuyHistroyAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
        target.priceText = (TextView) view;
        view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
        target.testNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.classNum, "field 'classNum'");
        target.classNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
        target.lcardview = (LCardView) view;
    }

    /**
     * Nulls exactly the nine fields that inject sets, so the holder no longer keeps the row's
     * views.
     */
    public static void reset(BuyHistroyAdapter.ViewHolder target) {
        target.type = null;
        target.time = null;
        target.mMineHeadImg = null;
        target.title = null;
        target.content = null;
        target.priceText = null;
        target.testNum = null;
        target.classNum = null;
        target.lcardview = null;
    }

}
