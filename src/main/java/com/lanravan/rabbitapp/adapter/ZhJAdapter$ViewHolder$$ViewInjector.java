/*
 * Binds the five views of a ZhJAdapter.ViewHolder by id from a source view, and can clear those
 * references again.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZhJAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails when the id is missing, and the quoted text
   * names the field in that error. Each result is cast to the holder's field type, so a layout
   * with a different view class at that id throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ZhJAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeText, "field 'typeText'");
    target.typeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
    target.reType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls every bound field so the holder no longer holds references to its views.
   */
  public static void reset(ZhJAdapter.ViewHolder target) {
    target.num = null;
    target.title = null;
    target.typeText = null;
    target.reType = null;
    target.view = null;
  }
}
