/*
 * Binds the views of SearchGLSecoundActivity's layout to its fields, wires click handling and
 * clears those fields again. inject looks up each id in source through the finder and casts the
 * view to the field's declared type. The search and clearImage views both forward clicks to the
 * target's single onViewClicked, which tells them apart by view id. reset sets the same twelve
 * fields back to null.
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
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class SearchGLSecoundActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes injection fail,
   * and the quoted text names the field in the error. A view of another class fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final SearchGLSecoundActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    // The nocontent_re id is stored in the field locatedRe, which the activity shows when a search
    // returns nothing or fails.
    view = finder.findRequiredView(source, R.id.nocontent_re, "field 'locatedRe'");
    target.locatedRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.hot_recyclerview, "field 'hotRecyclerview'");
    target.hotRecyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clearImage, "field 'clearImage' and method 'onViewClicked'");
    target.clearImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delect, "field 'delect'");
    target.delect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hot_recyclerview1, "field 'hotRecyclerview1'");
    target.hotRecyclerview1 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.hotLL, "field 'hotLL'");
    target.hotLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.historyLL, "field 'historyLL'");
    target.historyLL = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so the target holds no view references
   * afterwards. The click listeners set in inject stay on the views themselves.
   */
  public static void reset(SearchGLSecoundActivity target) {
    target.edit = null;
    target.search = null;
    target.image = null;
    target.locatedRe = null;
    target.recyclerview = null;
    target.hotRecyclerview = null;
    target.ll = null;
    target.clearImage = null;
    target.delect = null;
    target.hotRecyclerview1 = null;
    target.hotLL = null;
    target.historyLL = null;
  }
}
