/*
 * Fills PeopleAdapter's holder fields by finding the avatar, name, time, check label and header
 * container ids in the source view and casting them, with an error naming the field if one is
 * missing. reset nulls all five fields.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class PeopleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
  }

  public static void reset(PeopleAdapter.ViewHolder target) {
    target.headImage = null;
    target.name = null;
    target.time = null;
    target.check = null;
    target.mHomeHeadLL = null;
  }
}
