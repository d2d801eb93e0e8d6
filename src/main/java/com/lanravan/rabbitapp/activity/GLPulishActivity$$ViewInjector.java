/*
 * Binds the views of GLPulishActivity's layout to its fields and sends their clicks to one
 * handler. inject finds each id in source through the finder and casts the view into the matching
 * target field. For five ids it also attaches a listener that forwards to target.onViewClicked,
 * which branches on the view id. reset nulls the same nine fields afterwards; bqText gets a
 * listener but no field, so reset has nothing to clear for it.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class GLPulishActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description that names the field and method. The lookup
   * fails on a missing id, and any fields after that view are left unset.
   */
  public static void inject(final ButterKnife.Finder finder, final GLPulishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // The cast must match the widget type in the layout; otherwise a ClassCastException is thrown
    // here instead of at first use.
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jjsmRe, "field 'jjsmRe' and method 'onViewClicked'");
    target.jjsmRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = (TextView) view;
    view = finder.findRequiredView(source, R.id.sortLL, "field 'sortLL' and method 'onViewClicked'");
    target.sortLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (EditText) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    // bqText is only bound for its click, so the view is not stored on the activity.
    view = finder.findRequiredView(source, R.id.bqText, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * This clears exactly the fields that inject assigned, leaving the activity with no view
   * references.
   */
  public static void reset(GLPulishActivity target) {
    target.backImg = null;
    target.jjsmRe = null;
    target.sort = null;
    target.sortLL = null;
    target.title = null;
    target.num = null;
    target.suggestEt = null;
    target.publish = null;
    target.ll = null;
  }
}
