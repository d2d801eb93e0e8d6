/*
 * Binds MessageFragment's search text, tab strip, view pager, linear layout and header view to
 * views found by id in the source, and nulls all five fields again. The fragment calls
 * ButterKnife.inject when it builds its view and ButterKnife.reset in onDestroyView.
 */
package com.lanravan.rabbitapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

public class MessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = (CornerPagerSlidingTabStrip) view;
    // The layout id is home_viewpager but the target field is homeViewpager, so renaming either
    // side must keep this mapping in step.
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = (RelativeLayout) view;
  }

  /**
   * After reset these fields are null, so callbacks that arrive after the view is gone must check
   * them.
   */
  public static void reset(MessageFragment target) {
    target.editText = null;
    target.tabStrip = null;
    target.homeViewpager = null;
    target.ll = null;
    target.headView = null;
  }
}
