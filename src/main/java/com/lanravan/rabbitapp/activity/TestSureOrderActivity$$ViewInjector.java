/*
 * Binds the nineteen views of TestSureOrderActivity and connects clicks on back_img, wxLL, aliLL,
 * dhmLL, sure and pay to the activity's single onViewClicked, which tells them apart by id. Every
 * lookup uses findRequiredView, so a missing id throws with the quoted field description. reset
 * nulls every field inject set, in the same order.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class TestSureOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestSureOrderActivity target, Object source) {
    // view is reused: it holds each clickable view only long enough to cast it into its field and
    // attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Every listener passes the clicked view through, so the switch on getId in the activity
    // decides the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.allPrice = (TextView) finder.findRequiredView(source, R.id.allPrice, "field 'allPrice'");
    target.wxImage = (ImageView) finder.findRequiredView(source, R.id.wxImage, "field 'wxImage'");
    view = finder.findRequiredView(source, R.id.wxLL, "field 'wxLL' and method 'onViewClicked'");
    target.wxLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.aliImage = (ImageView) finder.findRequiredView(source, R.id.aliImage, "field 'aliImage'");
    view = finder.findRequiredView(source, R.id.aliLL, "field 'aliLL' and method 'onViewClicked'");
    target.aliLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The dhm row is bound like the others even though initData may later hide it with GONE.
    target.dhmImage = (ImageView) finder.findRequiredView(source, R.id.dhmImage, "field 'dhmImage'");
    view = finder.findRequiredView(source, R.id.dhmLL, "field 'dhmLL' and method 'onViewClicked'");
    target.dhmLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.wrongText = (TextView) finder.findRequiredView(source, R.id.wrongText, "field 'wrongText'");
    target.editNum = (EditText) finder.findRequiredView(source, R.id.editNum, "field 'editNum'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // llNum and buyRe are the two panels the activity swaps when a method is chosen: code entry
    // versus the pay area.
    target.llNum = (LinearLayout) finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.payTypeText = (TextView) finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.buyRe = (LinearLayout) finder.findRequiredView(source, R.id.buyRe, "field 'buyRe'");
    target.priceText = (TextView) finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
  }

  /**
   * Nulls all nineteen fields; listeners set on the views are not removed here.
   */
  public static void reset(TestSureOrderActivity target) {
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
