/*
 * Binds the views of TestQYFragment's layout to its fields, and later clears those fields. inject
 * looks up seven IDs in source through the finder, casts each view to its field's type and assigns
 * it. reset sets the same seven fields to null. The fragment calls inject in onCreateView and
 * reset in onDestroyView, which is why its network callbacks test locatedRe for null before
 * touching views.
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

public class TestQYFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.TestQYFragment target, Object source) {
        View view;
        // The text names the target field so that a missing ID is reported against it; a view of
        // the wrong type makes the cast below throw ClassCastException.
        view = finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'");
        target.homeNoSuccessImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'");
        target.homeTextRefresh = (TextView) view;
        view = finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'");
        target.textReshre = (TextView) view;
        view = finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh'");
        target.homeButtonRefresh = (RelativeLayout) view;
        // Field names don't always match IDs: located_re fills locatedRe and recyclerviw fills
        // homeRecyclerviw.
        view = finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'");
        target.locatedRe = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.recyclerviw, "field 'homeRecyclerviw'");
        target.homeRecyclerviw = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
    }

    /**
     * Drops every reference that inject set, so this fragment no longer holds the destroyed view
     * tree.
     */
    public static void reset(com.lanravan.rabbitapp.fragment.TestQYFragment target) {
        target.homeNoSuccessImage = null;
        target.homeTextRefresh = null;
        target.textReshre = null;
        target.homeButtonRefresh = null;
        target.locatedRe = null;
        target.homeRecyclerviw = null;
        target.ll = null;
    }
}
