/*
 * Binds the nine views of a test-list row by id into the holder's fields, and reset sets all nine
 * back to null so the holder drops its view references. Each lookup goes through findRequiredView,
 * which fails with the quoted field name when the row layout lacks that id. Each cast then
 * requires the found view to be of the declared class, such as LCardView or Fresco's
 * SimpleDraweeView.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class HyTestAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HyTestAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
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
   * Must clear every field that inject sets, or a reset holder keeps a reference to a view from
   * the old layout.
   */
  public static void reset(HyTestAdapter.ViewHolder target) {
    target.checkbox = null;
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
