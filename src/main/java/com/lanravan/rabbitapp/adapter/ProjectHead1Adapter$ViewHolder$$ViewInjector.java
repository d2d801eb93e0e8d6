/*
 * Binds the five widget fields of a ProjectHead1Adapter row holder to views under the row root,
 * and clears them; ButterKnife.inject in the holder's constructor calls inject here.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class ProjectHead1Adapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required and fails with the quoted field name if an id is missing; the ids
   * head_image and head_title map to the camel-case fields headImage and headTitle.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectHead1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeRe, "field 'typeRe'");
    target.typeRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (RelativeLayout) view;
  }

  /**
   * Reverses inject by nulling every view reference.
   */
  public static void reset(ProjectHead1Adapter.ViewHolder target) {
    target.headImage = null;
    target.type = null;
    target.typeRe = null;
    target.headTitle = null;
    target.mHomeHeadLL = null;
  }
}
