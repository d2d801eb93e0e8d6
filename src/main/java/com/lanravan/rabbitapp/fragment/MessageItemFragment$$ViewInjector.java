/*
 * Binds six view fields of MessageItemFragment to views found by id in a source object, and clears
 * them again. inject looks up each id through the Finder and casts the result to the field's type.
 * The text passed with each id names the field, for use when that view is missing. reset sets the
 * same six fields back to null.
 */
package com.lanravan.rabbitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

@SuppressWarnings("all")
public class MessageItemFragment$$ViewInjector
{
  /**
   * ButterKnife.inject reaches this method from MessageItemFragment.onCreateView, with the
   * fragment's root view as the source.
   */
  public static void inject(ButterKnife.Finder finder, final MessageItemFragment target, Object source)
  {
    target.recyclerviw = ((XRecyclerView)finder.findRequiredView(source, R.id.xRecyclerView, "field 'recyclerviw'"));
    target.homeNoSuccessImage = ((ImageView)finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'"));
    target.homeTextRefresh = ((TextView)finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'"));
    target.textReshre = ((TextView)finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'"));
    target.homeButtonRefresh = ((RelativeLayout)finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh'"));
    target.locatedRe = ((LinearLayout)finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'"));
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView. After it runs, the fragment's network
   * callbacks see locatedRe as null and skip their view updates.
   */
  public static void reset(MessageItemFragment target)
  {
    target.recyclerviw = null;
    target.homeNoSuccessImage = null;
    target.homeTextRefresh = null;
    target.textReshre = null;
    target.homeButtonRefresh = null;
    target.locatedRe = null;
  }
}
