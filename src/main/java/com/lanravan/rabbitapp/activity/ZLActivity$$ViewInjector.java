/*
 * Wires the views of ZLActivity after its layout is inflated. It stores the back button and the
 * list in the target's fields, and sends clicks on the back button and the publish button to the
 * one onViewClicked handler, which tells them apart by view id. reset clears only the two stored
 * fields.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZLActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.ZLActivity target, Object source) {
    View view;
    // This is a required lookup, so ButterKnife fails the whole injection if this view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = (com.lanravan.rabbitapp.xrecyclerview.XRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.publishImage, "method 'onViewClicked'");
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

  public static void reset(com.lanravan.rabbitapp.activity.ZLActivity target) {
    target.backImg = null;
    target.recyclerView = null;
  }
}
