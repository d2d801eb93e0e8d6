/*
 * Binds a TalkSecondAdapter.ViewHolder to its views. inject looks up four required views by id in
 * source and casts them into the holder's fields, and reset sets the same four fields back to
 * null.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class TalkSecondAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TalkSecondAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView raises an error that names the quoted field when the id is not found.
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
    }

    /**
     * Drops the holder's view references so the views can be released.
     */
    public static void reset(TalkSecondAdapter.ViewHolder target) {
        target.mMineHeadImg = null;
        target.name = null;
        target.time = null;
        target.content = null;
    }
}
