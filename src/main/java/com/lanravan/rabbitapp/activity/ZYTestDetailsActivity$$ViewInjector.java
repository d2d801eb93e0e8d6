/*
 * Binds the views of ZYTestDetailsActivity for ButterKnife. inject looks up 28 views by resource
 * id in source through the given Finder, casts each one to the type of its field and stores it in
 * target. Six of those views also get a click listener that hands the clicked view to
 * target.onViewClicked. reset sets the same 28 fields back to null. The ids and fields here must
 * stay in step with the @InjectView and @OnClick annotations on the activity, or binding fails or
 * a click goes unhandled.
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

public class ZYTestDetailsActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so binding stops with an error at the first id that is not
   * found in source. Each id listed here must therefore be present in the activity's layout before
   * inject is called.
   */
  public static void inject(final ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.ZYTestDetailsActivity target, Object source) {
    View view;
    // The third argument only describes the binding for the error raised when the view is missing.
    // It names both the field and the click method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // The cast must match the element type in the layout. A mismatch throws ClassCastException at
    // bind time, not later when the field is used.
    target.backImg = (LinearLayout) view;
    // Each of the six clickable views gets its own anonymous listener, but all of them forward to
    // the single onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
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
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Assigning the result directly or through the view variable has the same effect. view only
    // matters where a listener is attached after the cast.
    target.re = (RelativeLayout) finder.findRequiredView(source, R.id.re, "field 're'");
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
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.circularProgressView1 = (CircularProgressView) finder.findRequiredView(source, R.id.circularProgressView1, "field 'circularProgressView1'");
    view = finder.findRequiredView(source, R.id.circularProgressView2, "field 'circularProgressView2'");
    target.circularProgressView2 = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.circularProgressView3, "field 'circularProgressView3'");
    target.circularProgressView3 = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.webLL, "field 'webLL'");
    target.webLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.Re1, "field 'Re1' and method 'onViewClicked'");
    target.Re1 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.text3 = (TextView) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.Re2, "field 'Re2' and method 'onViewClicked'");
    target.Re2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ll = (LinearLayout) finder.findRequiredView(source, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text9 = (TextView) view;
    view = finder.findRequiredView(source, R.id.llbar, "field 'llbar'");
    target.llbar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.num1, "field 'num1'");
    target.num1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.num2, "field 'num2'");
    target.num2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.num3, "field 'num3'");
    target.num3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no references to
   * its views after unbinding. Any of these fields read after this call is null.
   */
  public static void reset(com.lanravan.rabbitapp.activity.ZYTestDetailsActivity target) {
    target.backImg = null;
    target.collect = null;
    target.share = null;
    target.re = null;
    target.title = null;
    target.other = null;
    target.testNew = null;
    target.circularProgressView1 = null;
    target.circularProgressView2 = null;
    target.circularProgressView3 = null;
    target.webview = null;
    target.webLL = null;
    target.text1 = null;
    target.text2 = null;
    target.Re1 = null;
    target.text3 = null;
    target.text4 = null;
    target.Re2 = null;
    target.ll = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
    target.llbar = null;
    target.headImage = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.llBottom = null;
  }
}
