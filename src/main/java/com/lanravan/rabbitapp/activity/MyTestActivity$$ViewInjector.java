/*
 * Binds MyTestActivity's annotated view fields to views found by ID in a source, and clears them
 * again. inject fetches each view with findRequiredView, so a missing ID fails at once with the
 * quoted field name. It then casts the view to the field's type and stores it on the target. No
 * click listeners are attached, which matches the empty @OnClick on the activity. reset nulls
 * every field that inject sets.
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

public class MyTestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyTestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'storeIndicator'");
    target.storeIndicator = (CornerPagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_back_tv, "field 'nextBackTv'");
    target.nextBackTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (ImageView) view;
    // R.id.view is stored without a cast because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    target.headViewRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    // Each lookup stands alone and writes a separate field of target, so the order of these steps
    // does not matter.
    view = finder.findRequiredView(source, R.id.delectLL, "field 'delectLL'");
    target.delectLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.allText, "field 'allText'");
    target.allText = (TextView) view;
    view = finder.findRequiredView(source, R.id.numText, "field 'numText'");
    target.numText = (TextView) view;
  }

  /**
   * Call this only when the views are no longer needed; after it, any access to these fields
   * through the activity sees null.
   */
  public static void reset(MyTestActivity target) {
    target.storeIndicator = null;
    target.homeViewpager = null;
    target.ll = null;
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextBackTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.view = null;
    target.headViewRe = null;
    target.headView = null;
    target.delectLL = null;
    target.allText = null;
    target.numText = null;
  }
}
