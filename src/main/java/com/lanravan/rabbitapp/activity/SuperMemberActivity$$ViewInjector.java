/*
 * Binds the views of the SuperMemberActivity layout to that activity's fields, and sends clicks
 * from six of those views to its single onViewClicked handler. inject looks up each view by
 * resource id through the Finder and casts it to the field's declared type. For clickable views it
 * also attaches a listener that passes the clicked view on. reset sets the eleven stored fields
 * back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SuperMemberActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id stops the bind with an error that quotes the
   * description string naming the field or method. A view whose real type differs from the field's
   * type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SuperMemberActivity target, Object source) {
    // One local is reused for each lookup so the same reference can be both stored and given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (android.widget.LinearLayout) view;
    // The listener captures the final target and forwards the clicked view, and onViewClicked
    // tells the sources apart by view id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This view needs no listener, so the lookup result is cast and assigned in one step.
    target.mMineHeadImg = (com.facebook.drawee.view.SimpleDraweeView) finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerview1, "field 'recyclerview1'");
    // The cast is to SimpleDraweeView, matching the declared type of recyclerview1.
    target.recyclerview1 = (com.facebook.drawee.view.SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.showText, "field 'showText' and method 'onViewClicked'");
    target.showText = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xfText, "field 'xfText' and method 'onViewClicked'");
    target.xfText = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.name = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage'");
    target.superImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.goToPay, "field 'goToPay' and method 'onViewClicked'");
    target.goToPay = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.xzText = (android.widget.TextView) finder.findRequiredView(source, R.id.xzText, "field 'xzText'");
    // shareImage and ruleText only get click listeners and are never stored, so reset has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.shareImage, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ruleText, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, and the listeners attached in inject stay on the views.
   */
  public static void reset(SuperMemberActivity target) {
    target.backImg = null;
    target.mMineHeadImg = null;
    target.recyclerview = null;
    target.recyclerview1 = null;
    target.showText = null;
    target.xfText = null;
    target.name = null;
    target.superImage = null;
    target.time = null;
    target.goToPay = null;
    target.xzText = null;
  }
}
