/*
 * Binds a list of SearchBean items to rows inflated from item_hot and shows each item's keyword.
 * Each row is sized to a third of the screen width left after a fixed margin. The holder finds its
 * views once, in its constructor, through ButterKnife. The data list, inflater and activity
 * context all come from MyBaseAdapter.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.SearchBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.utils.DpToPxUtils;

import java.util.List;

public class HotAdapter extends MyBaseAdapter<SearchBean, HotAdapter.ViewHolder> {

    private OnItemClick onItemClick;

    public HotAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        // With a null parent, the layout root's own layout params from XML are not applied, so the
        // width is set during binding instead.
        return new ViewHolder(mInflater.inflate(R.layout.item_hot, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Example: a 1080 px display with dp2px returning 180 for 60 dp gives (1080 - 180) / 3 =
        // 300 px. Integer division drops any remainder.
        layoutParams.width = (context.getWindowManager().getDefaultDisplay().getWidth() - DpToPxUtils.dp2px(context, 60.0F)) / 3;
        // The params are of the RelativeLayout type, so the parent of mHomeHeadLL must accept
        // RelativeLayout params.
        holder.mHomeHeadLL.setLayoutParams(layoutParams);
        // Only emptiness is checked here, so position must still be a valid index into data.
        if (data != null && data.size() > 0) {
            holder.content.setText(data.get(position).getKeyword());
        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.hot_title)
        TextView hotTitle;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
