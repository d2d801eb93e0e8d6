/*
 * Binds the seven annotated view fields of ZhiBiFragment from its layout, and clears them when the
 * view is torn down. inject finds each id through the ButterKnife finder as a required view, then
 * casts it to the field's type. reset nulls each of those same fields so no destroyed view stays
 * referenced.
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
public class ZhiBiFragment$$ViewInjector {
    /**
     * A missing id makes the required lookup fail, and a view of the wrong class fails at the
     * cast. The quoted text names the field in that error.
     */
    public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.ZhiBiFragment target, Object source) {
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
        // The field homeRecyclerviw is bound to the layout id recyclerviw, so the names differ.
        view = finder.findRequiredView(source, R.id.recyclerviw, "field 'homeRecyclerviw'");
        target.homeRecyclerviw = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
    }

    /**
     * Nulls the same seven fields that inject assigns. Any code running after this must expect
     * them to be null.
     */
    public static void reset(com.lanravan.rabbitapp.fragment.ZhiBiFragment target) {
        target.homeNoSuccessImage = null;
        target.homeTextRefresh = null;
        target.textReshre = null;
        target.homeButtonRefresh = null;
        target.locatedRe = null;
        target.homeRecyclerviw = null;
        target.ll = null;
    }
}
