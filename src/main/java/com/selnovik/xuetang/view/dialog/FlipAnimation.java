/*
 * Spins a view one full turn about its vertical axis each second, slowing down within each turn.
 */
package com.selnovik.xuetang.view.dialog;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 以翻转动画开红包
 */
public class FlipAnimation extends Animation {
    Camera camera = new Camera();
    int centerX;
    int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view's size, e.g. 120x80 gives (60, 40), and serves as the
        // rotation pivot.
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.setDuration(1000);         // 1秒旋转一次
        this.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();

        camera.save();
        // The camera turns 360 degrees times progress. The translations move the pivot from the
        // top-left corner to the centre. save/restore keeps rotations from stacking across frames.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
