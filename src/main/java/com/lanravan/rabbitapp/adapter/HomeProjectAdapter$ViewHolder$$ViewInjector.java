/*
 * Fills HomeProjectAdapter.ViewHolder's image and title fields from an item view by id, and clears
 * them again on reset.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class HomeProjectAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeProjectAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks the id; the view
        // is then cast to the field's type.
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
    }

    public static void reset(HomeProjectAdapter.ViewHolder target) {
        // Dropping both references lets the item's views be released.
        target.mMineHeadImg = null;
        target.title = null;
    }
}
