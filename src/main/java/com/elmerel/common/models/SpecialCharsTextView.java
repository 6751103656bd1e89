/*
 * Adds no behaviour of its own: each of its three constructors passes straight to TextView. Its
 * role is to be a separate type that layouts can name for text made of icon-font characters.
 */
package com.elmerel.common.models;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for the app's icon characters (the britannica_font_* strings).
 */
public class SpecialCharsTextView extends TextView {

    public SpecialCharsTextView(Context context) {
        super(context);
    }

    public SpecialCharsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialCharsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
