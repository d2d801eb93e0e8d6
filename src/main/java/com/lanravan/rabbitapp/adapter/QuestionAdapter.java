/*
 * Shows a list of Question items, each as a row with a title, a description that is shown or
 * hidden per item, and an arrow icon that reflects that state. Rows are inflated from
 * item_question into a ViewHolder, whose fields are filled by ButterKnife injection in its
 * constructor. onBindViewHolder_ then binds each row from the inherited data list. Clicks on a row
 * go to an OnItemClick set by the caller.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.Question;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class QuestionAdapter extends MyBaseAdapter<Question, QuestionAdapter.ViewHolder> {

    public QuestionAdapter(Activity context, List data) {
        super(context, data);

    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_question, null));
    }


    /**
     * A null or empty list binds nothing. The extra text view is visible only on the row at
     * position 0, so it acts as a header above the first item.
     */
    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            holder.content.setText(data.get(position).getDescs());
            holder.title.setText(data.get(position).getTitle());
            if (position == 0) {
                holder.text.setVisibility(View.VISIBLE);
            } else {
                holder.text.setVisibility(View.GONE);
            }
            // When isShow() is false the row uses the next icon and hides content. When it is true
            // the row uses question_xia and shows content.
            if (!data.get(position).isShow()) {
                holder.next.setBackgroundResource(R.mipmap.next);
                holder.content.setVisibility(View.GONE);
            } else {
                holder.next.setBackgroundResource(R.mipmap.question_xia);
                holder.content.setVisibility(View.VISIBLE);
            }
            // The click reports the position captured at bind time and the whole list, and always
            // passes null as the third argument. While no listener is set, clicks do nothing.
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, data, null);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView text;
        @InjectView(R.id.mMineHeadImg)
        ImageView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.next)
        ImageView next;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.re)
        RelativeLayout re;

        /**
         * Injection runs in the constructor, so every field is set before any bind.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


    }

    private OnItemClick onItemClick;

    /**
     * Listeners created in bind read this field when a click happens, so setting it later still
     * applies to rows that are already bound.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
