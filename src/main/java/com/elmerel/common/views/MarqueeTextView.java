/*
 * A TextView kept in the focused state that marquee scrolling depends on. Focus gains from the
 * view and the window still reach TextView, while losses stop here and isFocused always answers
 * true.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Always reports focus, so a text view with ellipsize=marquee keeps scrolling;
 * focus loss events are not passed on.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // If losses reached TextView, it would treat the view as unfocused and stop the marquee.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    @Override
    public boolean isFocused() {
        // Returns true whatever the real focus state is; TextView checks this value when deciding
        // whether the marquee runs.
        return true;
    }
}
