/*
 * Shows GLTreeBean categories as tiles with an icon and a name, sized so three fit across the
 * screen. onBindViewHolder_ first sets the width of the tile's RelativeLayout from the display
 * width, then fills the name and the icon from the item at position.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.GLTreeBean;
import com.lanravan.rabbitapp.utils.DpToPxUtils;

import java.util.List;

public class GLHeadAdapter extends MyBaseAdapter<GLTreeBean, GLHeadAdapter.ViewHolder> {

    public GLHeadAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_gl_head, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, int position) {
        // New params are made on each bind, with a height of MATCH_PARENT. The WRAP_CONTENT width
        // is overwritten on the next line.
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Thirty dp are removed for spacing before the width is split into three. On a 1080 px
        // display where dp2px gives 90, this is (1080 - 90) / 3 = 330 px, and integer division
        // drops any remainder.
        params.width = (context.getWindowManager().getDefaultDisplay().getWidth() - DpToPxUtils.dp2px(context, 30)) / 3;
        holder.mHomeHeadLL.setLayoutParams(params);

        // The width is set before this check, so tiles are sized even when there is no data to
        // show.
        if (data == null || data.size() <= 0)
            return;
        holder.headTitle.setText(data.get(position).getCatName());
        // Fresco loads the icon from the string given by getCatIco.
        holder.headImage.setImageURI(data.get(position).getCatIco());
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.head_image)
        SimpleDraweeView headImage;
        @InjectView(R.id.head_title)
        TextView headTitle;
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

    }
}
