/*
 * Finds six views in source by id through the finder and casts each to the type of its
 * FreeTestAdapter.ViewHolder field. One of them is a Fresco SimpleDraweeView and another an
 * LCardView. reset nulls all six fields, so the holder no longer refers to the row.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class FreeTestAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FreeTestAdapter.ViewHolder target, Object source) {
    View view;
    // The third argument names the field for the finder's error when the id cannot be found.
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.goText, "field 'goText'");
    target.goText = (TextView) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  /**
   * Clears the same six fields that inject sets.
   */
  public static void reset(FreeTestAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.title = null;
    target.content = null;
    target.testNum = null;
    target.goText = null;
    target.lcardview = null;
  }
}
