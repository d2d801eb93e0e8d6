/*
 * Shows a list of MessageBean entries in a RecyclerView using one row layout that holds five
 * alternative blocks, of which only one is made visible per row. The caller picks the block for
 * the whole list through setType, which stores a category string in types. onBindViewHolder_ then
 * reads the item at the position and fills the block that category uses, formatting the add time
 * as yyyy-MM-dd through DateUtil. Holders come from getViewHolder, which inflates item_message and
 * lets ButterKnife bind its views. A types value other than "0" to "4", including null, matches no
 * branch, so rows are left unfilled.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.MessageBean;
import com.lanravan.rabbitapp.utils.DateUtil;

import java.util.List;

public class MessageItemAdapter extends MyBaseAdapter<MessageBean, MessageItemAdapter.ViewHolder> {
    /**
     * Category chosen by setType and shared by every row; it is compared with TextUtils.equals, so
     * null is allowed and simply matches nothing.
     */
    private String types;

    public MessageItemAdapter(Activity context, List data) {
        super(context, data);
    }

    /**
     * Inflating with a null parent means the root's layout params are not resolved against the
     * RecyclerView.
     */
    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_message, null));
    }

    /**
     * The guard skips binding when the list is null or empty; otherwise position indexes data
     * directly. Every branch sets the visibility of all five blocks, because a recycled holder
     * keeps whatever visibility its previous bind left.
     */
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            if (TextUtils.equals("0",types)) {
                holder.type1.setVisibility(View.VISIBLE);
                holder.type2.setVisibility(View.GONE);
                holder.type3.setVisibility(View.GONE);
                holder.type4.setVisibility(View.GONE);
                holder.type5.setVisibility(View.GONE);
                // Category 0 fills the first block with title, content and the date only; it has
                // no avatar or name.
                holder.title.setText(data.get(position).getTitle());
                holder.content.setText(data.get(position).getContent());
                holder.time.setText(DateUtil.timeStamp2Date(data.get(position).getAddtime(),"yyyy-MM-dd"));
            } else if (TextUtils.equals("1",types)) {
                holder.type1.setVisibility(View.GONE);
                holder.type2.setVisibility(View.VISIBLE);
                holder.type3.setVisibility(View.GONE);
                holder.type4.setVisibility(View.GONE);
                holder.type5.setVisibility(View.GONE);
                //评论或者评论回复
                holder.mMineHeadImg1.setImageURI(data.get(position).getFaces());
                holder.name1.setText(data.get(position).getUname());
                holder.talk.setText(data.get(position).getContent());
                holder.content1.setText(data.get(position).getTitle());
                holder.time1.setText(DateUtil.timeStamp2Date(data.get(position).getAddtime(),"yyyy-MM-dd"));
                // When the content equals the like marker 点赞, the zan icon replaces the talk text.
                // Both views get a visibility in each case, so a recycled row that showed one does
                // not keep it.
                if(TextUtils.equals(data.get(position).getContent(),"点赞")){
                    holder.zan.setVisibility(View.VISIBLE);
                    holder.talk.setVisibility(View.GONE);
                }else {
                    holder.zan.setVisibility(View.GONE);
                    holder.talk.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals("2",types)) {
                //计分
                holder.mMineHeadImg2.setImageURI(data.get(position).getFaces());
                holder.name2.setText(data.get(position).getUname());
                // Category 2 reads getExt(), so every item shown in this category needs a non-null
                // ext object.
                holder.num.setText(data.get(position).getExt().getIntegral());
                holder.time2.setText(DateUtil.timeStamp2Date(data.get(position).getAddtime(),"yyyy-MM-dd"));
                holder.content2.setText(data.get(position).getTitle());
                holder.type1.setVisibility(View.GONE);
                holder.type2.setVisibility(View.GONE);
                holder.type3.setVisibility(View.VISIBLE);
                holder.type4.setVisibility(View.GONE);
                holder.type5.setVisibility(View.GONE);

            } else if (TextUtils.equals("3",types)) {
                //审核
                holder.mMineHeadImg3.setImageURI(data.get(position).getFaces());
                holder.name3.setText(data.get(position).getUname());
                holder.time3.setText(DateUtil.timeStamp2Date(data.get(position).getAddtime(),"yyyy-MM-dd"));
                holder.content3.setText(data.get(position).getTitle());
                // Category 3 reads reason, type and status from ext, so ext must be present here
                // as well.
                holder.resion.setText(data.get(position).getExt().getReason());
                holder.type1.setVisibility(View.GONE);
                holder.type2.setVisibility(View.GONE);
                holder.type3.setVisibility(View.GONE);
                holder.type4.setVisibility(View.VISIBLE);
                holder.type5.setVisibility(View.GONE);
                // Ext types 3 and 1 each set a label, a text colour and a tinted background. For
                // any other type value, the label keeps the text and colour the holder already
                // had.
                if(TextUtils.equals(data.get(position).getExt().getType(),"3")){
                    holder.type.setText("攻略");
                    holder.type.setTextColor(Color.parseColor("#009FE8"));
                    // mutate gives this view its own copy of the drawable state, so setColor does
                    // not recolour other views that use corner36. The fill #33009FE8 is the text's
                    // blue with alpha 0x33, which is 51 of 255, or about 20% opacity.
                    GradientDrawable drawable=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner36).mutate();
                    drawable.setColor(Color.parseColor("#33009FE8"));
                    holder.type.setBackground(drawable);
                }else if(TextUtils.equals(data.get(position).getExt().getType(),"1")){
                    holder.type.setText("资料");
                    holder.type.setTextColor(Color.parseColor("#FF7D18"));
                    GradientDrawable drawable=(GradientDrawable) context.getResources().getDrawable(R.drawable.corner36).mutate();
                    drawable.setColor(Color.parseColor("#33FF7D18"));
                    holder.type.setBackground(drawable);
                }
                // Status "1" shows the pass icon; any other value, including null, shows nopass.
                if(TextUtils.equals(data.get(position).getExt().getStatus(),"1")){
                    holder.passType.setBackgroundResource(R.mipmap.pass);
                }else {
                    holder.passType.setBackgroundResource(R.mipmap.nopass);
                }
            } else if (TextUtils.equals("4",types)) {
                //消息
                holder.mMineHeadImg4.setImageURI(data.get(position).getFaces());
                holder.name4.setText(data.get(position).getUname());
                holder.time4.setText(DateUtil.timeStamp2Date(data.get(position).getAddtime(),"yyyy-MM-dd"));
                holder.content4.setText(data.get(position).getTitle());
                holder.type1.setVisibility(View.GONE);
                holder.type2.setVisibility(View.GONE);
                holder.type3.setVisibility(View.GONE);
                holder.type4.setVisibility(View.GONE);
                holder.type5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stores the value and triggers no rebind itself, so rows already on screen keep their
     * old block until they are bound again.
     */
    public void setType(String s) {
        types=s;
    }

    /**
     * Holds the views of all five blocks at once. The constructor binds them through ButterKnife,
     * which fails if item_message lacks any annotated id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.type1)
        LinearLayout type1;
        @InjectView(R.id.mMineHeadImg1)
        SimpleDraweeView mMineHeadImg1;
        @InjectView(R.id.name1)
        TextView name1;
        @InjectView(R.id.talk)
        TextView talk;
        @InjectView(R.id.zan)
        ImageView zan;
        @InjectView(R.id.time1)
        TextView time1;
        @InjectView(R.id.content1)
        TextView content1;
        @InjectView(R.id.type2)
        LinearLayout type2;
        @InjectView(R.id.mMineHeadImg2)
        SimpleDraweeView mMineHeadImg2;
        @InjectView(R.id.name2)
        TextView name2;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.time2)
        TextView time2;
        @InjectView(R.id.content2)
        TextView content2;
        @InjectView(R.id.type3)
        LinearLayout type3;
        @InjectView(R.id.mMineHeadImg3)
        SimpleDraweeView mMineHeadImg3;
        @InjectView(R.id.name3)
        TextView name3;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.content3)
        TextView content3;
        @InjectView(R.id.time3)
        TextView time3;
        @InjectView(R.id.passType)
        ImageView passType;
        @InjectView(R.id.resion)
        TextView resion;
        @InjectView(R.id.type4)
        LinearLayout type4;
        @InjectView(R.id.mMineHeadImg4)
        SimpleDraweeView mMineHeadImg4;
        @InjectView(R.id.name4)
        TextView name4;
        @InjectView(R.id.content4)
        TextView content4;
        @InjectView(R.id.time4)
        TextView time4;
        @InjectView(R.id.type5)
        LinearLayout type5;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
