/*
 * Turns vertical drags that the ScrollView can no longer follow into a translation of its single
 * child, then animates that translation back to zero when the finger lifts or the gesture is
 * cancelled. onInterceptTouchEvent records the down position so that the first move in
 * onTouchEvent has a baseline, and both handlers share mLastY.
 */
package com.lanravan.rabbitapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content stretches (at half the finger's distance) when pulled past the top
 * or bottom, and springs back on release.
 */
public class StretBackScrollView extends ScrollView {

    /**
     * Y of the previous touch event in view coordinates: set on ACTION_DOWN during interception
     * and moved forward on every move.
     */
    private float mLastY;

    public StretBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the platform's overscroll effect, so only the child's translation shows at the
        // edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Half of the finger's movement is added to the current translation: with
                    // translation 10 and the finger 30 px lower since the last event, offset
                    // becomes 25.
                    float offset = child.getTranslationY() + (ev.getY() - mLastY) / 2;
                    mLastY = ev.getY();
                    // A positive offset is kept only when the view cannot scroll up, and a
                    // negative one only when it cannot scroll down; returning true consumes the
                    // move, so the ScrollView does not scroll as well.
                    if (offset > 0 && !canScrollVertically(-1) || offset < 0 && !canScrollVertically(1)) {
                        child.setTranslationY(offset);
                        return true;
                    }
                    // Once the content can scroll in that direction, the stretch is dropped and
                    // the ScrollView handles the move as usual.
                    child.setTranslationY(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Springs back over 300 ms; super still receives the event so its own release
                    // handling runs.
                    child.animate().translationY(0).setDuration(300);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
