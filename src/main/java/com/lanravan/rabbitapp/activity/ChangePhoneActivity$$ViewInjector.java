/*
 * Binds ChangePhoneActivity's view fields to the views of its layout and wires up its click
 * handler. inject looks up each id through the Butter Knife finder in the given source, casts the
 * view to the field's type and stores it on the target. The views for back_img, getcode_text and
 * re_login also get a listener that forwards every click to target.onViewClicked. reset nulls
 * every field that inject set, so inject is called first and reset later.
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

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ChangePhoneActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source, so a layout lacking any of these ids stops injection at that
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.ChangePhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (ImageView) view;
    // The listener captures the final target, so clicks reach whichever activity was passed in,
    // even after reset has nulled its fields.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    // R.id.view is stored without a cast because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    target.headViewRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_ts, "field 'titleTs'");
    target.titleTs = (TextView) view;
    view = finder.findRequiredView(source, R.id.usename, "field 'usename'");
    target.usename = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    // getcode_text shares onViewClicked with back_img and re_login; the handler tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
    target.getcodeText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata'");
    target.updata = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = (RelativeLayout) view;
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

  /**
   * Only the field references are cleared; the click listeners set by inject stay on the views.
   */
  public static void reset(com.lanravan.rabbitapp.activity.ChangePhoneActivity target) {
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
    target.titleTs = null;
    target.usename = null;
    target.password = null;
    target.getcodeText = null;
    target.updata = null;
    target.reLogin = null;
  }
}
