/*
 * Lists saved strategy posts, one card per HomeBean.StrategyDataBean, showing author, level,
 * title, text, reads, tag and like state, plus an optional selection box. MyBaseAdapter supplies
 * context, mInflater and data. getViewHolder inflates item_collect_gl, and onBindViewHolder_ fills
 * a card. The canEdit flag and each item's select flag, both read at bind time, decide whether the
 * box shows and which check image it uses. Taps on the box go to the OnItemClick listener.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class CollectGLAdapter extends MyBaseAdapter<HomeBean.StrategyDataBean, CollectGLAdapter.ViewHolder> {
    /**
     * Receives checkbox taps; while it is null, taps do nothing.
     */
    private OnItemClick onItemClick;
    /**
     * Read only while binding, so a change reaches visible cards only when they are bound again.
     */
    private boolean canEdit;

    public CollectGLAdapter(Activity context, List<HomeBean.StrategyDataBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {

        return new ViewHolder(mInflater.inflate(R.layout.item_collect_gl, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            HomeBean.StrategyDataBean strategyDataBean = data.get(position);
            holder.name.setText(strategyDataBean.getUserUname());
            holder.mMineHeadImg.setImageURI(strategyDataBean.getUserFaces());
            holder.content.setText(strategyDataBean.getContent());
            holder.title.setText(strategyDataBean.getTitle());
            // For example, hits 250 reads "250 阅读量" and level 3 reads "3级".
            holder.num.setText(strategyDataBean.getHits() + " 阅读量");
            holder.djText.setText(strategyDataBean.getUserLevel() + "级");
            holder.type.setText(strategyDataBean.getTabs());
            holder.type.setTextColor(Color.parseColor("#009FE8"));
            // The tag background is corner46 recolored to #33009FE8, which is the tag text's blue
            // at alpha 0x33, about 20% opacity. corner46 must be a GradientDrawable, or the cast
            // fails.
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner46);
            drawable.setColor(Color.parseColor("#33009FE8"));
            holder.reType.setBackground(drawable);
            // Only isZan "1" shows the liked icon; null or any other value shows the plain one.
            if (TextUtils.equals(strategyDataBean.getIsZan(), "1")) {
                holder.zan.setBackgroundResource(R.mipmap.gl_zan);
            } else {
                holder.zan.setBackgroundResource(R.mipmap.zan);
            }
            if(canEdit){
                holder.checkbox.setVisibility(View.VISIBLE);
            }else{
                holder.checkbox.setVisibility(View.GONE);
            }
            // The select flag picks the check image even while the box is hidden, so the image is
            // already right once editing turns on.
            if (data.get(position).isSelect()) {
                holder.checkbox.setBackgroundResource(R.drawable.select);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.no_select);
            }
            // The listener receives the bind-time position, the whole list rather than one item,
            // and the checkbox view itself.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, data, holder.checkbox);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.djText)
        TextView djText;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.share)
        ImageView share;
        @InjectView(R.id.zan)
        ImageView zan;
        @InjectView(R.id.addressLL)
        LinearLayout addressLL;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.reType)
        RelativeLayout reType;
        @InjectView(R.id.lcardview)
        LCardView lcardview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
