/*
 * Turns MRAID resize properties into margin layout parameters that place the resized ad relative
 * to a bounding rectangle. When offscreen placement is not allowed, it rejects an oversized ad or
 * clamps its position into bounds.
 */
package com.belbelix.sdk.mraid.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.belbelix.sdk.mraid.Geometry;
import com.belbelix.sdk.mraid.MraidActionException;
import com.belbelix.sdk.mraid.properties.ResizeProperties;

public class LayoutParamsFactory {

    public static ViewGroup.MarginLayoutParams createLayoutParams(
            Context context,
            ResizeProperties properties,
            Rect currentRect,
            Rect bounds)
            throws MraidActionException {
        // The target is built from the current rectangle's corner shifted by the offsets converted
        // to pixels, with the requested pixel size.
        Rect target = Geometry.createRect(
                currentRect.left + properties.getOffsetXPx(context),
                currentRect.top + properties.getOffsetYPx(context),
                properties.getWidthPx(context),
                properties.getHeightPx(context));
        if (!properties.isAllowOffscreen()) {
            if (target.width() > bounds.width() || target.height() > bounds.height()) {
                throw new MraidActionException("Cannot show the ad within the max allowed size ["
                        + bounds.width() + "x" + bounds.height()
                        + "]. Resize properties: size [" + properties.getWidth() + "x"
                        + properties.getHeight() + "] and offset [" + properties.getOffsetX()
                        + "x" + properties.getOffsetY() + "]", "resize");
            }
            // After the size check each clamp range is non-empty, so the target slides inside the
            // bounds; with bounds 0 to 1080 wide, a 300-pixel target at left 900 moves to clamp(0,
            // 780, 900) = 780.
            target.offsetTo(clamp(bounds.left, bounds.right - target.width(), target.left),
                    clamp(bounds.top, bounds.bottom - target.height(), target.top));
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(target.width(), target.height());
        // Margins are relative to the bounds' corner; with offscreen allowed they can be negative
        // or reach past the bounds.
        params.leftMargin = target.left - bounds.left;
        params.topMargin = target.top - bounds.top;
        return params;
    }

    private static int clamp(int low, int high, int value) {
        return Math.max(low, Math.min(value, high));
    }
}
