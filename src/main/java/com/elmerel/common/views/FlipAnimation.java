/*
 * Squeezes a view toward its vertical centre line while stretching its right edge and shrinking
 * its left edge, which looks like a turn about the vertical axis; with reverse set it plays
 * backwards. Each frame maps the view's four corners onto a trapezoid computed from the time and
 * from the size stored by initialize.
 */
package com.elmerel.common.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation{
    private boolean reverse = false;
    private float viewWidth, viewHeight;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float from[] = new float[8];
        float to[] = new float[8];

        float scale = getScaleFactor();
        float heightdifForeFlip;
        // Reverse negates the skew and runs time from 1 down to 0. It starts at the collapsed
        // shape, with the left edge the taller one, and ends at the untouched view.
        if(!reverse) {
            heightdifForeFlip = 0.20f;
        } else {
            heightdifForeFlip =-0.20f;
        }

        if(reverse) {
            interpolatedTime = 1f-interpolatedTime;
        }

        from[0] = 0;                from[1] = 0;
        from[2] = 0;                from[3] = viewHeight;
        from[4] = viewWidth;          from[5] = 0;
        from[6] = viewWidth;          from[7] = viewHeight;

        // Forward at time 1, both the left and right x become w/2, the left edge spans 0.2h to
        // 0.8h, and the right edge spans -0.2h to 1.2h.
        to[0] = (viewWidth/2)*interpolatedTime; to[1] = (viewHeight*interpolatedTime*heightdifForeFlip);
        to[2] = (viewWidth/2)*interpolatedTime; to[3] = viewHeight-(viewHeight*interpolatedTime*heightdifForeFlip);
        to[4] = viewWidth-(viewWidth/2)*interpolatedTime; to[5] = -(viewHeight*interpolatedTime*heightdifForeFlip);
        to[6] = viewWidth-(viewWidth/2)*interpolatedTime; to[7] = viewHeight+(viewHeight*interpolatedTime*heightdifForeFlip);

        t.getMatrix().setPolyToPoly(from, 0, to, 0, 4);

        // This tests the flipped time, so the view is hidden at the forward end and on a reverse
        // run's first frame, when raw time is 0.
        if(interpolatedTime == 1f) {
            t.setAlpha(0f);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        viewWidth = resolveSize(Animation.RELATIVE_TO_SELF, 1f, width, parentWidth);
        viewHeight = resolveSize(Animation.RELATIVE_TO_SELF, 1f, height, parentHeight);
    }

    public FlipAnimation(boolean reverse) {
        this.reverse = reverse;
    }
}
