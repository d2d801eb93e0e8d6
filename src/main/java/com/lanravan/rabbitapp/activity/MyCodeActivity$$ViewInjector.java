/*
 * Binds the views of MyCodeActivity's layout to its annotated fields. inject looks up each of the
 * seven views by id through the Finder, casts it to the field's declared type and stores it on the
 * activity. Only the back view also gets a click listener. reset clears the same seven fields, so
 * inject and reset must be kept in step with the fields and ids in MyCodeActivity.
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

public class MyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCodeActivity target, Object source) {
    View view;
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding could not be satisfied.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Clicks are forwarded to the activity's onViewClicked, which compares the view id itself.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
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
   * Drops every view reference set by inject so the activity no longer holds its views.
   */
  public static void reset(MyCodeActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
  }
}
