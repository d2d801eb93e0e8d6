/*
 * Binds GotZLActivity's layout views to its fields. inject looks up each view by id through the
 * Finder and casts it to the field's type. Only back_img also gets a click listener, which
 * forwards to target.onViewClicked. reset sets each bound field back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class GotZLActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, and its error includes the description given here,
   * so all seven ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.GotZLActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The only listener wired here, matching the single id in the activity's @OnClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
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
  }

  /**
   * Clears the same seven fields inject sets; keep the two lists in step.
   */
  public static void reset(com.lanravan.rabbitapp.activity.GotZLActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
  }
}
