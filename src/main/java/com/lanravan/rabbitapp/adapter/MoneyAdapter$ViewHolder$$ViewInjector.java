/*
 * Binds the six view fields of MoneyAdapter.ViewHolder from an inflated item_money row by resource
 * id, and clears them again in reset. inject is reached through ButterKnife.inject in the holder's
 * constructor. Each findRequiredView throws with the quoted field name if the id is absent, and
 * each cast must match the widget class used in the layout.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class MoneyAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MoneyAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = ((TextView)view);
        view = finder.findRequiredView(source, R.id.jfNum, "field 'jfNum'");
        target.jfNum = ((TextView)view);
        view = finder.findRequiredView(source, R.id.oldprice, "field 'oldprice'");
        target.oldprice = ((TextView)view);
        view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = ((LinearLayout)view);
        view = finder.findRequiredView(source, R.id.re, "field 're'");
        target.re = ((RelativeLayout)view);
        view = finder.findRequiredView(source, R.id.zkNum, "field 'zkNum'");
        target.zkNum = ((TextView)view);
    }

    /**
     * Sets each field that inject bound back to null, dropping the holder's references to the row
     * views.
     */
    public static void reset(MoneyAdapter.ViewHolder target)
    {
        target.title = null;
        target.jfNum = null;
        target.oldprice = null;
        target.addressLL = null;
        target.re = null;
        target.zkNum = null;
    }
}
