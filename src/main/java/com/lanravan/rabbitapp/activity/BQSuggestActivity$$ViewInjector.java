/*
 * Binds the ten views of the suggestion screen to the activity's fields and sends clicks on five
 * of them to the activity. inject looks up each view by id with findRequiredView, casts it to the
 * field's type and stores it on target. For backImg, updata, type, image and bqText it also adds a
 * listener that forwards the clicked view to target.onViewClicked, which then acts on the view's
 * id. reset sets the same ten fields back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class BQSuggestActivity$$ViewInjector {
  /**
   * source is what the finder searches for each id. findRequiredView fails with the given
   * description string when an id is absent, so every id listed here must exist in the layout that
   * source holds.
   */
  public static void inject(ButterKnife.Finder finder, final BQSuggestActivity target, Object source) {
    View view;
    // The one local view is reused for every lookup. Each listener captures the final target and
    // takes the clicked view as its argument, so reassigning view afterwards does not change
    // earlier listeners.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // Each cast must match the view's real type in the layout, or it throws ClassCastException.
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bqText, "field 'bqText' and method 'onViewClicked'");
    target.bqText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned, so the activity no longer points at those
   * views.
   */
  public static void reset(BQSuggestActivity target) {
    target.backImg = null;
    target.suggestEt = null;
    target.num = null;
    target.mRecyclerview = null;
    target.updata = null;
    target.type = null;
    target.email = null;
    target.phone = null;
    target.image = null;
    target.bqText = null;
  }
}
