/*
 * Binds the seven annotated view fields of ZLSecoundFragment to views in an inflated layout, and
 * later clears them. inject looks up each id through the ButterKnife finder as a required view,
 * then casts it to the field's declared type. reset sets each of the same fields back to null, so
 * the fragment stops holding views once its view is gone.
 */
package com.lanravan.rabbitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

/**
 * resource 注解解析代码
 */
public class ZLSecoundFragment$$ViewInjector {
    /**
     * Each lookup is required, so a missing id stops binding. A view of another class fails at the
     * cast. The quoted names are the field names used in that error text.
     */
    public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.ZLSecoundFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'");
        target.homeNoSuccessImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'");
        target.homeTextRefresh = (TextView) view;
        view = finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'");
        target.textReshre = (TextView) view;
        view = finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh'");
        target.homeButtonRefresh = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'");
        target.locatedRe = (LinearLayout) view;
        // The layout id recyclerviw is bound to the field homeRecyclerviw, so the field name and
        // the id differ here.
        view = finder.findRequiredView(source, R.id.recyclerviw, "field 'homeRecyclerviw'");
        target.homeRecyclerviw = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
    }

    /**
     * Clears exactly the seven fields that inject sets. Fragment code that runs afterwards, such
     * as network callbacks, sees null and has to check for it.
     */
    public static void reset(com.lanravan.rabbitapp.fragment.ZLSecoundFragment target) {
        target.homeNoSuccessImage = null;
        target.homeTextRefresh = null;
        target.textReshre = null;
        target.homeButtonRefresh = null;
        target.locatedRe = null;
        target.homeRecyclerviw = null;
        target.ll = null;
    }
}
