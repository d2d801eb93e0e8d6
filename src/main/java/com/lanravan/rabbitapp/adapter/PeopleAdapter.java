/*
 * Shows a list of users with avatar, name and used time, plus a check label styled by the user's
 * send flag. getViewHolder inflates item_people into a ButterKnife-bound ViewHolder.
 * onBindViewHolder_ reads the UserBean at the position from data, a list held by MyBaseAdapter.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.QYTestDatialBean;

import java.util.List;

public class PeopleAdapter extends MyBaseAdapter<QYTestDatialBean.UserBean,PeopleAdapter.ViewHolder> {
    public PeopleAdapter(Activity context, List data) {
        super(context, data);
    }
    @Override
    protected ViewHolder getViewHolder() {
        // With a null parent the row root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_people,null,false);
        return new ViewHolder(view);
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty list returns before any data.get call.
        if (data==null||data.size()<=0){
            return;
        }
        holder.name.setText(data.get(position).getUname());
        holder.time.setText(data.get(position).getUsedTime());
        holder.headImage.setImageURI(data.get(position).getFaces());
        // A send flag of exactly "1" gives the corner10 background with the bule color. Anything
        // else, null included, gives corner44 with hint_text. Both branches set background and
        // text color, so a recycled row never keeps the other style.
        if(TextUtils.equals("1",data.get(position).getIsSend())){
            holder.check.setBackgroundResource(R.drawable.corner10);
            holder.check.setTextColor(context.getResources().getColor(R.color.bule));
        }else{
            holder.check.setBackgroundResource(R.drawable.corner44);
            holder.check.setTextColor(context.getResources().getColor(R.color.hint_text));
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.head_image)
        SimpleDraweeView headImage;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.check)
        TextView check;
        @InjectView(R.id.mHomeHeadLL)
        RelativeLayout mHomeHeadLL;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
