package com.belbelix.sdk.mediation;

import android.view.View;

/**
 * Tells whether enough of a view shows on screen.
 */
public interface VisibilityChecker {
    boolean isVisible(View view, VisibilityOptions options);
}
