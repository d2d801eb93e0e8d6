/*
 * Lists the options of a question using item_test_question, showing each option's text with a
 * selected or unselected look. The look comes only from each bean's isSelect flag. Selection
 * therefore lives in the data list, not in the adapter, and appears once the bean changes and its
 * row is bound again. The setters store answer state, a show-right flag and a click listener on
 * the adapter.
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
import com.lanravan.rabbitapp.bean.QuestionBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class LXFragmentQuesitonAdapter extends MyBaseAdapter<QuestionBean.OptionsBean, LXFragmentQuesitonAdapter.ViewHolder> {
    /**
     * A boxed Boolean that starts as false; setAnswered assigns a primitive, which is autoboxed.
     */
    private Boolean isAnswered = false;
    //我的答案
    private String myAnswer;
    private boolean showRight = false;
    private String answer;
    private OnItemClick onItemClick;
    public LXFragmentQuesitonAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_test_question, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {

        // Only emptiness is checked here, so position must still be a valid index into data.
        if (data != null && data.size() > 0) {
            final QuestionBean.OptionsBean optionsBean = data.get(position);
            holder.content.setText(optionsBean.getName());
            // Both branches set the background and the text color, so a recycled row never keeps
            // the previous option's look.
            if (!optionsBean.isSelect()) {
                holder.re.setBackgroundResource(R.drawable.corner65);
                holder.content.setTextColor(context.getResources().getColor(R.color.chat_color));
            } else {
                holder.re.setBackgroundResource(R.drawable.corner12);
                holder.content.setTextColor(context.getResources().getColor(R.color.white));
            }
        }


    }

    public void setAnswered(boolean answered, String myAnswer) {
        isAnswered = answered;
        this.myAnswer = myAnswer;

    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void showRight(boolean right) {
        showRight = right;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.re)
        RelativeLayout re;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
