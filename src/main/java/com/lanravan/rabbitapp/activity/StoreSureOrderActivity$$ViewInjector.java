/*
 * Binds the order screen's views and clicks. inject looks up each required view by its resource id
 * in source, casts it to the field's widget type and stores it on target, and attaches a click
 * listener to six of those views. Every listener passes the clicked view to target.onViewClicked,
 * which tells the controls apart by id. reset sets all nineteen view fields back to null, so
 * target no longer holds the views.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class StoreSureOrderActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Each lookup's description string
   * names the field, and the method where there is one, for ButterKnife to use in the error it
   * throws when the id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final StoreSureOrderActivity target, Object source) {
    View view;
    // The back control is stored as a LinearLayout, so a view of another type under this id makes
    // the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Clicks on back, WeChat, Alipay, code, confirm and pay all reach the same handler with the
    // view itself, so that handler has to switch on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without click handling are cast and stored in one step, without going through the
    // shared view variable.
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.allPrice, "field 'allPrice'");
    target.allPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.wxImage, "field 'wxImage'");
    target.wxImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wxLL, "field 'wxLL' and method 'onViewClicked'");
    target.wxLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.aliImage = (ImageView) finder.findRequiredView(source, R.id.aliImage, "field 'aliImage'");
    view = finder.findRequiredView(source, R.id.aliLL, "field 'aliLL' and method 'onViewClicked'");
    target.aliLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.dhmImage = (ImageView) finder.findRequiredView(source, R.id.dhmImage, "field 'dhmImage'");
    view = finder.findRequiredView(source, R.id.dhmLL, "field 'dhmLL' and method 'onViewClicked'");
    target.dhmLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.wrongText = (TextView) finder.findRequiredView(source, R.id.wrongText, "field 'wrongText'");
    // editNum holds the redemption code the user types, and the confirm branch of the click
    // handler reads it.
    view = finder.findRequiredView(source, R.id.editNum, "field 'editNum'");
    target.editNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // llNum and buyRe are the two rows the click handler swaps between code entry and paid
    // purchase.
    target.llNum = (LinearLayout) finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'");
    target.payTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.buyRe = (LinearLayout) finder.findRequiredView(source, R.id.buyRe, "field 'buyRe'");
    view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
    target.priceText = (TextView) view;
  }

  /**
   * After this runs, the activity's view fields are null, and any later code that touches them
   * would throw NullPointerException.
   */
  public static void reset(StoreSureOrderActivity target) {
    target.backImg = null;
    target.title = null;
    target.price = null;
    target.allPrice = null;
    target.wxImage = null;
    target.wxLL = null;
    target.aliImage = null;
    target.aliLL = null;
    target.dhmImage = null;
    target.dhmLL = null;
    target.wrongText = null;
    target.editNum = null;
    target.sure = null;
    target.llNum = null;
    target.imageView = null;
    target.payTypeText = null;
    target.pay = null;
    target.buyRe = null;
    target.priceText = null;
  }
}
