/*
 * Looks up the single required mHomeHeadLL view by id and assigns it to ZhiBiAdapter.ViewHolder;
 * reset nulls it again.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZhiBiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZhiBiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
  }

  public static void reset(ZhiBiAdapter.ViewHolder target) {
    target.mHomeHeadLL = null;
  }
}
