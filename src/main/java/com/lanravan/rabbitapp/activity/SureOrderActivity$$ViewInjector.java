/*
 * Binds the fourteen view fields of SureOrderActivity from its layout, and sends clicks on the
 * back button, the two payment rows and the pay button to its onViewClicked handler. inject finds
 * each view by resource id, casts it to the field's type and attaches listeners that forward the
 * clicked view. reset sets all fourteen fields back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SureOrderActivity$$ViewInjector {
  /**
   * Each lookup is required, so an absent id ends the bind with an error quoting the description
   * string. A view of a different type than the field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SureOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (android.widget.LinearLayout) view;
    // The listener holds the final target and passes the clicked view through, and onViewClicked
    // separates the sources by id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are cast and assigned directly, without a listener.
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.zkText, "field 'zkText'");
    target.zkText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.oldprice, "field 'oldprice'");
    target.oldprice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.totalprice, "field 'totalprice'");
    target.totalprice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.wxImage, "field 'wxImage'");
    target.wxImage = (android.widget.ImageView) view;
    // wxLL is both stored and clickable, so it gets a field and a listener, as do aliLL and pay.
    view = finder.findRequiredView(source, R.id.wxLL, "field 'wxLL' and method 'onViewClicked'");
    target.wxLL = (android.widget.LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.aliImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.aliImage, "field 'aliImage'");
    view = finder.findRequiredView(source, R.id.aliLL, "field 'aliLL' and method 'onViewClicked'");
    target.aliLL = (android.widget.LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeText = (android.widget.TextView) finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
    target.priceText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // buyRe is stored but gets no listener.
    target.buyRe = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.buyRe, "field 'buyRe'");
  }

  /**
   * Only the field references are cleared, and the click listeners set in inject stay on their
   * views.
   */
  public static void reset(SureOrderActivity target) {
    target.backImg = null;
    target.title = null;
    target.price = null;
    target.zkText = null;
    target.oldprice = null;
    target.totalprice = null;
    target.wxImage = null;
    target.wxLL = null;
    target.aliImage = null;
    target.aliLL = null;
    target.payTypeText = null;
    target.priceText = null;
    target.pay = null;
    target.buyRe = null;
  }
}
