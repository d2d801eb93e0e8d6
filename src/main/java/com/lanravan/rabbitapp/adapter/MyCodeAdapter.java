/*
 * Lists MyCodeBean redemption codes, one item_mycode row each, with a title chosen from the bonus
 * type id, an expiry line and the code string. Taps on the copy and rule texts go to the
 * OnItemClick listener stored by setOnItemClick. Each tap passes the position, the whole data list
 * and an action code, 0 for copy and 1 for rule; the listener decides what each action does.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.MyCodeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class MyCodeAdapter extends MyBaseAdapter<MyCodeBean, MyCodeAdapter.ViewHolder> {
    private OnItemClick onItemClick;

    public MyCodeAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_mycode, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            // Bonus type ids 1, 2 and 3 give the materials, course and test code titles. Any other
            // id leaves the title as it was last set on this holder.
            if (TextUtils.equals("1", data.get(position).getBonusTypeId())) {
                holder.title.setText("资料兑换码");
            } else if (TextUtils.equals("2", data.get(position).getBonusTypeId())) {
                holder.title.setText("课程兑换码");
            } else if (TextUtils.equals("3", data.get(position).getBonusTypeId())) {
                holder.title.setText("测试兑换码");
            }
            // endTime is appended unformatted after the 有效期至 (valid until) prefix.
            holder.time.setText("有效期至" + data.get(position).getEndTime());
            holder.num.setText(data.get(position).getBonusSn());
            holder.copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, not at bind time, so a listener set later
                    // still reaches rows already bound; with no listener the tap does nothing.
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, data, 0);
                    }
                }
            });
            holder.rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, data, 1);
                    }
                }
            });
        }
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.copyText)
        TextView copyText;
        @InjectView(R.id.rule)
        TextView rule;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
