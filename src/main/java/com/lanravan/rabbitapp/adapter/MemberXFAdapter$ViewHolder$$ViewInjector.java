/*
 * Binds the seven views of an XFbean row by id into the holder and nulls them all in reset. Each
 * findRequiredView call fails with the quoted field name if the layout lacks the id. Each cast
 * requires the view to be of the declared type. Here mMineHeadImg is a plain ImageView, not the
 * Fresco view that HyTestAdapter binds under the same id.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class MemberXFAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MemberXFAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.payTime, "field 'payTime'");
    target.payTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
  }

  public static void reset(MemberXFAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.day = null;
    target.startTime = null;
    target.endTime = null;
    target.payTime = null;
    target.orderNum = null;
    target.price = null;
  }
}
