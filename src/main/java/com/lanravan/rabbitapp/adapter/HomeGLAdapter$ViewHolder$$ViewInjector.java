/*
 * Binds each field of HomeGLAdapter.ViewHolder to its view in an inflated item layout, and clears
 * those fields again. inject does one lookup per field, in declaration order, and casts each found
 * view to the field's type. reset sets the same thirteen fields back to null, so the holder no
 * longer references the views.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class HomeGLAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call searches the source (the item root handed to ButterKnife.inject)
   * for an id. If the id is missing, the lookup fails instead of returning null, and the quoted
   * field name makes the error readable. A view of a different class fails at the cast with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HomeGLAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
    target.jpImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.djText, "field 'djText'");
    target.djText = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
    target.reType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  /**
   * Nulls every field that inject set, in the same order; the holder's view fields must not be
   * used again until inject runs.
   */
  public static void reset(HomeGLAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.name = null;
    target.jpImg = null;
    target.djText = null;
    target.title = null;
    target.content = null;
    target.num = null;
    target.share = null;
    target.zan = null;
    target.addressLL = null;
    target.type = null;
    target.reType = null;
    target.lcardview = null;
  }
}
