/*
 * Binds the views of BindWXActivity's layout to its fields and wires its two clickable views, then
 * lets those references be released. inject looks up each listed id through the finder, casts the
 * result to the field's type and stores it on the target. reset sets the same sixteen fields back
 * to null. inject must run before the activity touches any of these fields, and reset undoes
 * exactly the assignments inject made.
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

public class BindWXActivity$$ViewInjector {
  /**
   * The target is final so the anonymous click listeners below can call back into it; source is
   * passed unchanged to every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final BindWXActivity target, Object source) {
    View view;
    // Every id goes through findRequiredView, so a missing view stops injection instead of leaving
    // a null field; the quoted text names the field in that failure.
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
    // No cast is needed here because the field is declared as a plain View.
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
    // This view and re_login each get a listener that forwards to target.onViewClicked, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
    target.getcodeText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginLl, "field 'loginLl'");
    target.loginLl = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigned; the click listeners already set on the views are not
   * removed.
   */
  public static void reset(BindWXActivity target) {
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
