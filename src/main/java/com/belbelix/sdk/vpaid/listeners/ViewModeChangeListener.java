package com.belbelix.sdk.vpaid.listeners;

/**
 * The VPAID view mode ("normal", "thumbnail" or "fullscreen") changed.
 */
public interface ViewModeChangeListener {
    void onViewModeChange(String viewMode);
}
