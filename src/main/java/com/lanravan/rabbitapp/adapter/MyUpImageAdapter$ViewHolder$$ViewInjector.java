/*
 * Finds the image, delete icon and container of MyUpImageAdapter's holder by id and assigns them
 * to its fields, failing if any id is missing from the layout. reset sets all three fields back to
 * null.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class MyUpImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyUpImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.delect_image, "field 'delectImage'");
    target.delectImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_re, "field 'imageRe'");
    target.imageRe = (RelativeLayout) view;
  }

  public static void reset(MyUpImageAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.delectImage = null;
    target.imageRe = null;
  }
}
