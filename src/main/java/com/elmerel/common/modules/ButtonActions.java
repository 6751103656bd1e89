package com.elmerel.common.modules;

import android.view.View;

/**
 * Each click runs beforeClick, then onButtonClick, then sends one analytics event built from the
 * getters for the same view.
 */
public abstract class ButtonActions implements View.OnClickListener {
    public abstract void onButtonClick(View view);

    @Override
    public void onClick(View v) {
        beforeClick(v);
        onButtonClick(v);
        AnalyticsTracker.sendEvent(getCategory(v), getAction(v), getLabel(v), getValue(v), getCustomDimensions(v));
    }

    protected void beforeClick(View v) {
    }

    /**
     * Default event value used unless a subclass overrides it.
     */
    public int getValue(View v) {
        return -999;
    }

    public AnalyticsTracker.Dimension[] getCustomDimensions(View v) {
        return null;
    }

    public abstract String getLabel(View v);

    public abstract String getAction(View v);

    public abstract String getCategory(View v);
}
