/*
 * Binds each view of MyGLAdapter's row holder by finding its layout id in the source view and
 * casting it to the field's widget type, and it can clear those fields again. inject is reached
 * through ButterKnife.inject in the holder constructor. reset sets the same nine fields to null so
 * the holder no longer references the views.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class MyGLAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGLAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the inflated layout, and
    // the quoted string names the field in that error. The cast on the next line fails if the
    // layout uses a different widget class for the id.
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  public static void reset(MyGLAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.name = null;
    target.title = null;
    target.content = null;
    target.num = null;
    target.share = null;
    target.zan = null;
    target.addressLL = null;
    target.lcardview = null;
  }
}
