/*
 * Binds the views of a LoginActivity's layout to its fields and sets up its click handling. inject
 * must run once the layout exists, and reset undoes only the field part. inject looks up each view
 * by id in source through the ButterKnife finder and casts it to the field's widget type. For
 * seven of the eleven views it also installs a listener that hands the tapped view to
 * target.onViewClicked, which tells the views apart by id.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class LoginActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and each listener holds the
   * activity for as long as its view keeps the listener. If source lacks one of these ids,
   * findRequiredView fails with the quoted description, so every id here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.LoginActivity target, Object source) {
    // Reused for each lookup that also needs a listener; lookups without a listener assign
    // straight to the field.
    View view;
    view = finder.findRequiredView(source, R.id.wxImage, "field 'wxImage' and method 'onViewClicked'");
    target.wxImage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qqImage, "field 'qqImage' and method 'onViewClicked'");
    target.qqImage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // rule_image gets no listener of its own; the activity flips its picture when the surrounding
    // rule_re is tapped.
    target.ruleImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.rule_image, "field 'ruleImage'");
    view = finder.findRequiredView(source, R.id.rule_re, "field 'ruleRe' and method 'onViewClicked'");
    target.ruleRe = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rule_text, "field 'ruleText' and method 'onViewClicked'");
    target.ruleText = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rule1_text, "field 'rule1Text' and method 'onViewClicked'");
    target.rule1Text = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two text inputs are bound only as fields; the activity reads their text when the code or
    // login button is tapped.
    target.usename = (android.widget.EditText) finder.findRequiredView(source, R.id.usename, "field 'usename'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
    target.getcodeText = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // loginLl is bound only as a field; the activity uses it as the anchor view for its popups.
    target.loginLl = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
  }

  /**
   * Sets all eleven bound fields back to null. Listeners already attached to the views are left in
   * place, and calling inject again looks every view up afresh.
   */
  public static void reset(com.lanravan.rabbitapp.activity.LoginActivity target) {
    target.wxImage = null;
    target.qqImage = null;
    target.ruleImage = null;
    target.ruleRe = null;
    target.ruleText = null;
    target.rule1Text = null;
    target.usename = null;
    target.password = null;
    target.getcodeText = null;
    target.reLogin = null;
    target.loginLl = null;
  }
}
