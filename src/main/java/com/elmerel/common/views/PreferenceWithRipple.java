/*
 * Gives the title view a ripple from Utilities.RippleHelper when the row view is created, and
 * turns the title gray while the preference is disabled. onCreateView stores the title and its
 * original colors, and both setEnabled and onCreateView go through updateTitleColor to switch
 * between gray and those colors.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.utilities.Utilities;

/**
 * Preference subclassed to include supporting MD ripple.
 */
public class PreferenceWithRipple extends Preference{
    /**
     * Both stay null until onCreateView runs; titleColors holds the colors the layout gave the
     * title, so that enabling the preference can restore them.
     */
    TextView titleView;
    ColorStateList titleColors;
    Context context;
    public PreferenceWithRipple(Context context) {
        super(context);
        this.context = context;
    }

    public PreferenceWithRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PreferenceWithRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        titleView = (TextView) view.findViewById(android.R.id.title);
        if (titleView != null) titleColors = titleView.getTextColors();
        Utilities.RippleHelper.applyRipple(context, titleView, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        // A setEnabled(false) made before the view existed returned early in updateTitleColor, so
        // the gray is applied here.
        if (!isEnabled()) updateTitleColor(); //gray if not enabled (may have been set before titleView's initialization)
        return view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling again restores the title's original colors.
        updateTitleColor(); //gray if not enabled, original colors otherwise
    }

    private void updateTitleColor() {
        if (titleView == null) return;
        if (!isEnabled()) titleView.setTextColor(Color.GRAY);
        else if (titleColors != null) titleView.setTextColor(titleColors);
    }
}
