/*
 * Lists shared documents from HomeBean.ArchiveDataBean entries, showing the author, read count,
 * title, a hot badge and an icon chosen by document type name. The data list, inflater and context
 * come from MyBaseAdapter.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;

import java.util.List;

public class HomeZLAdapter extends MyBaseAdapter<HomeBean.ArchiveDataBean, HomeZLAdapter.ViewHolder> {
    public HomeZLAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_zl, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if (data != null && data.size() > 0) {
            HomeBean.ArchiveDataBean archiveDataBean = data.get(position);
            // The author and hit count get fixed label prefixes through string concatenation, so a
            // null author appears as the text null after its prefix.
            holder.name.setText("分享者：" + archiveDataBean.getAuthor());
            holder.testNum.setText("阅读量  " + archiveDataBean.getHits());
            holder.title.setText(archiveDataBean.getTitle());
            // Only "1" shows the badge; TextUtils.equals treats null as unequal, so a missing flag
            // hides it.
            if (TextUtils.equals(archiveDataBean.getIsHot(),"1")){
                holder.jpImg.setVisibility(View.VISIBLE);
            }else {
                holder.jpImg.setVisibility(View.GONE);
            }
            // String.valueOf turns a null type name into the string "null", which matches no case,
            // so the switch does not throw. Matching is case-sensitive, so "pdf", for example,
            // also falls through and the icon keeps its previous background.
            switch (String.valueOf(archiveDataBean.getTypename())){
                case "WORD":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.w);
                    break;
                case "EXCEL":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.x);
                    break;
                case "PDF":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.p);
                    break;
                case "PPT":
                    holder.mMineHeadImg.setBackgroundResource(R.mipmap.pp);
                    break;
            }

        }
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
        @InjectView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
