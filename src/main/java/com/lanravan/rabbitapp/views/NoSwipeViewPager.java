/*
 * Stops user paging by refusing both interception and handling of touches while canSwipe is false.
 */
package com.lanravan.rabbitapp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class NoSwipeViewPager extends ViewPager {

    private boolean canSwipe = true;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with swiping off the superclass never sees the event and no
        // drag starts. Touches still reach the child views.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also leaves the event unconsumed by the pager.
        return canSwipe && super.onTouchEvent(ev);
    }
}
