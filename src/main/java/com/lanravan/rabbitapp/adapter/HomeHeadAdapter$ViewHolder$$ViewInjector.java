/*
 * Binds the three fields of HomeHeadAdapter.ViewHolder to views found by id in the item layout,
 * casting each one to its field type; reset nulls them again.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class HomeHeadAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if its id is missing from the source view.
   */
  public static void inject(ButterKnife.Finder finder, final HomeHeadAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    target.head_image = (ImageView) view;
  }

  public static void reset(HomeHeadAdapter.ViewHolder target) {
    target.mHomeHeadLL = null;
    target.head_title = null;
    target.head_image = null;
  }
}
