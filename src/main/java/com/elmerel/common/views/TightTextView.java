package com.elmerel.common.views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose width shrinks to its widest line when the text wraps. This removes the empty
 * space that wrapping leaves beside shorter lines.
 */
public class TightTextView extends TextView {

    public TightTextView(Context context) {
        this(context, null, 0);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether the width is shrunk to the widest line.
     */
    private boolean tightWrap = true;

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Nothing to do, The actual width is already "tight", or we've been configured to not resize.
        if (!tightWrap || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }

        // The layout exists after super.onMeasure. A single line already measures to its own text
        // width.
        int lineCount = getLayout().getLineCount();
        if (lineCount <= 1) {
            return;
        }

        // Calculate resized width.  Find the widest line, and set the measured dimension to the
        // value.
        Layout layout = getLayout();
        float width = 0;
        for (int i = 0; i < lineCount; i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        int calculatedWidth = Math.round(width) + getCompoundPaddingLeft() + getCompoundPaddingRight();

        // Remeasures with an AT_MOST bound only when narrower, so the width never grows.
        if (calculatedWidth < getMeasuredWidth()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.AT_MOST),
                            heightMeasureSpec);
        }
    }

    @Override public void setMaxWidth(int maxpixels) {
        super.setMaxWidth(maxpixels);
        tightWrap = true;
    }

    @Override public void setMaxEms(int maxems) {
        super.setMaxEms(maxems);
        tightWrap = true;
    }
}
