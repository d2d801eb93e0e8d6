/*
 * Binds the seven widget fields of a ProjectFragmentAdapter row holder, including the selection
 * checkbox, to views under the row root, and clears them again; ButterKnife.inject in the holder's
 * constructor calls inject here.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class ProjectFragmentAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so item_project must contain all seven ids, checkbox included, with
   * matching widget types, or binding fails here and names the field.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectFragmentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.classNum, "field 'classNum'");
    target.classNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.hyText, "field 'hyText'");
    target.hyText = (TextView) view;
  }

  /**
   * Reverses inject by nulling all seven view references, checkbox included.
   */
  public static void reset(ProjectFragmentAdapter.ViewHolder target) {
    target.checkbox = null;
    target.mMineHeadImg = null;
    target.title = null;
    target.testNum = null;
    target.num = null;
    target.classNum = null;
    target.hyText = null;
  }
}
