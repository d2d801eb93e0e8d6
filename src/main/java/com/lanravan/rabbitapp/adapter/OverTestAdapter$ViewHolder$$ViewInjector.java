/*
 * Binds the nine views of OverTestAdapter's holder, each looked up by id in the source view and
 * cast to its field's type, failing with the quoted field description if an id is missing. reset
 * clears the same fields to null.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class OverTestAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view handed to ButterKnife.inject by the holder constructor. The lookups run
   * in field order, so the first missing id stops the rest from being assigned.
   */
  public static void inject(ButterKnife.Finder finder, final OverTestAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
    target.reType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.goText, "field 'goText'");
    target.goText = (TextView) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  public static void reset(OverTestAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.type = null;
    target.reType = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.testNum = null;
    target.goText = null;
    target.lcardview = null;
  }
}
