/*
 * Binds the views of one collect row to the fields of CollectZLAdapter.ViewHolder and clears them
 * again. inject looks up six views by id in source through the finder and casts each to its
 * field's type. reset nulls the same six fields, so the holder no longer refers to the row's
 * views.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class CollectZLAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectZLAdapter.ViewHolder target, Object source) {
    View view;
    // The third argument names the target field, so the finder's error can say which field was
    // left without a view when the id is missing from source.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.firstImage, "field 'firstImage'");
    target.firstImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
    target.jpImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view field is a plain View, so it needs no cast.
    target.view = view;
  }

  public static void reset(CollectZLAdapter.ViewHolder target) {
    target.checkbox = null;
    target.firstImage = null;
    target.title = null;
    target.jpImg = null;
    target.testNum = null;
    target.view = null;
  }
}
