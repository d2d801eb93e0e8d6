/*
 * Binds ChangeHistoryActivity's view fields to views found by ID in a source object, and sends the
 * back button's clicks to its onViewClicked. reset later clears the same seven fields. inject must
 * run before any of those fields is read.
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

public class ChangeHistoryActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails when the ID is absent from source. Its
   * description string names the field, and the method for back_img, being bound. The result is
   * cast to the field's declared type, so each ID must be a view of that kind.
   */
  public static void inject(ButterKnife.Finder finder, final ChangeHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The listener keeps the final target, so a click calls target.onViewClicked with the clicked
    // view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = ((XRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"));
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
   * Sets every field that inject assigned back to null. The click listener already set on back_img
   * stays on that view.
   */
  public static void reset(ChangeHistoryActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
  }
}
