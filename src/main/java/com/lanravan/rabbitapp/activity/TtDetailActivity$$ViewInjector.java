/*
 * Binds the views of TtDetailActivity's layout to its fields and sets up click handling. inject
 * looks up each view by id in source through the finder, casts it to the field's declared type and
 * stores it on target. The back button, the submit area and the previous-question text also get
 * listeners, and all of them forward to target.onViewClicked, which tells them apart by view id.
 * reset undoes inject by nulling every field it set.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.NoSwipeViewPager;

public class TtDetailActivity$$ViewInjector {
  /**
   * Must run after the activity's content view is set, because every lookup is required. target is
   * final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final TtDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout without back_img stops injection at this point.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Each view gets its own listener, but the listener only forwards the clicked view, so the
    // switch in onViewClicked decides the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (NoSwipeViewPager) view;
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.currentNum, "field 'currentNum'");
    target.currentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tatalNum, "field 'tatalNum'");
    target.tatalNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastNext, "field 'lastNext' and method 'onViewClicked'");
    target.lastNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.brightness_progressbar, "field 'brightnessProgressbar'");
    target.brightnessProgressbar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progressText, "field 'progressText'");
    target.progressText = (TextView) view;
  }

  /**
   * Called when the binding is torn down so the activity no longer holds the views. The list of
   * fields matches the ones assigned in inject.
   */
  public static void reset(TtDetailActivity target) {
    target.backImg = null;
    target.title = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
    target.viewpager = null;
    target.updata = null;
    target.ll = null;
    target.currentNum = null;
    target.tatalNum = null;
    target.lastNext = null;
    target.brightnessProgressbar = null;
    target.progressText = null;
  }
}
