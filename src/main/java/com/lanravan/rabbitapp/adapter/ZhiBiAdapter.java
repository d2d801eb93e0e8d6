/*
 * Adapter over a list of strings whose rows are only resized when bound, and the string values are
 * not read here. Each row is inflated from item_zhibi, and its mHomeHeadLL gets half the display
 * width after a 30dp margin is taken off.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.utils.DpToPxUtils;

import java.util.List;

//直播的适配器
public class ZhiBiAdapter extends MyBaseAdapter<String, ZhiBiAdapter.ViewHolder> {

    public ZhiBiAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_zhibi, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width uses integer pixel math. If dp2px returns 90 for 30dp, a 1080px-wide display
        // gives (1080 - 90) / 2 = 495px. The height stays MATCH_PARENT.
        params.width = (context.getWindowManager().getDefaultDisplay().getWidth() - DpToPxUtils.dp2px(context, 30.0F)) / 2;
        holder.mHomeHeadLL.setLayoutParams(params);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
