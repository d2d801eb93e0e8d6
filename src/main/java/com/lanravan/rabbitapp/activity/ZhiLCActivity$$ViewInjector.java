/*
 * Binds ZhiLCActivity's four annotated view fields to views found in a source and sends clicks on
 * three of them to its onViewClicked; reset nulls the same four fields again.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class ZhiLCActivity$$ViewInjector {
  /**
   * Each view is looked up by id, cast to the field's declared type and stored. ButterKnife's
   * finder throws when an id is missing and puts the quoted description in its message, so a
   * layout lacking one of these ids fails here rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final ZhiLCActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gthImage, "field 'gthImage' and method 'onViewClicked'");
    target.gthImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jlRe, "field 'jlRe' and method 'onViewClicked'");
    target.jlRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The recycler view gets a field only and no click listener, since taps on its rows are
    // handled through the adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(ZhiLCActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.gthImage = null;
    target.jlRe = null;
  }
}
