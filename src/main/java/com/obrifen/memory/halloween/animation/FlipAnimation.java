/*
 * Rotates a view about its vertical center axis at constant speed over a fixed duration. At the
 * midpoint it hides fromView, shows toView and shifts the angle by 180 degrees, so the second view
 * turns from edge-on back to flat instead of showing its back face. A push along z that peaks
 * mid-flip adds depth.
 */
package com.obrifen.memory.halloween.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private float centerX;
    private float centerY;
    private boolean clockwise = true;
    private Camera camera;
    private View fromView;
    private View toView;
    private boolean flipBackwards = false;

    public FlipAnimation(View fromView, View toView, boolean flipBackwards, long duration) {
        this.fromView = fromView;
        this.toView = toView;
        this.flipBackwards = flipBackwards;
        setDuration(duration);
        setFillAfter(false);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width / 2;
        // Integer division happens before widening, so a width of 101 gives a pivot of 50, not
        // 50.5.
        this.centerY = height / 2;
        this.camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        double delta = Math.PI * interpolatedTime;
        // This reduces to 180 times interpolatedTime; with clockwise set, t = 0.25 gives 45 and
        // then -45 degrees, and t = 0.75 gives 135, then -45, then 45.
        float degrees = (float) (180.0 * delta / Math.PI);

        if (flipBackwards) {
            degrees = -degrees;
        }

        // Halfway through, swap the visible view
        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }

        if (clockwise) {
            degrees = -degrees;
        }

        Matrix matrix = transformation.getMatrix();

        camera.save();
        // 150 * sin(PI t) is 0 at both ends and 150 at t = 0.5.
        camera.translate(0, 0, (float) (150.0 * Math.sin(delta)));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Translating by the center before and after makes the rotation pivot on the view's middle
        // rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
