/*
 * Binds the five views of a ZLAdapter row holder. inject finds each required id in the row view
 * and casts it to the holder field's type, failing with the quoted field description if an id is
 * missing. reset sets the same fields back to null. ButterKnife.inject in the holder constructor
 * reaches this class through its name.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZLAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZLAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
        target.jpImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
        target.testNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = (ImageView) view;
    }

    public static void reset(ZLAdapter.ViewHolder target) {
        target.mMineHeadImg = null;
        target.title = null;
        target.jpImg = null;
        target.testNum = null;
        target.more = null;
    }
}
