/*
 * Binds six views of GLSecoundFragment by id, and later clears them. inject asks the finder for
 * each required view in source and casts it to its field's type. reset sets the same six fields to
 * null.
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

public class GLSecoundFragment$$ViewInjector
{
	/**
	 * Each lookup must find a view under its id, and the text names the field for the finder's
	 * message. The cast fails if the view under that id has another type.
	 */
	public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.fragment.GLSecoundFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.homeNoSuccessImage, "field 'homeNoSuccessImage'");
		target.homeNoSuccessImage = (ImageView) view;
		view = finder.findRequiredView(source, R.id.homeTextRefresh, "field 'homeTextRefresh'");
		target.homeTextRefresh = (TextView) view;
		view = finder.findRequiredView(source, R.id.textReshre, "field 'textReshre'");
		target.textReshre = (TextView) view;
		view = finder.findRequiredView(source, R.id.homeButtonRefresh, "field 'homeButtonRefresh'");
		target.homeButtonRefresh = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.located_re, "field 'locatedRe'");
		target.locatedRe = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.home_recyclerviw, "field 'homeRecyclerviw'");
		target.homeRecyclerviw = (XRecyclerView) view;
	}
	public static void reset(com.lanravan.rabbitapp.fragment.GLSecoundFragment target)
	{
		target.homeNoSuccessImage = null;
		target.homeTextRefresh = null;
		target.textReshre = null;
		target.homeButtonRefresh = null;
		target.locatedRe = null;
		target.homeRecyclerviw = null;
	}
}
