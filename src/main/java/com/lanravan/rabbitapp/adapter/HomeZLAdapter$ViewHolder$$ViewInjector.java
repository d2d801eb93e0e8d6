/*
 * Binds the five fields of HomeZLAdapter.ViewHolder to views by id and clears them in reset. Here
 * mMineHeadImg is cast to a plain ImageView, matching its declared field type.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class HomeZLAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes the required lookup fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final HomeZLAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
    target.jpImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
  }

  /**
   * Nulls the same five fields.
   */
  public static void reset(HomeZLAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.title = null;
    target.jpImg = null;
    target.testNum = null;
    target.name = null;
  }
}
