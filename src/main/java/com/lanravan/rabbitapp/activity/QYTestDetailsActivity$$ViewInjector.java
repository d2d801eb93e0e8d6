/*
 * Binds the views of QYTestDetailsActivity to its fields and routes the back button's clicks to
 * the activity. inject looks up each view by its R.id in source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on target. reset later sets the same ten
 * fields back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class QYTestDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.QYTestDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description is used
    // in that error so it names the binding that broke.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    // backImg is bound both as a field and as a click source, so its description names the method
    // too.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The listener passes the clicked view on unchanged, and onViewClicked then picks its action
    // from that view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = (TextView) view;
    view = finder.findRequiredView(source, R.id.numRecycler, "field 'numRecycler'");
    target.numRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.numLl, "field 'numLl'");
    target.numLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.peopleRecycler, "field 'peopleRecycler'");
    target.peopleRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.peopleLl, "field 'peopleLl'");
    target.peopleLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * Clears only the fields that inject set; the click listener stays attached to the back view
   * itself.
   */
  public static void reset(com.lanravan.rabbitapp.activity.QYTestDetailsActivity target) {
    target.headImage = null;
    target.backImg = null;
    target.re = null;
    target.title = null;
    target.other = null;
    target.numRecycler = null;
    target.numLl = null;
    target.peopleRecycler = null;
    target.peopleLl = null;
    target.ll = null;
  }
}
