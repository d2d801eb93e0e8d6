/*
 * Binds the splash screen's countdown label, ad image and skip area from a layout source into an
 * ADActivity, and sends clicks on the image and the skip area to its onViewClicked. reset clears
 * the same three fields.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class ADActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.ADActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each id here
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg' and method 'onViewClicked'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_re, "field 'nextRe' and method 'onViewClicked'");
    target.nextRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the view references so the activity no longer points at its views after unbinding.
   */
  public static void reset(com.lanravan.rabbitapp.activity.ADActivity target) {
    target.time = null;
    target.mMineHeadImg = null;
    target.nextRe = null;
  }
}
