/*
 * Binds the seven views of ZLFragment's layout to its fields by resource id and later clears them.
 * The fragment calls inject on view creation and reset on view destruction, and it reads a null
 * field as a sign that its view is gone.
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

public class ZLFragment$$ViewInjector {
    /**
     * Each lookup uses the Finder's required-view call, which fails with the quoted field name if
     * the id is missing from source. The result is then cast to the field's declared type, so a
     * layout whose view type differs fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.ZLFragment target, Object source) {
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
        view = finder.findRequiredView(source, R.id.recyclerviw, "field 'homeRecyclerviw'");
        target.homeRecyclerviw = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
    }

    /**
     * Nulls the same seven fields that inject sets. Network callbacks that arrive afterwards see
     * null views and skip UI work.
     */
    public static void reset(com.lanravan.rabbitapp.fragment.ZLFragment target) {
        target.homeNoSuccessImage = null;
        target.homeTextRefresh = null;
        target.textReshre = null;
        target.homeButtonRefresh = null;
        target.locatedRe = null;
        target.homeRecyclerviw = null;
        target.ll = null;
    }
}
