/*
 * Shows TestBean.ChildBean entries as cards with a thumbnail, a name, a description and a count of
 * people tested. getViewHolder inflates item_free_test, and onBindViewHolder_ writes four of the
 * holder's six views. goText and lcardview are bound but never written here, and this class sets
 * no click handling.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class FreeTestAdapter extends MyBaseAdapter<TestBean.ChildBean, FreeTestAdapter.ViewHolder> {
    public FreeTestAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_free_test, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, int position) {
        // With null or empty data the card is left unchanged.
        if (data == null || data.size() <= 0) {
            return;
        }
        TestBean.ChildBean testDataBean = data.get(position);
        // The thumbnail string is given to Fresco's setImageURI, which loads the image
        // asynchronously.
        holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
        holder.content.setText(testDataBean.getTestDescs());
        holder.title.setText(testDataBean.getTestName());
        // For example, hits of 12 shows "12 人测过".
        holder.testNum.setText(testDataBean.getHits() + " 人测过");
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.goText)
        TextView goText;
        @InjectView(R.id.lcardview)
        LCardView lcardview;
        /**
         * ButterKnife fills all six annotated fields from this card view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

    }


}
