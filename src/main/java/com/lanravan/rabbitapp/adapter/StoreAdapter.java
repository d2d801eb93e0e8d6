/*
 * Shows ShopBean goods as cards with an image, a name, a price or points amount and a buy button,
 * and overlays an empty marker on goods with no stock. Each card is inflated from item_store into
 * an injected ViewHolder and bound in onBindViewHolder_ from the inherited data list. Buy clicks
 * go to an OnItemClick set by the caller.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ShopBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class StoreAdapter extends MyBaseAdapter<ShopBean, StoreAdapter.ViewHolder> {

    public StoreAdapter(Activity context, List data) {
        super(context, data);

    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflates through LayoutInflater.from(context) with a null parent and attachToRoot false,
        // so the view is returned unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, null, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Binding is skipped for a null or empty list.
        if (data != null && data.size() > 0) {

            holder.image.setImageURI(data.get(position).getGoodsThumb());
            // When getIsType() equals "1", the card shows getGoodsPrice() after a currency sign,
            // with its unit label. For any other value, including null, it shows
            // getGoodsIntegral() with the other unit label.
            if (TextUtils.equals(data.get(position).getIsType(), "1")) {
                holder.jfNum.setText("￥" + data.get(position).getGoodsPrice());
                holder.dwText.setText("元");
            } else {
                holder.jfNum.setText(data.get(position).getGoodsIntegral());
                holder.dwText.setText("积分");
            }
            holder.title.setText(data.get(position).getGoodsName());
            // The click sends code 0 and the item at the position captured when the row was bound.
            holder.buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(0, data.get(position), null);
                    }
                }
            });
            // getGoodsNums() is parsed as an int. Null, empty or non-numeric text is
            // treated as no stock.
            int goodsNums;
            try {
                goodsNums = Integer.parseInt(data.get(position).getGoodsNums());
            } catch (NumberFormatException e) {
                goodsNums = 0;
            }
            // Zero or negative counts show reEmpty. For example, "-2" shows it and "3" hides it.
            if (goodsNums <= 0) {
                holder.reEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.reEmpty.setVisibility(View.GONE);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.reEmpty)
        RelativeLayout reEmpty;
        @InjectView(R.id.image)
        SimpleDraweeView image;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.dwText)
        TextView dwText;
        @InjectView(R.id.jfNum)
        TextView jfNum;
        @InjectView(R.id.buyNow)
        TextView buyNow;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;
        @InjectView(R.id.lcardview)
        LCardView lcardview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


    }

    private OnItemClick onItemClick;

    /**
     * The listener is read when a click happens, so it may be set after rows are bound. With none
     * set, clicks do nothing.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
