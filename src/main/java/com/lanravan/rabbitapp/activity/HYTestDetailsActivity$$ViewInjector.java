/*
 * Binds each view of the test-details layout to the matching field of a HYTestDetailsActivity and
 * routes clicks on five of those views to that activity's single onViewClicked handler. inject
 * runs once the layout exists, since every lookup is required, and reset later nulls the same
 * fields. The activity then reads and updates the views only through these fields, and tells the
 * clicked views apart by their ids.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.CircularProgressView;

public class HYTestDetailsActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is missing from the
   * source, so every id listed here must exist in the inflated layout. The cast on the next line
   * fails if the view there has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final HYTestDetailsActivity target, Object source) {
    // One local is reused for every lookup; each field gets the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    // back_img is both stored and made clickable; the description names the field and the method
    // for the lookup error.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The anonymous listener captures the final target, so each click reaches the same activity
    // instance and passes the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // collect, share, testNew and getSuperRe below follow the same pattern as back_img and share
    // the one handler.
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Plain bindings with no listener; the activity only sets text, visibility or images on these.
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNew, "field 'testNew' and method 'onViewClicked'");
    target.testNew = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num1, "field 'num1'");
    target.num1 = (TextView) view;
    // The three progress rings are cast to the app's CircularProgressView, so the layout must use
    // that class for these ids.
    view = finder.findRequiredView(source, R.id.circularProgressView1, "field 'circularProgressView1'");
    target.circularProgressView1 = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.num2, "field 'num2'");
    target.num2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.circularProgressView2, "field 'circularProgressView2'");
    target.circularProgressView2 = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = (TextView) view;
    view = finder.findRequiredView(source, R.id.num3, "field 'num3'");
    target.num3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.circularProgressView3, "field 'circularProgressView3'");
    target.circularProgressView3 = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text9 = (TextView) view;
    view = finder.findRequiredView(source, R.id.llbar, "field 'llbar'");
    target.llbar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.webLL, "field 'webLL'");
    target.webLL = (LinearLayout) view;
    // getSuper is bound without a click listener; only its container getSuperRe handles taps.
    view = finder.findRequiredView(source, R.id.getSuper, "field 'getSuper'");
    target.getSuper = (TextView) view;
    view = finder.findRequiredView(source, R.id.getSuperRe, "field 'getSuperRe' and method 'onViewClicked'");
    target.getSuperRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hyLL, "field 'hyLL'");
    target.hyLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order. It does not remove the click
   * listeners set on the views.
   */
  public static void reset(HYTestDetailsActivity target) {
    target.headImage = null;
    target.backImg = null;
    target.collect = null;
    target.share = null;
    target.re = null;
    target.title = null;
    target.other = null;
    target.testNew = null;
    target.num1 = null;
    target.circularProgressView1 = null;
    target.text7 = null;
    target.num2 = null;
    target.circularProgressView2 = null;
    target.text8 = null;
    target.num3 = null;
    target.circularProgressView3 = null;
    target.text9 = null;
    target.llbar = null;
    target.webview = null;
    target.webLL = null;
    target.getSuper = null;
    target.getSuperRe = null;
    target.hyLL = null;
    target.ll = null;
  }
}
