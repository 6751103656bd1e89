/*
 * Grows a view up from its bottom edge with a bounce. Each frame warps the view's rectangle so
 * that its top edge rises from a point at the bottom centre to its full width, while alpha fades
 * in. initialize sets the duration, the interpolator and the size that applyTransformation reads,
 * so the size fields stay zero until the framework has initialized the animation.
 */
package com.elmerel.common.views;

import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;

public class BounceAnimation extends Animation{

    private float viewWidth, viewHeight;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Alpha runs at twice the interpolated time, so 0.25 gives 0.5.
        float alpha = interpolatedTime * 2f;
        t.setAlpha(alpha);

        // Progress is 1 at the start and 0 at the end. At interpolatedTime 0.5 it is 0.5, which
        // puts the upper left corner at (w/4, h/2) and the upper right at (3w/4, h/2); the bottom
        // corners never move.
        float progress = 1.0f-interpolatedTime;
        float from[] = new float[8];
        float to[] = new float[8];

        from[0] = 0;                    from[1] = 0;
        from[2] = 0;                    from[3] = viewHeight;
        from[4] = viewWidth;            from[5] = 0;
        from[6] = viewWidth;            from[7] = viewHeight;

        to[0] = (progress*viewWidth)*0.5f; to[1] = (progress*viewHeight); //Upper Left
        to[2] = 0;                        to[3] = viewHeight; //Bottom Left
        to[4] = viewWidth - ((progress*viewWidth)*0.5f); to[5] = (progress*viewHeight); //Upper Right
        to[6] = viewWidth;                to[7] = viewHeight; //Lower Right

        t.getMatrix().setPolyToPoly(from, 0, to, 0, 4);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {

        super.initialize(width, height, parentWidth, parentHeight);
        this.setFillBefore(true);
        this.setFillAfter(true);

        // These are set here, so they override any duration or interpolator a caller set before
        // the animation started.
        this.setDuration(1000);
        this.setInterpolator(new BounceInterpolator());

        viewWidth = resolveSize(Animation.RELATIVE_TO_SELF, 1f, width, parentWidth);
        viewHeight = resolveSize(Animation.RELATIVE_TO_SELF, 1f, height, parentHeight);
    }
}
