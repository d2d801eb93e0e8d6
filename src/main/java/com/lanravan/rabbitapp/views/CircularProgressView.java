/*
 * Draws a grey full ring and, on top of it, an app-coloured arc whose sweep is the progress as a
 * share of 360 degrees. Both fit the square on the view's smaller side. setProgress clamps the
 * value and asks for a redraw.
 */
package com.lanravan.rabbitapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanravan.rabbitapp.R;

/**
 * A ring whose arc, from 12 o'clock clockwise, shows a progress of 0 to 100.
 */
public class CircularProgressView extends View {

    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6dp in pixels, for example 18 px at density 3.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.parseColor("#EEEEEE"));
        // The copy keeps the stroke style and width; only the round cap and the colour differ.
        mProgPaint = new Paint(mBackPaint);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(context.getResources().getColor(R.color.app_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke's outer edge inside the view.
        float inset = mBackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mRect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 degrees is 12 o'clock, so progress 25 sweeps 90 degrees to 3 o'clock. Using 360f
        // keeps the sweep fractional, so 33 gives 118.8 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgPaint);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
