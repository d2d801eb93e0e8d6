/*
 * Binds the views of TestResultActivity's layout to its fields and wires up their click handling.
 * inject looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. Five of those views (sendText, back_img, finish, writeRe and shareRe) also
 * get a listener that passes the clicked view to target.onViewClicked, which tells them apart by
 * id. reset sets to null every field that inject fills. inject has to run before the activity
 * reads any of these fields.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class TestResultActivity$$ViewInjector {
  /**
   * The description string given to findRequiredView names the field, and the method if there is
   * one, so that a missing id can be reported. Each cast assumes the layout gives that id a widget
   * of the field's type; any other type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final TestResultActivity target, Object source) {
    View view;
    // The same local view is reused for each lookup that also needs a listener. target is final so
    // the anonymous listeners can capture it.
    view = finder.findRequiredView(source, R.id.sendText, "field 'sendText' and method 'onViewClicked'");
    target.sendText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.sendLL = (LinearLayout) finder.findRequiredView(source, R.id.sendLL, "field 'sendLL'");
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // back_img is cast to LinearLayout, so the layout element with that id must be a LinearLayout.
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Views that get no listener are cast and stored straight away, without the local variable.
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.writeRe, "field 'writeRe' and method 'onViewClicked'");
    target.writeRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shareRe, "field 'shareRe' and method 'onViewClicked'");
    target.shareRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.otherLl = (LinearLayout) finder.findRequiredView(source, R.id.other_ll, "field 'otherLl'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.likeLL, "field 'likeLL'");
    target.likeLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.talkNum, "field 'talkNum'");
    target.talkNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.talkRecycler, "field 'talkRecycler'");
    // This cast is to the app's XRecyclerView rather than a plain RecyclerView, so the layout must
    // declare that class for talkRecycler.
    target.talkRecycler = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.talkLL, "field 'talkLL'");
    target.talkLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = (EditText) view;
  }

  /**
   * Only the field references are cleared. The listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(TestResultActivity target) {
    target.sendText = null;
    target.sendLL = null;
    target.re = null;
    target.backImg = null;
    target.finish = null;
    target.webview = null;
    target.writeRe = null;
    target.shareRe = null;
    target.otherLl = null;
    target.recycler = null;
    target.likeLL = null;
    target.talkNum = null;
    target.talkRecycler = null;
    target.talkLL = null;
    target.scrollView = null;
    target.ll = null;
    target.edittext = null;
  }
}
