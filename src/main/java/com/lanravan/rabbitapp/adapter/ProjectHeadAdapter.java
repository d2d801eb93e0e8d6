/*
 * Draws ProjectTreeBean categories as equal-width tabs in an item_project_head row. Each tab's
 * width is derived from the current display width. Each item's isSelect flag chooses between a
 * selected style and a plain style. The selected style has the corner37 background, a visible
 * indicator, and bold size-20 text in chat_color. The plain style has the corner41 background, an
 * invisible indicator, and normal size-17 text in colorgrytext. The adapter never changes isSelect
 * itself, so the caller updates the flags and rebinds.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ProjectTreeBean;
import com.lanravan.rabbitapp.utils.DpToPxUtils;

import java.util.List;

public class ProjectHeadAdapter extends MyBaseAdapter<ProjectTreeBean, ProjectHeadAdapter.ViewHolder> {


    public ProjectHeadAdapter(Activity activity, List<ProjectTreeBean> datas) {
        super(activity, datas);

    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_project_head, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // New params are built on every bind, replacing the container's layout params; the height
        // fills the parent, and the width set below overrides WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Three tabs share the screen width minus 30dp, with integer division. For example, a
        // 1080px screen at density 3 gives (1080 - 90) / 3 = 330px per tab.
        int width = (context.getWindowManager().getDefaultDisplay().getWidth() - DpToPxUtils.dp2px(context, 30)) / 3;
        params.width = width;
        holder.Re.setLayoutParams(params);
        // There is no null or empty guard here, so data must be non-null and position in range.
        holder.title.setText(data.get(position).getCatName());
        if (data.get(position).isSelect()) {
            holder.Re.setBackgroundResource(R.drawable.corner37);
            holder.view.setVisibility(View.VISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.chat_color));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // An int size goes through the float overload, which reads it as sp.
            holder.title.setTextSize(20);
        } else {
            holder.Re.setBackgroundResource(R.drawable.corner41);
            // INVISIBLE rather than GONE keeps the indicator's space, so selected and plain tabs
            // lay out at the same height.
            holder.view.setVisibility(View.INVISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.colorgrytext));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.title.setTextSize(17);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.Re)
        RelativeLayout Re;

        ViewHolder(View view) {
            super(view);
            //这里使用了Butterknife 注意使用前先把这个类贴出来   编译时会自动生成实现类
            ButterKnife.inject(this, view);
        }
    }
}
