/*
 * Binds three views of ProjectActivity by id and sends clicks on back_img and searchRe to its
 * onViewClicked method. ButterKnife.inject in the activity's onCreate reaches this inject method,
 * and reset clears the same fields again.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class ProjectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the activity's layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchRe, "field 'searchRe' and method 'onViewClicked'");
    target.searchRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(ProjectActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.searchRe = null;
  }
}
