/*
 * Binds the views of the ShopDetailsActivity layout to that activity's fields and wires its click
 * handling. inject looks up each view by id through the Finder, casts it to the field's declared
 * type and stores it on the target. The views for back_img, homeButtonRefresh and sureRe also get
 * a listener that forwards the click to target.onViewClicked, so that one method tells the three
 * apart by view id. reset later sets the same fields back to null, but it leaves the listeners
 * attached to the views.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.lanravan.rabbitapp.R;

public class ShopDetailsActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail,
   * and the description argument names the field and method in that error. Each cast expects the
   * layout to declare the view with the matching widget type, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final ShopDetailsActivity target, Object source) {
    View view;
    // back_img, homeButtonRefresh and sureRe each get a separate anonymous listener, and all three
    // call the same onViewClicked with the clicked view, so the activity's switch on getId decides
    // what happens.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The local view is reused for each lookup, so only the field assignment right after each call
    // keeps a reference to that view.
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'");
    target.homeNoSuccessImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'");
    target.homeTextRefresh = (TextView) view;
    view = finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'");
    target.textReshre = (TextView) view;
    view = finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh' and method 'onViewClicked'");
    target.homeButtonRefresh = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'");
    target.locatedRe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mHomeBanner, "field 'mHomeBanner'");
    target.mHomeBanner = (XBanner) view;
    view = finder.findRequiredView(source, R.id.indicator_text, "field 'indicatorText'");
    target.indicatorText = (TextView) view;
    view = finder.findRequiredView(source, R.id.bannerRe, "field 'bannerRe'");
    target.bannerRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.webLL, "field 'webLL'");
    target.webLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.myFen, "field 'myFen'");
    target.myFen = (TextView) view;
    view = finder.findRequiredView(source, R.id.myFen1, "field 'myFen1'");
    target.myFen1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.llMoney = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dhText, "field 'dhText'");
    target.dhText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sureRe, "field 'sureRe' and method 'onViewClicked'");
    target.sureRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dwText, "field 'dwText'");
    target.dwText = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
  }

  /**
   * Clears all twenty-two fields that inject assigns, so afterwards any use of them through the
   * activity gives a NullPointerException until inject runs again.
   */
  public static void reset(ShopDetailsActivity target) {
    target.backImg = null;
    target.re = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
    target.mHomeBanner = null;
    target.indicatorText = null;
    target.bannerRe = null;
    target.price = null;
    target.title = null;
    target.webview = null;
    target.webLL = null;
    target.myFen = null;
    target.myFen1 = null;
    target.llMoney = null;
    target.dhText = null;
    target.sureRe = null;
    target.ll = null;
    target.dwText = null;
    target.num = null;
  }
}
