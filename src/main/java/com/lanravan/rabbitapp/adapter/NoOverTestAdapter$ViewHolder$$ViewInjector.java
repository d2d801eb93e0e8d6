/*
 * Assigns the eleven views of NoOverTestAdapter's holder by finding each id in the source view and
 * casting it to the field's widget type. findRequiredView raises an error containing the quoted
 * field description when an id is absent. reset nulls the same fields in the same order so the
 * holder drops its view references.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class NoOverTestAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoOverTestAdapter.ViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (TextView) view;
    // goFinsh and goHY are the two action labels whose visibility NoOverTestAdapter switches per
    // row.
    view = finder.findRequiredView(source, R.id.goFinsh, "field 'goFinsh'");
    target.goFinsh = (TextView) view;
    view = finder.findRequiredView(source, R.id.goHY, "field 'goHY'");
    target.goHY = (TextView) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  public static void reset(NoOverTestAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.type = null;
    target.reType = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.testNum = null;
    target.progress = null;
    target.goFinsh = null;
    target.goHY = null;
    target.lcardview = null;
  }
}
