/*
 * Binds the thirteen view fields of CollectGLAdapter.ViewHolder to the views with the same ids in
 * an item_collect_gl row, and resets them to null. ButterKnife.inject in the holder constructor
 * locates this class by name and calls inject once per inflated row.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

import www.linwg.org.lib.LCardView;

public class CollectGLAdapter$ViewHolder$$ViewInjector {
    /**
     * Lookups go through the finder, which raises an error carrying the given field description
     * when an id is missing from the row. Each cast then requires the declared type, such as a
     * CheckBox for checkbox and a RelativeLayout for reType, or it fails when the row is injected.
     */
    public static void inject(ButterKnife.Finder finder, final CollectGLAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (SimpleDraweeView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.djText, "field 'djText'");
        target.djText = (TextView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) view;
        view = finder.findRequiredView(source, R.id.share, "field 'share'");
        target.share = (ImageView) view;
        view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
        target.zan = (ImageView) view;
        view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) view;
        view = finder.findRequiredView(source, R.id.reType, "field 'reType'");
        target.reType = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lcardview, "field 'lcardview'");
        target.lcardview = (LCardView) view;
    }

    /**
     * Nulls all thirteen fields that inject set, so a reset holder keeps no row views alive. Using
     * the holder afterwards would hit null fields.
     */
    public static void reset(CollectGLAdapter.ViewHolder target) {
        target.checkbox = null;
        target.mMineHeadImg = null;
        target.name = null;
        target.djText = null;
        target.title = null;
        target.content = null;
        target.num = null;
        target.share = null;
        target.zan = null;
        target.addressLL = null;
        target.type = null;
        target.reType = null;
        target.lcardview = null;
    }

}
