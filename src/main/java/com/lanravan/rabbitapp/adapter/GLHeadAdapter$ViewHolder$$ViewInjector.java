/*
 * Finds head_image, head_title and mHomeHeadLL in source and stores them in the headImage,
 * headTitle and mHomeHeadLL fields of GLHeadAdapter.ViewHolder. reset nulls the three fields.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class GLHeadAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GLHeadAdapter.ViewHolder target, Object source) {
    View view;
    // The finder is given the field name, not the id, for its error message.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
  }

  public static void reset(GLHeadAdapter.ViewHolder target) {
    target.headImage = null;
    target.headTitle = null;
    target.mHomeHeadLL = null;
  }
}
