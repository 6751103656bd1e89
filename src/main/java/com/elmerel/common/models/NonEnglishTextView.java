/*
 * An AppCompatTextView that applies ripple attributes and reads an isInterfaceTextView attribute,
 * which the extra boolean constructor argument can also force to true. The other constructors
 * delegate to the four-argument one.
 */
package com.elmerel.common.models;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;

public class NonEnglishTextView extends AppCompatTextView
{
    String LOG_TAG = "NonEnglishTextView";

    public NonEnglishTextView(Context context, AttributeSet attrs, int defStyleAttr, boolean __)
    {
        super(context, attrs, defStyleAttr);

        Utilities.RippleHelper.applyRippleFromAttributes(context, this, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NonEnglishTextView, 0, 0);
        // Either the XML attribute or the constructor argument alone is enough to make the flag
        // true.
        init(typedArray.getBoolean(R.styleable
                .NonEnglishTextView_isInterfaceTextView, false) || __);
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();
    }

    public NonEnglishTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0, false);

    }

    public NonEnglishTextView(Context context)
    {
        // No XML attributes are passed, so the flag depends on the argument and the theme only.
        this(context, null);
    }

    public NonEnglishTextView(Context context, boolean isInterfaceTextView)
    {
        this(context, null, 0, isInterfaceTextView);


    }

    /**
     * Returns early in the layout editor preview and for Spanish; no further setup follows either
     * check.
     */
    private void init(boolean isInterfaceTextView)
    {
        if (isInEditMode())
            return;

        if (AppConfig.localLanguage == Language.Spanish)
            return;
    }
}
