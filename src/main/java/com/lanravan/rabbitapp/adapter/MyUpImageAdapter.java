/*
 * Shows picked image URIs followed by an add tile, with at most three cells. getItemCount decides
 * whether the add tile exists. onBindViewHolder_ draws either the add logo or a stored image with
 * a delete button. A delete click reports the index to the listener, then removes that entry from
 * data and redraws.
 */
package com.lanravan.rabbitapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.callback.OnItemDelectClick;

import java.util.List;

public class MyUpImageAdapter extends MyBaseAdapter<String,MyUpImageAdapter.ViewHolder> {
    @Override
    public int getItemCount() {
        // With fewer than three images one extra cell is added for the add tile, so 2 images give
        // 3 cells, the last being the tile. At exactly 3 images the tile is dropped and the count
        // stays 3.
        if (data.size()!=3){
            return data.size()+1;
        }else{
            return 3;
        }
    }
    private  OnItemClick onItemClick;
    private OnItemDelectClick onItemDelectClick;
    public MyUpImageAdapter(Activity context, List data) {
        super(context, data);
    }
    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_upimage,null));
    }
    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Hidden first so a recycled holder that last showed an image does not keep its delete
        // button on the add tile.
        holder.delectImage.setVisibility(View.GONE);
        // The index equal to data.size() is the add tile, which exists only when getItemCount
        // added the extra cell.
        if(position==data.size()){
            holder.mMineHeadImg.setImageResource(R.mipmap.up_image_logo);
        }else{
            holder.mMineHeadImg.setImageURI(data.get(position));
            if (position<data.size()){
                holder.delectImage.setVisibility(View.VISIBLE);
                // The listener captures this bind's position. notifyDataSetChanged rebinds every
                // row, so after a removal each row gets a listener with its new index.
                holder.delectImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called before the removal, so it still sees the list
                        // containing the deleted item.
                        if (onItemDelectClick!=null){
                            onItemDelectClick.onItemDelectClick(position);
                        }
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
    public void setOnItemClick(OnItemClick OnItemClick){
        this. onItemClick=OnItemClick;
    }
    public void setOnItemDelectClick(OnItemDelectClick OnItemClick){
        this. onItemDelectClick=OnItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.delect_image)
        ImageView delectImage;
        @InjectView(R.id.image_re)
        RelativeLayout imageRe;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
