/*
 * Binds the views of GLSecoundActivity's layout to its fields. inject looks up each id through the
 * finder, casts it into the matching field, and gives name, searchRe and superImage click
 * listeners that forward to target.onViewClicked. reset nulls all eight fields so the activity
 * keeps no view references after unbinding.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

public class GLSecoundActivity$$ViewInjector {
  /**
   * Every view is required, so a layout without one of these ids makes injection fail at that
   * lookup.
   */
  public static void inject(final ButterKnife.Finder finder, final GLSecoundActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.searchRe, "field 'searchRe' and method 'onViewClicked'");
    target.searchRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage' and method 'onViewClicked'");
    target.superImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The views from here on are only stored; their clicks are not routed to the activity.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_gl, "field 'headGl'");
    target.headGl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = (CornerPagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * This covers every field set in inject, including the three that also received listeners.
   */
  public static void reset(GLSecoundActivity target) {
    target.name = null;
    target.searchRe = null;
    target.superImage = null;
    target.llName = null;
    target.headGl = null;
    target.tabStrip = null;
    target.homeViewpager = null;
    target.ll = null;
  }
}
