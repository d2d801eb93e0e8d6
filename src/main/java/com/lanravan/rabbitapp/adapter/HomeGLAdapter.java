/*
 * Shows HomeBean.StrategyDataBean posts as cards, using the data list, inflater and context from
 * MyBaseAdapter. getViewHolder inflates one item layout per holder, and the holder's constructor
 * wires its views through ButterKnife. onBindViewHolder_ then fills in the author, avatar, text,
 * read count, level and tab for one position, toggles the hot badge and like icon, and colours the
 * tab chip. Share and like taps go to the OnItemClick given to setOnItemClick; that field is read
 * at click time, so it can be set before or after binding.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class HomeGLAdapter extends MyBaseAdapter<HomeBean.StrategyDataBean, HomeGLAdapter.ViewHolder> {
    /**
     * Receiver of share and like taps; while it is null, taps do nothing.
     */
    private OnItemClick onItemClick;

    public HomeGLAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // With a null parent, the layout root is returned without being attached to any view
        // group.
        return new ViewHolder(mInflater.inflate(R.layout.item_home_gl, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // With a null or empty list, the holder keeps whatever it showed before.
        if (data != null && data.size() > 0) {
            // Final so that the click listeners below can capture this row's bean; each bind
            // replaces both listeners, so a recycled holder reports the bean it now shows.
            final HomeBean.StrategyDataBean strategyDataBean = data.get(position);
            holder.name.setText(strategyDataBean.getUserUname());
            holder.mMineHeadImg.setImageURI(strategyDataBean.getUserFaces());
            holder.content.setText(strategyDataBean.getContent());
            holder.title.setText(strategyDataBean.getTitle());
            // Concatenation turns the hit count into text before the fixed suffix, so setText
            // always gets a CharSequence; for example, 120 is shown as "120" followed by the
            // suffix.
            holder.num.setText(strategyDataBean.getHits() + " 阅读量");
            holder.djText.setText(strategyDataBean.getUserLevel() + "级");
            holder.type.setText(strategyDataBean.getTabs());
            // TextUtils.equals tolerates null, so a missing isHot hides the badge instead of
            // throwing; only the exact string "1" shows it.
            if (TextUtils.equals("1",strategyDataBean.getIsHot())){
                holder.jpImg.setVisibility(View.VISIBLE);
            }else {
                holder.jpImg.setVisibility(View.GONE);
            }
            // The like state follows the same rule: "1" selects gl_zan, and anything else,
            // including null, selects zan.
            if (TextUtils.equals(strategyDataBean.getIsZan(),"1")){
                holder.zan.setBackgroundResource(R.mipmap.gl_zan);
            }else {
                holder.zan.setBackgroundResource(R.mipmap.zan);
            }
            // Action code 0 reports a share tap together with this row's bean; the third argument
            // is null.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        onItemClick.onItemClick(0,strategyDataBean,null);
                    }
                }
            });
            // Action code 1 reports a like tap; the icon is not changed here, so it only updates
            // on a later bind.
            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick !=null){
                        onItemClick.onItemClick(1,strategyDataBean,null);
                    }
                }
            });
            // Each case sets the tab text colour and a corner46 chip filled with the same RGB at
            // alpha 0x33 (51 of 255, about 20%); for example, text #FF7D18 gets fill #33FF7D18. A
            // tab matching no case keeps the colour and background from the holder's earlier use.
            switch (strategyDataBean.getTabs()){
                case "人事":
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    // mutate() gives this chip its own drawable state; without it, setColor would
                    // recolour every chip loaded from corner46.
                    GradientDrawable drawable=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable.setColor(Color.parseColor("#33FF7D18"));
                    holder.reType.setBackground(drawable);
                    break;
                case "职场":
                    holder.type.setTextColor(Color.parseColor("#009FE8"));
                    GradientDrawable drawable1=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable1.setColor(Color.parseColor("#33009FE8"));
                    holder.reType.setBackground(drawable1);
                    break;
                case "考级":
                    holder.type.setTextColor(Color.parseColor("#17DFA2"));
                    GradientDrawable drawable2=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable2.setColor(Color.parseColor("#3317DFA2"));
                    holder.reType.setBackground(drawable2);
                    break;
                case "校园":
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    GradientDrawable drawable3=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable3.setColor(Color.parseColor("#33FF7D18"));
                    holder.reType.setBackground(drawable3);
                    break;
                case "行政":
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    GradientDrawable drawable4=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable4.setColor(Color.parseColor("#33FF7D18"));
                    holder.reType.setBackground(drawable4);
                    break;
                case "财务":
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    GradientDrawable drawable5=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable5.setColor(Color.parseColor("#33FF7D18"));
                    holder.reType.setBackground(drawable5);
                    break;
                case "销售":
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    GradientDrawable drawable6=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner46).mutate();
                    drawable6.setColor(Color.parseColor("#33FF7D18"));
                    holder.reType.setBackground(drawable6);
                    break;
            }
        }
    }
    /**
     * May be called at any time, because the listeners look up this field on each click.
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }


    /**
     * Holds the views of one item_home_gl layout; ButterKnife.inject fills every field in the
     * constructor and fails if a required id is absent.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.jpImg)
        ImageView jpImg;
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
}
