/*
 * Binds the personal-profile screen's views to fields of PersonalActivity and sends their clicks
 * to one handler. inject looks up each view id in source through the Finder, casts it to the
 * field's type and stores it on the target. For the six clickable views it also registers a
 * listener that forwards to target.onViewClicked. reset nulls the same eleven fields, so inject
 * must run before the activity reads them.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class PersonalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.PersonalActivity target, Object source) {
    View view;
    // The description string names the field and the method, so a layout without this id produces
    // an error that says which binding failed.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // The cast is unchecked beyond Java's own cast, so a view of another type under this id throws
    // ClassCastException here.
    target.backImg = (android.widget.LinearLayout) view;
    // Each listener passes the clicked view on, which lets onViewClicked switch on its id to tell
    // the six sources apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xfText, "field 'xfText' and method 'onViewClicked'");
    target.xfText = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = (com.facebook.drawee.view.SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // text1 is bound but gets no listener, so it is cast straight from the lookup without going
    // through view.
    target.text1 = (android.widget.TextView) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.birthdayLL, "field 'birthdayLL' and method 'onViewClicked'");
    target.birthdayLL = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.text4 = (android.widget.TextView) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.placeLL, "field 'placeLL' and method 'onViewClicked'");
    target.placeLL = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.name = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sexLL, "field 'sexLL' and method 'onViewClicked'");
    target.sexLL = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, but does not remove the click listeners already attached
   * to the views themselves.
   */
  public static void reset(com.lanravan.rabbitapp.activity.PersonalActivity target) {
    target.backImg = null;
    target.xfText = null;
    target.headImage = null;
    target.text1 = null;
    target.sex = null;
    target.text3 = null;
    target.birthdayLL = null;
    target.text4 = null;
    target.placeLL = null;
    target.name = null;
    target.sexLL = null;
  }
}
