/*
 * Binds the views of TestOverFragment's layout to its fields and clears them again. inject looks
 * up each view id in source through the ButterKnife finder and casts it to the field's type, and
 * reset sets the same seven fields back to null. ButterKnife.inject and ButterKnife.reset, called
 * from the fragment's onCreateView and onDestroyView, reach these two methods, so the fields are
 * non-null only between those calls.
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

public class TestOverFragment$$ViewInjector {
  /**
   * Every lookup is required, so a missing id stops injection with an error that names the quoted
   * field, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.TestOverFragment target, Object source) {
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
   * Dropping the references lets the destroyed view hierarchy be collected while the fragment
   * object itself lives on.
   */
  public static void reset(com.lanravan.rabbitapp.fragment.TestOverFragment target) {
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
    target.homeRecyclerviw = null;
    target.ll = null;
  }
}
