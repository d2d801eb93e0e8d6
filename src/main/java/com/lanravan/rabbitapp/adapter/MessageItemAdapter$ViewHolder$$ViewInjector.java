/*
 * Binds every view field of MessageItemAdapter.ViewHolder to the child view with the matching
 * resource id inside an inflated row, and clears those fields again. ButterKnife.inject in the
 * holder's constructor reaches inject here and passes a Finder that knows how to search the source
 * object. reset is the reverse and sets the same fields to null. The fields cover five alternative
 * blocks (type1 to type5) with their avatars, names, texts and icons. The row layout must
 * therefore contain every one of these ids, even though only one block is shown at a time.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

/**
 * Only static methods and no state, so the same two methods serve every holder instance.
 */
public class MessageItemAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, which throws an error naming the quoted field if
     * the id is absent. A layout missing any id stops binding at that point and leaves the later
     * fields unset. Each result is cast to the field's declared type, so a layout that uses
     * another widget class for an id throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MessageItemAdapter.ViewHolder target, Object source)
    {
        // One local is reused for every lookup; it only carries each result to the field
        // assignment that follows.
        View view;
        view = finder.findRequiredView(source, R.id.mMineHeadImg4, "field 'mMineHeadImg4'");
        target.mMineHeadImg4 = ((SimpleDraweeView)view);
        view = finder.findRequiredView(source, R.id.name4, "field 'name4'");
        target.name4 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.content4, "field 'content4'");
        target.content4 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.time4, "field 'time4'");
        target.time4 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type5, "field 'type5'");
        target.type5 = ((LinearLayout)view);
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = ((SimpleDraweeView)view);
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = ((TextView)view);
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // This field is declared as a plain View, so no cast is needed and any widget type is
        // accepted for this id.
        target.view = view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = ((TextView)view);
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
        target.type1 = ((LinearLayout)view);
        view = finder.findRequiredView(source, R.id.mMineHeadImg1, "field 'mMineHeadImg1'");
        target.mMineHeadImg1 = ((SimpleDraweeView)view);
        view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
        target.name1 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.talk, "field 'talk'");
        target.talk = ((TextView)view);
        view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
        target.zan = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
        target.time1 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
        target.content1 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
        target.type2 = ((LinearLayout)view);
        view = finder.findRequiredView(source, R.id.mMineHeadImg2, "field 'mMineHeadImg2'");
        target.mMineHeadImg2 = ((SimpleDraweeView)view);
        view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
        target.name2 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = ((TextView)view);
        view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
        target.time2 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
        target.content2 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
        target.type3 = ((LinearLayout)view);
        view = finder.findRequiredView(source, R.id.mMineHeadImg3, "field 'mMineHeadImg3'");
        target.mMineHeadImg3 = ((SimpleDraweeView)view);
        view = finder.findRequiredView(source, R.id.name3, "field 'name3'");
        target.name3 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = ((TextView)view);
        view = finder.findRequiredView(source, R.id.content3, "field 'content3'");
        target.content3 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
        target.time3 = ((TextView)view);
        view = finder.findRequiredView(source, R.id.passType, "field 'passType'");
        target.passType = ((ImageView)view);
        view = finder.findRequiredView(source, R.id.resion, "field 'resion'");
        target.resion = ((TextView)view);
        view = finder.findRequiredView(source, R.id.type4, "field 'type4'");
        target.type4 = ((LinearLayout)view);
    }

    /**
     * Nulls the same fields inject sets, so the holder no longer references the row's views. It
     * only writes null, so calling it on a holder that was never injected has no other effect.
     */
    public static void reset(MessageItemAdapter.ViewHolder target)
    {
        target.mMineHeadImg4 = null;
        target.name4 = null;
        target.content4 = null;
        target.time4 = null;
        target.type5 = null;
        target.mMineHeadImg = null;
        target.title = null;
        target.view = null;
        target.content = null;
        target.time = null;
        target.type1 = null;
        target.mMineHeadImg1 = null;
        target.name1 = null;
        target.talk = null;
        target.zan = null;
        target.time1 = null;
        target.content1 = null;
        target.type2 = null;
        target.mMineHeadImg2 = null;
        target.name2 = null;
        target.num = null;
        target.time2 = null;
        target.content2 = null;
        target.type3 = null;
        target.mMineHeadImg3 = null;
        target.name3 = null;
        target.type = null;
        target.content3 = null;
        target.time3 = null;
        target.passType = null;
        target.resion = null;
        target.type4 = null;
    }
}
