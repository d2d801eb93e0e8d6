/*
 * Shows SuperBean.ListsBean offers in a RecyclerView, one item_money row each. getViewHolder
 * inflates the row and ButterKnife binds its views. onBindViewHolder_ writes the title, the
 * current price with a ￥ prefix, the struck-through original price and the discount. It also picks
 * the row background from the item's select flag, so changing that flag and rebinding changes the
 * highlight.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.SuperBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class MoneyAdapter extends MyBaseAdapter<SuperBean.ListsBean, MoneyAdapter.ViewHolder> {
    private OnItemClick onItemClick;

    public MoneyAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_money, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            SuperBean.ListsBean listsBean = data.get(position);
            holder.title.setText(listsBean.getTitle());
            holder.jfNum.setText("￥" + listsBean.getPrice());
            holder.oldprice.setText("原价" + listsBean.getMarkePrice());
            holder.zkNum.setText(listsBean.getDiscount() + "折");
            // The strike-through flag draws the original price crossed out, and it is set on every
            // bind of the row.
            holder.oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // corner51 marks a selected item and corner19 any other. Both branches set a
            // background, so a recycled row drops the previous highlight.
            if (listsBean.isSelect()) {
                holder.re.setBackgroundResource(R.drawable.corner51);
            } else {
                holder.re.setBackgroundResource(R.drawable.corner19);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.jfNum)
        TextView jfNum;
        @InjectView(R.id.oldprice)
        TextView oldprice;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.zkNum)
        TextView zkNum;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
