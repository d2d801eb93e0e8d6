/*
 * Binds SortAdapter.ViewHolder's headTitle and mRecyclerview to views in a source view, and clears
 * them. The recyclerView id maps to the mRecyclerview field.
 */
package com.lanravan.rabbitapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SortAdapter$ViewHolder$$ViewInjector {
  /**
   * Both lookups are required, and each fails, naming its field, if its id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final SortAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) view;
  }

  public static void reset(SortAdapter.ViewHolder target) {
    target.headTitle = null;
    target.mRecyclerview = null;
  }
}
