/*
 * Binds GLFragment's view fields and click handling through ButterKnife's Finder, which
 * ButterKnife.inject and ButterKnife.reset in GLFragment reach for this class. inject looks up six
 * required views by id, casts each into its field, and gives name, superImage and searchRe a
 * listener that forwards to target.onViewClicked. reset nulls the same six fields so the fragment
 * holds no views once its view is destroyed.
 */
package com.lanravan.rabbitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class GLFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GLFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = (TextView) view;
    // The listener captures the final target, so each click on this view goes to
    // target.onViewClicked with the clicked view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage' and method 'onViewClicked'");
    target.superImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_gl, "field 'head_gl'");
    target.head_gl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_recyclerviw, "field 'homeRecyclerviw'");
    target.homeRecyclerviw = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.searchRe, "field 'searchRe' and method 'onViewClicked'");
    target.searchRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, and only those fields; listeners stay on the detached
   * views.
   */
  public static void reset(GLFragment target) {
    target.name = null;
    target.superImage = null;
    target.llName = null;
    target.head_gl = null;
    target.homeRecyclerviw = null;
    target.searchRe = null;
  }
}
