/*
 * Binds the ten view fields of ChangeAdapter.ViewHolder to the views with matching ids in an
 * item_change row, and clears them again. ButterKnife.inject in the holder constructor finds this
 * class by its name.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class ChangeAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup goes through the finder, which fails with a message naming the field when the id
     * is absent. The cast then requires the view to have the field's type; for example, ll and
     * addressLL must be LinearLayouts.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.load, "field 'load'");
        target.load = (TextView) view;
        view = finder.findRequiredView(source, R.id.maNum, "field 'maNum'");
        target.maNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.jfNum, "field 'jfNum'");
        target.jfNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.dwText, "field 'dwText'");
        target.dwText = (TextView) view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
        target.lcardview = (LCardView) view;
    }

    /**
     * Undoes inject by nulling the same ten fields, so the holder lets go of the row's views.
     */
    public static void reset(ChangeAdapter.ViewHolder target) {
        target.time = null;
        target.load = null;
        target.maNum = null;
        target.ll = null;
        target.jfNum = null;
        target.dwText = null;
        target.image = null;
        target.title = null;
        target.addressLL = null;
        target.lcardview = null;
    }

}
