/*
 * Binds each view field of a FreeTestListActivity from a layout source and clears them again.
 * inject looks up every resource id through the ButterKnife Finder, casts the result to the
 * field's declared type and stores it on the target. reset nulls the same seventeen fields. The
 * refresh button's click listener forwards to the activity's onViewClicked, so that click does
 * nothing until inject has run.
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

public class FreeTestListActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so every
   * id here must exist in the bound layout. A view of the wrong class fails instead with a
   * ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final FreeTestListActivity target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    // The lookup and cast are done in one expression here, without the shared view variable, and
    // give the same result as the paired steps around it.
    target.headViewRe = (RelativeLayout) finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'");
    target.homeNoSuccessImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'");
    target.homeTextRefresh = (TextView) view;
    view = finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'");
    target.textReshre = (TextView) view;
    // The description names both the field and the click method, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh' and method 'onViewClicked'");
    target.homeButtonRefresh = (RelativeLayout) view;
    // The anonymous listener captures the final target, so clicks reach the same activity instance
    // that was passed to inject.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.locatedRe = (LinearLayout) finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'");
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (XRecyclerView) view;
  }

  /**
   * Drops the activity's references to its views; any field read after reset yields null, so the
   * views must not be used again until the next inject.
   */
  public static void reset(FreeTestListActivity target) {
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
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
    target.mRecyclerview = null;
  }
}
