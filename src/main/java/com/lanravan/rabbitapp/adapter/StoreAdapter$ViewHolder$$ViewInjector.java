/*
 * Binds the eight view fields of StoreAdapter.ViewHolder to views with the same ids in a source
 * view, and clears them. The fields make up a goods card: an empty-stock overlay, a
 * SimpleDraweeView image, title, unit and amount texts, a buy button, an address row and an
 * LCardView.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class StoreAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name. Each view is cast
   * to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final StoreAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reEmpty, "field 'reEmpty'");
    target.reEmpty = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.dwText, "field 'dwText'");
    target.dwText = (TextView) view;
    view = finder.findRequiredView(source, R.id.jfNum, "field 'jfNum'");
    target.jfNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyNow, "field 'buyNow'");
    target.buyNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  /**
   * Nulls all eight fields, releasing the holder's view references.
   */
  public static void reset(StoreAdapter.ViewHolder target) {
    target.reEmpty = null;
    target.image = null;
    target.title = null;
    target.dwText = null;
    target.jfNum = null;
    target.buyNow = null;
    target.addressLL = null;
    target.lcardview = null;
  }
}
