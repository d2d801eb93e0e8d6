/*
 * Binds the five TextView fields of MyCodeAdapter.ViewHolder from an inflated item_mycode row by
 * resource id, and clears them in reset. inject runs from ButterKnife.inject in the holder's
 * constructor. A missing id makes findRequiredView throw with the quoted field name.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class MyCodeAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyCodeAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = ((TextView)view);
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = ((TextView)view);
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = ((TextView)view);
        view = finder.findRequiredView(source, R.id.copyText, "field 'copyText'");
        target.copyText = ((TextView)view);
        view = finder.findRequiredView(source, R.id.rule, "field 'rule'");
        target.rule = ((TextView)view);
    }

    /**
     * Sets the five fields that inject filled back to null.
     */
    public static void reset(MyCodeAdapter.ViewHolder target)
    {
        target.title = null;
        target.time = null;
        target.num = null;
        target.copyText = null;
        target.rule = null;
    }
}
