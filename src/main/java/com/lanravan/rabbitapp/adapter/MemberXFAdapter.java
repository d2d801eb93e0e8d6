/*
 * Fills rows from item_xf with the fields of each XFbean: title, fee, start, end and pay times,
 * and order number. An icon is chosen from the bean's good-unit code. The adapter has no setters
 * or listeners. Its only state is the data list held by MyBaseAdapter, which each bind reads again
 * by position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.XFbean;

import java.util.List;

public class MemberXFAdapter extends MyBaseAdapter<XFbean, MemberXFAdapter.ViewHolder> {
    public MemberXFAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_xf, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {

        // Only emptiness is checked here, so position must still be a valid index into data.
        if (data != null && data.size() > 0) {
            holder.day.setText(data.get(position).getGoodTitle());
            // The fee gets a currency sign through string concatenation, so a null fee would show
            // as the text null.
            holder.price.setText("￥" + data.get(position).getPayFee());
            holder.endTime.setText(data.get(position).getEndTime());
            holder.startTime.setText(data.get(position).getStartTime());
            holder.payTime.setText(data.get(position).getPayTime());
            holder.orderNum.setText(data.get(position).getOrderSn());
            // The codes "0", "1" and "2" each set a different mipmap as the background.
            // TextUtils.equals accepts null, so a null code, like any other value, leaves the
            // background unchanged.
            if (TextUtils.equals(data.get(position).getGoodUnit(),"0")){
                holder.mMineHeadImg.setBackgroundResource(R.mipmap.two);
            }else if (TextUtils.equals(data.get(position).getGoodUnit(),"1")){
                holder.mMineHeadImg.setBackgroundResource(R.mipmap.mouth);
            }else if (TextUtils.equals(data.get(position).getGoodUnit(),"2")){
                holder.mMineHeadImg.setBackgroundResource(R.mipmap.year);
            }

        }


    }

    /**
     * Holds the seven row views, which ButterKnife fills when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        ImageView mMineHeadImg;
        @InjectView(R.id.day)
        TextView day;
        @InjectView(R.id.startTime)
        TextView startTime;
        @InjectView(R.id.endTime)
        TextView endTime;
        @InjectView(R.id.payTime)
        TextView payTime;
        @InjectView(R.id.orderNum)
        TextView orderNum;
        @InjectView(R.id.price)
        TextView price;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
