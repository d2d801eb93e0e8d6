/*
 * Draws a 120-degree arc and spins the target view without end, giving a rotating semicircle
 * loading indicator.
 */
package com.lanravan.rabbitapp.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

   
    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Angles run clockwise from three o'clock, so starting at -60 and sweeping 120 centres the
        // arc on the right edge.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();

        // The keyframes 0, 180 and 360 make one full turn every 600 ms; a repeat count of -1 loops
        // it forever.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        scaleAnim.setDuration(600);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.start();
        animators.add(scaleAnim);

        return animators;
    }
}
