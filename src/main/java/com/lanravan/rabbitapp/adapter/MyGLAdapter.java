/*
 * Shows strategy entries as cards in a RecyclerView list. Each card combines the signed-in user's
 * name and avatar with the entry's title, content, hit count and like state. getViewHolder
 * inflates item_myzl and wraps it in a ViewHolder, whose constructor binds the widgets through
 * ButterKnife. onBindViewHolder_ then fills them from data, the list held by MyBaseAdapter.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class MyGLAdapter extends MyBaseAdapter<HomeBean.StrategyDataBean,MyGLAdapter.ViewHolder> {
    public MyGLAdapter(Activity context, List data) {
        super(context, data);
    }
    @Override
    protected ViewHolder getViewHolder() {
        // Inflating with a null parent means the row root's layout_width and layout_height
        // attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_myzl,null,false);
        return new ViewHolder(view);
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list leaves the holder unfilled instead of failing in data.get.
        if (data==null|| data.size()<=0){
            return;
        }
        HomeBean.StrategyDataBean strategyDataBean = data.get(position);
        // Name and avatar come from the application's current user, not from the bean, so every
        // row shows the same person, and user must be non-null here.
        holder.name.setText(MyApplication.getInstance().user.getUname());
        holder.mMineHeadImg.setImageURI(MyApplication.getInstance().user.getFaces());
        holder.content.setText(strategyDataBean.getContent());
        holder.title.setText(strategyDataBean.getTitle());
        // The bean's hit count is concatenated with a fixed suffix, for example 12 becomes "12
        // 阅读量".
        holder.num.setText(strategyDataBean.getHits()+" 阅读量");
        // The like flag must equal the string "1" exactly to select gl_zan; any other value, null
        // included, selects zan. Both branches set the background, so a recycled holder never
        // keeps the previous row's image.
        if (TextUtils.equals("1",strategyDataBean.getIsZan())){
            holder.zan.setBackgroundResource(R.mipmap.gl_zan);
        }else{
            holder.zan.setBackgroundResource(R.mipmap.zan);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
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
        @InjectView(R.id.lcardview)
        LCardView lcardview;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
