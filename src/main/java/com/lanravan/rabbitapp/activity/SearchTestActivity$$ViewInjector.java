/*
 * Binds the views of a SearchTestActivity layout to its fields and wires up three click handlers.
 * inject looks up each id through the ButterKnife Finder, casts the view to the field's type and
 * stores it on the target. reset later clears those same twelve fields so the activity no longer
 * holds its views. The quoted description passed with each lookup names the field, and the method
 * where there is one, for the error findRequiredView raises when an id is absent.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class SearchTestActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchTestActivity target, Object source) {
        View view;
        // Every lookup here is required, so a layout that lacks any of these ids fails during
        // inject instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = (EditText) view;
        // search, clearImage and delect each get a listener that passes the clicked view to the
        // single onViewClicked, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        // The nocontent_re id is stored in the field named locatedRe, so the id and field names do
        // not match.
        view = finder.findRequiredView(source, R.id.nocontent_re, "field 'locatedRe'");
        target.locatedRe = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.hot_recyclerview, "field 'hotRecyclerview'");
        target.hotRecyclerview = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.clearImage, "field 'clearImage' and method 'onViewClicked'");
        target.clearImage = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.delect, "field 'delect' and method 'onViewClicked'");
        target.delect = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.hot_recyclerview1, "field 'hotRecyclerview1'");
        target.hotRecyclerview1 = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.hotLL, "field 'hotLL'");
        target.hotLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.historyLL, "field 'historyLL'");
        target.historyLL = (LinearLayout) view;
    }

    /**
     * Nulls exactly the twelve fields inject set. The click listeners attached to those views are
     * not removed here.
     */
    public static void reset(SearchTestActivity target) {
        target.edit = null;
        target.search = null;
        target.image = null;
        target.locatedRe = null;
        target.recyclerview = null;
        target.hotRecyclerview = null;
        target.ll = null;
        target.clearImage = null;
        target.delect = null;
        target.hotRecyclerview1 = null;
        target.hotLL = null;
        target.historyLL = null;
    }
}
