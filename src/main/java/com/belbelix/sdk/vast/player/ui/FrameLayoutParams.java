/*
 * Builds a FrameLayout.LayoutParams where width and height must be set and gravity may be left
 * out.
 */
package com.belbelix.sdk.vast.player.ui;

import android.widget.FrameLayout;

/**
 * Helper class that builds is responsible for creating a proper
 * {@link FrameLayout.LayoutParams}.
 */
public class FrameLayoutParams {

    private Integer width;
    private Integer height;
    private Integer gravity;

    public FrameLayoutParams setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public FrameLayoutParams setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public FrameLayoutParams setGravity(Integer gravity) {
        this.gravity = gravity;
        return this;
    }

    public FrameLayout.LayoutParams build() {

        // A missing size fails at once, with the field name as the message.
        if (width == null) {
            throw new IllegalArgumentException("width");
        }

        if (height == null) {
            throw new IllegalArgumentException("height");
        }

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        // An unset gravity leaves the LayoutParams default in place.
        if (gravity != null) {
            layoutParams.gravity = gravity;
        }

        return layoutParams;
    }
}
