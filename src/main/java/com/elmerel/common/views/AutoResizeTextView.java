/*
 * Shrinks the text after every layout pass until it fits the content box, removing 1 px per pass
 * and stopping at minTextSize or 1 px. Width is measured as one unbroken line and height as a
 * StaticLayout wrapped to that width.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, down to the minimum size, until the text as shown (with its spans) fits its width on one line and its height.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Pixels, because it is compared with getTextSize(). Left unset it is 0, so only the 1 px
     * floor stops the loop.
     */
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // With no usable width there is nothing to fit, and the height is not checked here.
        if (width <= 0 || getText() == null) {
            return;
        }
        float size = getTextSize();
        // Both measurements use getPaint(), which each setTextSize call updates, so every pass
        // measures at the new size. For example, at 20 px with a minimum of 12, the loop stops at
        // the first size that fits, or at 12.
        while (size > minTextSize && size > 1 && (Layout.getDesiredWidth(getText(), getPaint()) > width
                || new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getHeight() > height)) {
            size -= 1;
            // COMPLEX_UNIT_PX keeps the step in the same pixels that getTextSize() returned. The
            // plain setTextSize(float) would read the value as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
