/*
 * A TextView that, whenever its text changes, checks whether the text reads right to left. It then
 * sets its own gravity and the direction of its nearest RTLlinearLayout ancestor to match.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.TextView;

public class TextViewWithDynamicGravity extends TextView {

    public TextViewWithDynamicGravity(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewWithDynamicGravity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithDynamicGravity(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // TextView's constructor also calls setText before the view has a parent, so that call
        // stops at the null check below.
        ViewParent parent = getParent();
        while (parent != null && ! (parent instanceof RTLlinearLayout)) {
            parent = parent.getParent();
        }


        if (parent == null || ! (parent instanceof RTLlinearLayout)) {
            return;
        }

        // Null or empty text leaves the gravity and the ancestor's order as they were.
        if (text != null && !text.equals("")) {
            android.support.v4.text.BidiFormatter bidiFormatter = android.support.v4.text.BidiFormatter.getInstance();

            // BidiFormatter estimates the direction from the text's characters. A right-to-left
            // result right-aligns the text and mirrors the ancestor, whose setRtl does nothing if
            // it is already in that state.
            if (bidiFormatter.isRtl(text.toString())) {
                setGravity(Gravity.RIGHT);
                ((RTLlinearLayout) parent).setRtl(true);
            } else {
                setGravity(Gravity.LEFT);
                ((RTLlinearLayout) parent).setRtl(false);
            }
        }
    }
}
