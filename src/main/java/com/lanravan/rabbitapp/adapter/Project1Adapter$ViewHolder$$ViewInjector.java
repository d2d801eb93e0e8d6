/*
 * Binds the six widget fields of a Project1Adapter row holder to views found under the row root,
 * and clears them again; ButterKnife.inject in the holder's constructor reaches inject here with
 * the row view as source.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class Project1Adapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here, with the quoted
   * field name in the message, instead of leaving a null field; each cast must match the widget
   * type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final Project1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.classNum, "field 'classNum'");
    target.classNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.hyText, "field 'hyText'");
    target.hyText = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
  }

  /**
   * Undoes inject by dropping every view reference the holder kept.
   */
  public static void reset(Project1Adapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.title = null;
    target.num = null;
    target.classNum = null;
    target.hyText = null;
    target.price = null;
  }
}
