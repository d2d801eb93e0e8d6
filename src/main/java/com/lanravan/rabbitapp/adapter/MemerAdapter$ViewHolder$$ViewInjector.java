/*
 * Binds MemerAdapter.ViewHolder's four text fields to the name, strategyCount, zanCount and
 * rewardCount views of a row, and nulls them on reset.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class MemerAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MemerAdapter.ViewHolder target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the id is missing from the row, and the
        // view found is cast to TextView.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.strategyCount, "field 'strategyCount'");
        target.strategyCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.zanCount, "field 'zanCount'");
        target.zanCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.rewardCount, "field 'rewardCount'");
        target.rewardCount = (TextView) view;
    }

    public static void reset(MemerAdapter.ViewHolder target) {
        // All four references are cleared so the row's views can be released.
        target.name = null;
        target.strategyCount = null;
        target.zanCount = null;
        target.rewardCount = null;
    }
}
