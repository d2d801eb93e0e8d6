/*
 * Lists archive documents from HomeBean as rows that show a title, a read count, a hot marker and
 * an icon chosen by document type. getViewHolder inflates a row for the base adapter, and
 * onBindViewHolder_ fills it for each position. A tap on the row's more button sends the position,
 * that row's bean and the button to the callback set through setOnItemClick.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class ZLAdapter extends MyBaseAdapter<HomeBean.ArchiveDataBean, ZLAdapter.ViewHolder> {
    private OnItemClick onItemClick;

    public ZLAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // With a null parent and attachToRoot false, the inflated root is returned without its XML
        // layout params applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zl, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            final HomeBean.ArchiveDataBean archiveDataBean = data.get(position);
          // The read count follows a fixed label, so 340 hits shows "阅读量  340".
          holder.testNum.setText("阅读量  "+archiveDataBean.getHits());
            holder.title.setText(archiveDataBean.getTitle());
            // The marker shows only when isHot equals the string "1". TextUtils.equals returns
            // false for null, so a missing value hides the marker.
            if (TextUtils.equals(archiveDataBean.getIsHot(),"1"))
            {
                holder.jpImg.setVisibility(View.VISIBLE);
            }else
            {
                holder.jpImg.setVisibility(View.GONE);

            }
            //文件类型（WORD/PPT/EXCEL/PDF）
            switch (String.valueOf(archiveDataBean.getTypename())){
                // String.valueOf turns a null type into "null". That value, and any value other
                // than the four listed, matches no case and leaves the icon background as an
                // earlier bind set it.
                case "WORD":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.w);
                    break;
                case "PPT":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.pp);
                    break;
                case "EXCEL":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.x);
                    break;
                case "PDF":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.p);
                    break;
            }

            // The listener captures this bind's bean, so the callback receives the single item
            // rather than the whole list.
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null)
                        onItemClick.onItemClick(position, archiveDataBean,holder.more);
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        ImageView mMineHeadImg;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.jpImg)
        ImageView jpImg;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.more)
        ImageView more;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
