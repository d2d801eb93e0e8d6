/*
 * Binds and unbinds the view fields of CollectGLFragment for ButterKnife: inject looks up each
 * view by its resource id under the given source and casts it to the field's type, and reset
 * clears those same fields again.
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

public class CollectGLFragment$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the layout fails with the quoted field
   * description, and a view of a different class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.CollectGLFragment target, Object source) {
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
   * Sets every field that inject filled back to null, so the fragment no longer holds views from a
   * destroyed layout.
   */
  public static void reset(com.lanravan.rabbitapp.fragment.CollectGLFragment target) {
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
    target.homeRecyclerviw = null;
    target.ll = null;
  }
}
