/*
 * Looks up six views of a TestActivity by id through a ButterKnife Finder, casts each one to its
 * declared widget type and stores it in the activity's package-visible fields. Clicks on three of
 * them are routed to target.onViewClicked. reset sets the same six fields back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class TestActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description string that ButterKnife puts into its error
   * when the id is absent from source. All six ids must therefore exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (TextView) view;
    // The listener captures the final target, so any click calls onViewClicked, which then tells
    // the three views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.searchRe, "field 'searchRe' and method 'onViewClicked'");
    target.searchRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage' and method 'onViewClicked'");
    target.superImage = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_gl, "field 'headGl'");
    target.headGl = (LinearLayout) view;
  }

  /**
   * This method clears exactly the fields that inject assigns.
   */
  public static void reset(TestActivity target) {
    target.recyclerView = null;
    target.backImg = null;
    target.searchRe = null;
    target.superImage = null;
    target.llName = null;
    target.headGl = null;
  }
}
