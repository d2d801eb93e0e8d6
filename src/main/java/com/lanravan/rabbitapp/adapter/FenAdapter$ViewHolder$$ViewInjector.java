/*
 * Finds the title, time and num TextViews in source by id through the finder and stores them in
 * FenAdapter.ViewHolder. reset nulls those three fields again.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class FenAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FenAdapter.ViewHolder target, Object source) {
    View view;
    // The field description is passed so the finder can name the field if the id is absent.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
  }

  public static void reset(FenAdapter.ViewHolder target) {
    target.title = null;
    target.time = null;
    target.num = null;
  }
}
