package com.elmerel.common.models;

import android.text.style.ClickableSpan;

/**
 * One clickable range of a text: StartIndex (included) to EndIndex (excluded).
 */
public class SpanPropreties {
    public int StartIndex;
    public int EndIndex;
    public ClickableSpan SpanClickable;
}
