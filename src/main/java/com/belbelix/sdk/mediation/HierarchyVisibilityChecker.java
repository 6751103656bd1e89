package com.belbelix.sdk.mediation;

import android.graphics.Rect;
import android.view.View;

/**
 * Visible when the view and all its parents are shown and its on-screen part covers at least the
 * given percent of its area.
 */
public class HierarchyVisibilityChecker implements VisibilityChecker {

    @Override
    public boolean isVisible(View view, VisibilityOptions options) {
        if (!view.isShown() || view.getWindowToken() == null) {
            return false;
        }
        final Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        final long area = (long) view.getWidth() * view.getHeight();
        final long visibleArea = (long) visible.width() * visible.height();
        return area > 0 && visibleArea * 100 >= area * options.percent;
    }
}
