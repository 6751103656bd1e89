/*
 * Forwards visibility changes to a wrapped listener only when the state differs from the last one
 * forwarded, so repeated identical reports reach it once.
 */
package com.belbelix.sdk.vast.player.ui;

import android.view.View;

import com.belbelix.sdk.mediation.ViewVisibilityTracker;

class VisibilityDeduplicator implements ViewVisibilityTracker.Listener {
    private final ViewVisibilityTracker.Listener delegate;
    int lastState;

    VisibilityDeduplicator(ViewVisibilityTracker.Listener delegate) {
        // -1 matches neither VISIBLE nor INVISIBLE, so the first report of either kind always
        // passes.
        lastState = -1;
        this.delegate = delegate;
    }

    @Override
    public void onViewVisible(View view) {
        if (lastState == View.VISIBLE) {
            return;
        }
        delegate.onViewVisible(view);
        lastState = View.VISIBLE;
    }

    @Override
    public void onViewInvisible(View view) {
        if (lastState == View.INVISIBLE) {
            return;
        }
        delegate.onViewInvisible(view);
        lastState = View.INVISIBLE;
    }
}
