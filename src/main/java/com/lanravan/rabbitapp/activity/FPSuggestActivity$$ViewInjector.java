/*
 * Binds the views of FPSuggestActivity's layout to its fields and sends their clicks to one
 * handler. inject looks up each view by id in source through the ButterKnife Finder, casts it to
 * the field's type and assigns it. For the seven clickable views it also attaches a listener that
 * forwards the clicked view to target.onViewClicked. reset sets every bound field back to null, so
 * inject must run before the activity touches those fields.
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

public class FPSuggestActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is missing from the layout, and the quoted
   * description names the field and method in that error. For clickable views the same view
   * reference is used both for the cast and for the listener.
   */
  public static void inject(ButterKnife.Finder finder, final FPSuggestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // The cast must match the declared field type; a layout element of another class fails here
    // with a ClassCastException.
    target.backImg = (LinearLayout) view;
    // Every listener in this method forwards to the one onViewClicked method, which tells the
    // sources apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fpTYpe, "field 'fpTYpe' and method 'onViewClicked'");
    target.fpTYpe = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grText, "field 'grText' and method 'onViewClicked'");
    target.grText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qyText, "field 'qyText' and method 'onViewClicked'");
    target.qyText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // These fields are only assigned, with no listener, because onViewClicked does not handle
    // their ids.
    target.fpttText = (EditText) finder.findRequiredView(source, R.id.fpttText, "field 'fpttText'");
    target.nsrText = (EditText) finder.findRequiredView(source, R.id.nsrText, "field 'nsrText'");
    target.money = (TextView) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.editMoney = (EditText) finder.findRequiredView(source, R.id.editMoney, "field 'editMoney'");
    target.phone = (EditText) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.llTt = (LinearLayout) finder.findRequiredView(source, R.id.ll_tt, "field 'llTt'");
    target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.llSh = (LinearLayout) finder.findRequiredView(source, R.id.ll_sh, "field 'llSh'");
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.kpsmText = (TextView) finder.findRequiredView(source, R.id.kpsmText, "field 'kpsmText'");
  }

  /**
   * Clears each of the fields that inject assigned. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(FPSuggestActivity target) {
    target.backImg = null;
    target.updata = null;
    target.fpTYpe = null;
    target.grText = null;
    target.qyText = null;
    target.fpttText = null;
    target.nsrText = null;
    target.money = null;
    target.editMoney = null;
    target.phone = null;
    target.image = null;
    target.view1 = null;
    target.llTt = null;
    target.view2 = null;
    target.llSh = null;
    target.rule = null;
    target.kpsmText = null;
  }
}
