package com.lanravan.rabbitapp.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * One loading-indicator drawing: it draws into its target view's bounds and animates that view.
 */
public abstract class BaseIndicatorController {

    /**
     * Set by the view in its constructor. getWidth and getHeight throw NullPointerException before
     * setTarget.
     */
    private View mTarget;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /**
     * Draws at the target's current size, which is 0 before layout.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Creates and starts the animations of the target.
     */
    public abstract List<Animator> createAnimation();
}
