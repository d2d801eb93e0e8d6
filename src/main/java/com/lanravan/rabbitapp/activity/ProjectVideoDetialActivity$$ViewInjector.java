/*
 * Binds the views of ProjectVideoDetialActivity's layout to its fields and sends the clicks of its
 * clickable views to its one onViewClicked handler. inject finds each view by resource id in
 * source, casts it to the field's type and stores it on target. reset sets all the same fields
 * back to null. inject needs the layout to exist already, and the fields are unusable once reset
 * has run.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.MyVideo;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class ProjectVideoDetialActivity$$ViewInjector {
  /**
   * finder decides how source is searched. Every lookup is required, so an id that is missing from
   * the layout stops the binding with an error that quotes the description string. Fields bound
   * before that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectVideoDetialActivity target, Object source) {
    View view;
    // The description names both the field and the click method. It is only used in the error
    // message when back_img cannot be found.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Each clickable view gets its own listener, which passes the clicked view to
    // target.onViewClicked; that method then switches on the view id. Seven ids are wired this
    // way: back_img, sendText, talkBottomNum, collect, buyLL, buyLL1 and superLL.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    // The cast must match the view class used in the layout. If it does not, ClassCastException is
    // thrown here, at binding time, rather than on first use.
    target.videoplayer = (MyVideo) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.projectTitle, "field 'projectTitle'");
    target.projectTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.peopleNum, "field 'peopleNum'");
    target.peopleNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.projectNum, "field 'projectNum'");
    target.projectNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.talkRecycler, "field 'talkRecycler'");
    target.talkRecycler = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.talkLL, "field 'talkLL'");
    target.talkLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.editLL, "field 'editLL'");
    target.editLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sendText, "field 'sendText' and method 'onViewClicked'");
    target.sendText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.talkNum, "field 'talkNum'");
    target.talkNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.editFirst, "field 'editFirst'");
    target.editFirst = (EditText) view;
    view = finder.findRequiredView(source, R.id.talkBottomNum, "field 'talkBottomNum' and method 'onViewClicked'");
    target.talkBottomNum = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.other_ll, "field 'otherLl'");
    target.otherLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buyLL, "field 'buyLL' and method 'onViewClicked'");
    target.buyLL = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.buyLL1, "field 'buyLL1' and method 'onViewClicked'");
    target.buyLL1 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.zjLL, "field 'zjLL'");
    target.zjLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.superLL, "field 'superLL' and method 'onViewClicked'");
    target.superLL = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bottomTextPrice, "field 'bottomTextPrice'");
    target.bottomTextPrice = (TextView) view;
  }

  /**
   * Clears all 27 fields that inject set, so target no longer refers to the views. Click listeners
   * already attached to those views are not removed here.
   */
  public static void reset(ProjectVideoDetialActivity target) {
    target.backImg = null;
    target.videoplayer = null;
    target.mMineHeadImg = null;
    target.name = null;
    target.price = null;
    target.projectTitle = null;
    target.peopleNum = null;
    target.projectNum = null;
    target.recyclerView = null;
    target.talkRecycler = null;
    target.talkLL = null;
    target.ll = null;
    target.editLL = null;
    target.sendText = null;
    target.re = null;
    target.webview = null;
    target.talkNum = null;
    target.editFirst = null;
    target.talkBottomNum = null;
    target.collect = null;
    target.scrollView = null;
    target.otherLl = null;
    target.buyLL = null;
    target.buyLL1 = null;
    target.zjLL = null;
    target.superLL = null;
    target.bottomTextPrice = null;
  }
}
