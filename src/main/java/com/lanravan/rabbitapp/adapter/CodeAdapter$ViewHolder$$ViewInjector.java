/*
 * Binds the five view fields of CodeAdapter.ViewHolder to their ids in an item_code row, and nulls
 * them again on reset. ButterKnife.inject in the holder's constructor runs it.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class CodeAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CodeAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (TextView) view;
        view = finder.findRequiredView(source, R.id.load, "field 'load'");
        target.load = (TextView) view;
        view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = (LinearLayout) view;
        // view needs no cast because its field is a plain View, so any widget with this id fits.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
    }

    /**
     * Clears the same five fields that inject set.
     */
    public static void reset(CodeAdapter.ViewHolder target) {
        target.image = null;
        target.code = null;
        target.load = null;
        target.addressLL = null;
        target.view = null;
    }

}
