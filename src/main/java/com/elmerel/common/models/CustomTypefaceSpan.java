/*
 * Makes a span draw and measure its text in a given Typeface object. Both state callbacks share
 * one routine, which fakes any bold or italic the old paint had but the new typeface lacks.
 */
package com.elmerel.common.models;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its range in the given typeface (TypefaceSpan only takes a family name).
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0 (normal), so nothing is faked.
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps the style bits the old paint had that the new typeface lacks. Example: old
        // BOLD|ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only italic is faked.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
