/*
 * Binds PeopleHeadAdapter.ViewHolder's headImage to the head_image view of an item, and nulls it
 * on reset.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class PeopleHeadAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PeopleHeadAdapter.ViewHolder target, Object source) {
        View view;
        // Fails with the quoted field name if head_image is not found.
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = (SimpleDraweeView) view;
    }

    public static void reset(PeopleHeadAdapter.ViewHolder target) {
        target.headImage = null;
    }
}
