/*
 * Attaches each view field of BindQQActivity to the view found by its id in source, and points the
 * code-request and login views at the activity's onViewClicked handler. The fields stay null until
 * inject has run, and reset sets every one of them back to null. Each lookup passes a string
 * naming the field, and the method where there is one, so that ButterKnife's error can say which
 * binding failed when a required id is missing.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class BindQQActivity$$ViewInjector {
  /**
   * Looks up each id in turn and casts the result to the field's declared type. A layout whose
   * view under one of these ids has a different type fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BindQQActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_back_tv, "field 'nextBackTv'");
    target.nextBackTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    target.headViewRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.usename, "field 'usename'");
    target.usename = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    // This view is stored in a field and also gets a click listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
    target.getcodeText = (TextView) view;
    // The listener passes the clicked view on so that onViewClicked can branch on its id. reLogin
    // below is wired the same way.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginLl, "field 'loginLl'");
    target.loginLl = (LinearLayout) view;
  }

  /**
   * Sets all sixteen fields that inject assigned back to null, so the activity no longer holds
   * references to the views.
   */
  public static void reset(BindQQActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextBackTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.view = null;
    target.headViewRe = null;
    target.headView = null;
    target.usename = null;
    target.password = null;
    target.getcodeText = null;
    target.reLogin = null;
    target.loginLl = null;
  }
}
