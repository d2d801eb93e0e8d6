/*
 * Binds and unbinds the nine views of a TestAdapter row holder. inject looks up each id in the row
 * view and casts the result to the holder field's type, and reset sets the same fields back to
 * null. ButterKnife.inject in the holder's constructor reaches inject through this class's name,
 * so the field names and ids here must match the holder's @InjectView annotations.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class TestAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so an id missing from the inflated layout stops injection with the
     * quoted field description. A view of the wrong class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final TestAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
        target.testNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.goText, "field 'goText'");
        target.goText = (TextView) view;
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) view;
        view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
        target.reType = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
        target.lcardview = (LCardView) view;
    }

    /**
     * Clears every field that inject set, so the holder no longer references its row views.
     */
    public static void reset(TestAdapter.ViewHolder target) {
        target.checkbox = null;
        target.mMineHeadImg = null;
        target.title = null;
        target.content = null;
        target.testNum = null;
        target.goText = null;
        target.type = null;
        target.reType = null;
        target.lcardview = null;
    }
}
