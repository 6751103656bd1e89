package com.elmerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.R;

public class PreferenceCategory extends android.support.v7.preference.PreferenceCategory {
    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView == null) return;

        // Attributes are read from the theme, and their order in styleAttrs fixes their indices.
        TypedArray a = getContext().obtainStyledAttributes(styleAttrs);

        // length() counts the requested attributes, while getIndexCount() counts only those the
        // theme defines.
        if (a.length() > 0 && a.getIndexCount() > 0) {
            // The color is at position 0 of styleAttrs and is applied only when the theme defines it.
            int categoryColor = 0; //default value can be specified in the call to getColor()
            if (a.hasValue(categoryColor)) {
                titleView.setTextColor(a.getColor(categoryColor, 0xff4081));
            }

            int categoryMargin = 1;
            TypedValue pv = a.peekValue(categoryMargin);
            // The margin is applied only when the theme value is a dimension.
            if (a.hasValue(categoryMargin) && pv != null && pv.type == TypedValue.TYPE_DIMENSION) {
                int categoryMarginValue = a.getDimensionPixelSize(categoryMargin, -1); //return -1 as default value if getDimensionPixelSize() fails (which shouldn't really happen)
                if (categoryMarginValue > -1) {
                    // The title's layout params must be MarginLayoutParams; they are changed in
                    // place.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                    layoutParams.bottomMargin = categoryMarginValue;
                }
            }
        }

        // The early return above happens before the array is obtained, so every obtained array
        // reaches this recycle.
        a.recycle();
    }

    /**
     * Styles to set for this PreferenceCategory. Define both attributes for each app attrs.xml exactly according to order below.
     */
    private static final int[] styleAttrs = {
            R.attr.preferenceCategory_color,
            R.attr.preferenceCategory_marginBottom
    };
}
