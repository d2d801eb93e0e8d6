/*
 * Adapter that lists the child sections of a ProjectBean as numbered rows. MyBaseAdapter calls
 * getViewHolder to inflate item_zj and onBindViewHolder_ to fill it. ButterKnife injection in
 * ViewHolder supplies the five views used when binding. Each row shows the section title, its
 * index, a type tag colored by isType, and a highlight color when the section is selected.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ProjectBean;

import java.util.List;

/*
章节的适配器
 */
public class ZhJAdapter extends MyBaseAdapter<ProjectBean.ChildsBean, ZhJAdapter.ViewHolder> {

    public ZhJAdapter(Activity context, List data) {
        super(context,data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_zj, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {

        // With null or empty data nothing is bound, so a recycled row keeps its earlier content.
        if (data != null && data.size() > 0) {
            // The divider view is hidden only under the last row: with 3 items, position 2 hides
            // it and positions 0 and 1 show it.
            if (position ==data.size()-1){
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            ProjectBean.ChildsBean bean = data.get(position);
            holder.title.setText(bean.getChildName());
            // Numbering is 1-based, so position 0 shows 第1节.
            holder.num.setText("第" + (position + 1) + "节");
            // isType values "0", "1" and "2" give the tag a text color plus a background of the
            // same hue at alpha 0x33, about 20%. Any other value, including null, sets neither the
            // color nor the background here.
            if (TextUtils.equals("0",bean.getIsType())){
                holder.typeText.setTextColor(Color.parseColor("#00DCAF"));
                // mutate() gives this row its own drawable state, so setColor does not recolor
                // other views that use corner32.
                GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner32).mutate();
                drawable.setColor(Color.parseColor("#3300DCAF"));
                holder.reType.setBackground(drawable);
            }else if (TextUtils.equals("1",bean.getIsType())){
                holder.typeText.setTextColor(Color.parseColor("#FF7D18"));
                GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner32).mutate();
                drawable.setColor(Color.parseColor("#33FF7D18"));
                holder.reType.setBackground(drawable);
            }else if (TextUtils.equals("2",bean.getIsType())){
                holder.typeText.setTextColor(Color.parseColor("#009FE8"));
                GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.corner32).mutate();
                drawable.setColor(Color.parseColor("#33009FE8"));
                holder.reType.setBackground(drawable);
            }
            // Selection changes only the title and number colors. Both branches set both colors,
            // so a recycled row never keeps the other state.
            if (bean.isSelect()) {
                holder.title.setTextColor(context.getResources().getColor(R.color.bule));
                holder.num.setTextColor(context.getResources().getColor(R.color.bule));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.chat_color));
                holder.num.setTextColor(context.getResources().getColor(R.color.chat_color));
            }
            holder.typeText.setText(bean.getTabs());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.typeText)
        TextView typeText;
        @InjectView(R.id.reType)
        RelativeLayout reType;
        @InjectView(R.id.view)
        View view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
