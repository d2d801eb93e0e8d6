/*
 * Looks up the three views of a hot-item row by id and stores them in the holder's fields, and
 * reset clears them again. A missing id makes findRequiredView fail with the quoted field name,
 * and a view of another type fails the cast.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class HotAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_title, "field 'hotTitle'");
    target.hotTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
  }

  public static void reset(HotAdapter.ViewHolder target) {
    target.hotTitle = null;
    target.content = null;
    target.mHomeHeadLL = null;
  }
}
