/*
 * Draws a BaseIndicatorController's picture with a stroked paint in the app color, and ties the
 * controller's animations to the view's visibility and attachment. The controller gets this view
 * as its target, and the list returned by createAnimation is kept in mAnimators, which alone
 * records whether animations are running.
 */
package com.lanravan.rabbitapp.xrecyclerview.progressindicator;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

import java.util.List;

/**
 * Shows an indicator drawing; its animations run while the view is visible.
 */
public class AVLoadingIndicatorView extends View {

    private BaseIndicatorController mIndicatorController;
    private Paint mPaint;
    /**
     * Null while stopped; startAnimations creates the list once, and stopAnimations cancels it and
     * clears it.
     */
    private List<Animator> mAnimators;

    public AVLoadingIndicatorView(Context context, BaseIndicatorController controller) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(context.getResources().getColor(R.color.app_color));
        mIndicatorController = controller;
        // The controller takes its size from this view and animates it.
        controller.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mIndicatorController.draw(canvas, mPaint);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE starts the animations; INVISIBLE and GONE stop them.
        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A visible view that is attached again restarts the animations cancelled on detach.
        if (getVisibility() == VISIBLE) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    private void startAnimations() {
        // The null check stops repeated VISIBLE calls from creating a second set.
        if (mAnimators == null) {
            mAnimators = mIndicatorController.createAnimation();
        }
    }

    private void stopAnimations() {
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
            mAnimators = null;
        }
    }
}
