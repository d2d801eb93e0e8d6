/*
 * Shows HomeBean.ArchiveDataBean items as rows with a title, a hit count, a hot badge, a type icon
 * and a selection checkbox. getViewHolder inflates item_collect into a ViewHolder whose fields
 * ButterKnife fills, and onBindViewHolder_ copies one item into it. The canEdit flag, set through
 * setCanEdit, decides whether the checkboxes are shown, and each item's isSelect picks the
 * checkbox image. A checkbox tap is passed to the OnItemClick given to setOnItemClick, together
 * with the position and the whole list, so the listener can change selection and rebind.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;

import java.util.List;

public class CollectZLAdapter extends MyBaseAdapter<HomeBean.ArchiveDataBean, CollectZLAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClick is called, and checkbox taps are ignored until then.
     */
    private OnItemClick onItemClick;
    /**
     * Read only while binding, so a change shows on rows that are bound after it.
     */
    private boolean canEdit;

    public CollectZLAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated without a parent view group.
        return new ViewHolder(mInflater.inflate(R.layout.item_collect, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // With null or empty data the row is left exactly as it was.
        if (data == null || data.size() <= 0) {
            return;
        }

        HomeBean.ArchiveDataBean archiveDataBean = data.get(position);
        holder.testNum.setText("阅读量  " + archiveDataBean.getHits());
        holder.title.setText(archiveDataBean.getTitle());

        if (canEdit) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        // TextUtils.equals accepts null, so a null getIsHot hides the badge. For example, "1"
        // shows it, while "0" or null hides it.
        if (TextUtils.equals(archiveDataBean.getIsHot(), "1")) {
            holder.jpImg.setVisibility(View.VISIBLE);
        } else {
            holder.jpImg.setVisibility(View.GONE);
        }

        // Selection is shown through the background image, not through the CheckBox checked state.
        if (data.get(position).isSelect()) {
            holder.checkbox.setBackgroundResource(R.drawable.select);
        } else {
            holder.checkbox.setBackgroundResource(R.drawable.no_select);
        }

        // String.valueOf turns a null typename into "null", which keeps the String switch from
        // throwing. Any type other than the four listed leaves firstImage's background unchanged.
        switch (String.valueOf(archiveDataBean.getTypename())) {
            case "PPT":
                holder.firstImage.setBackgroundResource(R.mipmap.pp);
                break;
            case "EXCEL":
                holder.firstImage.setBackgroundResource(R.mipmap.x);
                break;
            case "WORD":
                holder.firstImage.setBackgroundResource(R.mipmap.w);
                break;
            case "PDF":
                holder.firstImage.setBackgroundResource(R.mipmap.p);
                break;
        }

        // The listener is replaced on every bind and captures the position it was bound with.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, data, holder.checkbox);
                }
            }
        });


    }

    /**
     * The fields are package-private so that the injector in the same package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.checkbox)
        CheckBox checkbox;
        @InjectView(R.id.firstImage)
        ImageView firstImage;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.jpImg)
        ImageView jpImg;
        @InjectView(R.id.testNum)
        TextView testNum;
        @InjectView(R.id.view)
        View view;

        ViewHolder(View view) {
            super(view);
            // Fills every @InjectView field from this row view, and throws if a required id is
            // missing.
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Does not refresh any rows by itself, so the caller must rebind the list for the change to
     * show.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }


}
