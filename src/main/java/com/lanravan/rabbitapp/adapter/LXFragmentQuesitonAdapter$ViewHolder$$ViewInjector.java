/*
 * Finds the option text and its container in a question-option row by id, stores them on the
 * holder, and reset nulls both. A missing id fails in findRequiredView, naming the field.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class LXFragmentQuesitonAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LXFragmentQuesitonAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
  }

  public static void reset(LXFragmentQuesitonAdapter.ViewHolder target) {
    target.content = null;
    target.re = null;
  }
}
