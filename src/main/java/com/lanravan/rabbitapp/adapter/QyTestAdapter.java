/*
 * Shows a list of TestOverBean tests as cards. Each card has a thumbnail, name, add time,
 * description, hit count, remaining free count, a tab label with a colored badge, and optionally a
 * row of participant heads. Each card is inflated from item_qy_test into a ViewHolder filled by
 * ButterKnife injection, then bound in onBindViewHolder_. The participant row is a nested
 * RecyclerView with its own PeopleHeadAdapter, built anew on every bind.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestOverBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class QyTestAdapter extends MyBaseAdapter<TestOverBean, QyTestAdapter.ViewHolder> {

    public QyTestAdapter(Activity context, List data) {
        super(context, data);

    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_qy_test, null));
    }

    /**
     * Nothing is bound when the list is null or empty. The hit count and the free-people count are
     * joined with fixed label text and shown as they come from the getters.
     */
    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            TestOverBean testDataBean = data.get(position);
            holder.mMineHeadImg.setImageURI(testDataBean.getTestThumb());
            holder.content.setText(testDataBean.getTestDescs());
            holder.title.setText(testDataBean.getTestName());
            holder.time.setText(testDataBean.getAddtime());
            holder.testNum.setText(testDataBean.getHits() + " 人测过");
            holder.type.setText(testDataBean.getTabs());
            holder.progress.setText("剩余" + testDataBean.getFreePeople());
            // mutate() gives this card its own drawable state, so setting the badge color does not
            // change the corner47 drawable used elsewhere. Each of the three known tab labels gets
            // a fixed color. For any other label, including null, no branch runs and reType keeps
            // whatever background it already had.
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner47).mutate();
            if (TextUtils.equals(testDataBean.getTabs(), "免费测评")) {
                drawable.setColor(Color.parseColor("#84DD87"));
                holder.reType.setBackground(drawable);
            } else if (TextUtils.equals(testDataBean.getTabs(), "专业测评")) {
                drawable.setColor(Color.parseColor("#009FE8"));
                holder.reType.setBackground(drawable);
            } else if (TextUtils.equals(testDataBean.getTabs(), "会员专享")) {
                drawable.setColor(Color.parseColor("#FF7D18"));
                holder.reType.setBackground(drawable);
            }
            // The head row is shown only for a non-empty participant list. For example, three
            // people set the count text to 3 followed by the label and show three heads. Otherwise
            // the whole row is hidden.
            List<TestOverBean.PeopleBean> joinPeople = testDataBean.getJoinPeople();
            if (joinPeople != null && joinPeople.size() > 0) {
                holder.llPeople.setVisibility(View.VISIBLE);
                holder.numPeople.setText(joinPeople.size() + "人参加");
                // The nested adapter is created with null data and filled by appendAll only after
                // the layout manager is set. A single-span horizontal StaggeredGridLayoutManager
                // lays the heads out in one scrolling row, and the extra setOrientation call
                // repeats the constructor's value.
                PeopleHeadAdapter peopleHeadAdapter = new PeopleHeadAdapter(context, null);
                holder.mRecyclerview.setAdapter(peopleHeadAdapter);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                layoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
                holder.mRecyclerview.setLayoutManager(layoutManager);
                peopleHeadAdapter.appendAll(joinPeople);
            } else {
                holder.llPeople.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one card's views, found by id when the constructor runs ButterKnife.inject.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.lcardview)
        LCardView lcardview;

        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.reType)
        RelativeLayout reType;
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;

        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.progress)
        TextView progress;
        @InjectView(R.id.check)
        TextView check;
        @InjectView(R.id.goFinish)
        TextView goFinish;
        @InjectView(R.id.recyclerView)
        RecyclerView mRecyclerview;
        @InjectView(R.id.numPeople)
        TextView numPeople;
        @InjectView(R.id.ll_people)
        LinearLayout llPeople;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


    }

}
