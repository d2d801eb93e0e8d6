/*
 * Binds LxDetailFragment's scroll view, title text and question list to views found by id in the
 * given source, and nulls those fields again. The fragment's onCreateView calls ButterKnife.inject
 * and its onDestroyView calls ButterKnife.reset.
 */
package com.lanravan.rabbitapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.StretBackScrollView;

public class LxDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LxDetailFragment target, Object source) {
    View view;
    // Each lookup is required; the quoted field name is only used in the error raised when the
    // layout lacks that id.
    view = finder.findRequiredView(source, R.id.stretbackscrollview, "field 'stretbackscrollview'");
    target.stretbackscrollview = (StretBackScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = (RecyclerView) view;
  }

  public static void reset(LxDetailFragment target) {
    target.stretbackscrollview = null;
    target.title = null;
    target.questionList = null;
  }
}
