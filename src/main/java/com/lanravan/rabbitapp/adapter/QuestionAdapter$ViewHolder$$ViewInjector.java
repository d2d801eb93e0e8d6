/*
 * Binds the six view fields of QuestionAdapter.ViewHolder to the views with the same ids in a
 * source view, and clears them again. inject must run before the holder's fields are read, and
 * reset undoes it.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class QuestionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here, and the quoted field
   * name identifies which one. Each result is cast to the field's declared view type.
   */
  public static void inject(ButterKnife.Finder finder, final QuestionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
  }

  /**
   * Nulling the fields lets the holder drop its references to the views.
   */
  public static void reset(QuestionAdapter.ViewHolder target) {
    target.text = null;
    target.mMineHeadImg = null;
    target.title = null;
    target.next = null;
    target.content = null;
    target.re = null;
  }
}
