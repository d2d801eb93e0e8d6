/*
 * Binds the fourteen view fields of QyTestAdapter.ViewHolder to views in a source view, and clears
 * them. The recyclerView id fills the field mRecyclerview and ll_people fills llPeople, while
 * every other field has the same name as its id. Each view is cast to its field's type, including
 * a SimpleDraweeView image and an LCardView container.
 */
package com.lanravan.rabbitapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class QyTestAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so if the layout lacks one of these ids the call fails and the
   * quoted string names the missing field. A view of another class fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final QyTestAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
    target.reType = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.testNum, "field 'testNum'");
    target.testNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (TextView) view;
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = (TextView) view;
    view = finder.findRequiredView(source, R.id.goFinish, "field 'goFinish'");
    target.goFinish = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.numPeople, "field 'numPeople'");
    target.numPeople = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_people, "field 'llPeople'");
    target.llPeople = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
    target.lcardview = (LCardView) view;
  }

  /**
   * Sets all fourteen fields back to null, so the holder no longer keeps its views.
   */
  public static void reset(QyTestAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.type = null;
    target.reType = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.testNum = null;
    target.progress = null;
    target.check = null;
    target.goFinish = null;
    target.mRecyclerview = null;
    target.numPeople = null;
    target.llPeople = null;
    target.lcardview = null;
  }
}
