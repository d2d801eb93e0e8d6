/*
 * Connects the views of GotZLDetialActivity's layout to its fields and sends their clicks back to
 * it. inject looks up each view by id in the given source, casts it to the field's widget type and
 * stores it on the target. Three of those views also get a click listener that calls the target's
 * onViewClicked with the clicked view. reset sets the bound fields back to null, so inject must
 * run before the fields are used and reset only after that.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class GotZLDetialActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, and the click method where one is wired,
   * which ButterKnife uses in its error when a required view is missing. The cast that follows
   * must match the widget type in the layout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final GotZLDetialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The listener reaches the activity through the final parameter, so one instance handles
    // clicks for back_img, collectText and bqRe, and onViewClicked tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
    target.collectText = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
    target.jpImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeNmae, "field 'typeNmae'");
    target.typeNmae = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeImage, "field 'typeImage'");
    target.typeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_zl, "field 'llZl'");
    target.llZl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bqRe, "field 'bqRe' and method 'onViewClicked'");
    target.bqRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tsText, "field 'tsText'");
    target.tsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadRe, "field 'loadRe'");
    target.loadRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * Clears all fourteen fields that inject set; listeners already attached to the views are left
   * in place.
   */
  public static void reset(GotZLDetialActivity target) {
    target.backImg = null;
    target.collectText = null;
    target.title = null;
    target.jpImg = null;
    target.num = null;
    target.name = null;
    target.typeNmae = null;
    target.typeImage = null;
    target.type = null;
    target.llZl = null;
    target.bqRe = null;
    target.tsText = null;
    target.loadRe = null;
    target.ll = null;
  }
}
