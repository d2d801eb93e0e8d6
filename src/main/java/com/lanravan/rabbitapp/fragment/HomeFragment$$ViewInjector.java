/*
 * Binds HomeFragment's annotated view fields to views in its layout, and clears them again. inject
 * looks up each required id through the ButterKnife finder and casts it to the field's declared
 * type. For name, dhmTest and superImage it also installs a click listener that forwards the
 * tapped view to HomeFragment.onViewClicked, which switches on the view id. reset sets every bound
 * field back to null; HomeFragment's network callbacks treat a null homeRecyclerviw as the sign
 * that the view is gone.
 */
package com.lanravan.rabbitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class HomeFragment$$ViewInjector {
  /**
   * Each description string names the field, and the method where one exists, so a lookup failure
   * can report what could not be bound. Each cast assumes the layout uses the widget type declared
   * for that field.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dhmTest, "field 'dhmTest' and method 'onViewClicked'");
    target.dhmTest = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage' and method 'onViewClicked'");
    target.superImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining four views are bound as fields only and get no click listener here.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_recyclerviw, "field 'homeRecyclerviw'");
    target.homeRecyclerviw = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  public static void reset(HomeFragment target) {
    target.name = null;
    target.dhmTest = null;
    target.superImage = null;
    target.llName = null;
    target.headView = null;
    target.homeRecyclerviw = null;
    target.ll = null;
  }
}
