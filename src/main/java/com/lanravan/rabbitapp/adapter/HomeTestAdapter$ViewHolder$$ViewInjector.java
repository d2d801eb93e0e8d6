/*
 * Binds the eight fields of HomeTestAdapter.ViewHolder to the views with matching ids in an
 * inflated item, and reset nulls them again. inject has to run before the adapter binds data,
 * because onBindViewHolder_ writes straight into these fields.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class HomeTestAdapter$ViewHolder$$ViewInjector {
  /**
   * The source is the item root passed to ButterKnife.inject. Each required lookup reports the
   * quoted field name if its id is missing, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final HomeTestAdapter.ViewHolder target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
    target.reType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  /**
   * Clears all eight references.
   */
  public static void reset(HomeTestAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.title = null;
    target.content = null;
    target.testNum = null;
    target.goText = null;
    target.type = null;
    target.reType = null;
    target.lcardview = null;
  }
}
