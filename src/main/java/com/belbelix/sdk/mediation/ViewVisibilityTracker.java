/*
 * Posts one delayed visibility check on the main thread whenever the view's window is about to
 * draw, and lets only one check be pending at a time. The check asks the VisibilityChecker and
 * calls the listener only when the answer differs from the last one it reported. A null
 * lastVisible means nothing has been reported yet, so setListener and resume both force the next
 * result through. No check is posted until a listener is set, and destroy stops the tracker and
 * unregisters it from the tree observer.
 */
package com.belbelix.sdk.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view while it is drawn and tells its listener, at most every CHECK_DELAY_MILLIS, when
 * it becomes visible or invisible. It starts running; stop pauses it, and resume restarts it and
 * tells the visibility afresh.
 */
public class ViewVisibilityTracker implements ViewTreeObserver.OnPreDrawListener {

    private static final long CHECK_DELAY_MILLIS = 100;

    private final View view;
    private final ViewTreeObserver observer;
    private final VisibilityOptions options;
    private final VisibilityChecker checker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that a later pre-draw can post a new check even when this run
            // returns early.
            checkPending = false;
            final Listener current = listener;
            if (!running || current == null) {
                return;
            }
            final boolean visible = checker.isVisible(view, options);
            // Example: if the last report was visible and the checker says visible again, nothing
            // is sent; a change to false sends onViewInvisible.
            if (lastVisible != null && lastVisible == visible) {
                return;
            }
            lastVisible = visible;
            if (visible) {
                current.onViewVisible(view);
            } else {
                current.onViewInvisible(view);
            }
        }
    };

    private Listener listener;
    private boolean running = true;
    private boolean checkPending;
    private Boolean lastVisible;

    private ViewVisibilityTracker(View view, ViewTreeObserver observer,
                                  VisibilityOptions options, VisibilityChecker checker) {
        this.view = view;
        this.observer = observer;
        this.options = options;
        this.checker = checker;
        // Registered on the root view's observer, so a draw anywhere in the window schedules a
        // check, not only a draw of this view.
        observer.addOnPreDrawListener(this);
    }

    /**
     * Null when the view's root has no live ViewTreeObserver to watch.
     */
    public static ViewVisibilityTracker from(View view, VisibilityOptions options, VisibilityChecker checker) {
        final ViewTreeObserver observer = view.getRootView().getViewTreeObserver();
        if (!observer.isAlive()) {
            return null;
        }
        return new ViewVisibilityTracker(view, observer, options, checker);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        lastVisible = null;
        scheduleCheck();
    }

    public void resume() {
        running = true;
        lastVisible = null;
        scheduleCheck();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(check);
        checkPending = false;
    }

    public void destroy() {
        stop();
        // The stored observer may no longer be alive once the view's tree has changed; in that
        // case the root's current observer is tried instead.
        final ViewTreeObserver current = observer.isAlive()
                ? observer : view.getRootView().getViewTreeObserver();
        if (current.isAlive()) {
            current.removeOnPreDrawListener(this);
        }
    }

    @Override
    public boolean onPreDraw() {
        scheduleCheck();
        // Returning true lets the frame draw; the tracker only watches and never cancels a draw.
        return true;
    }

    private void scheduleCheck() {
        // checkPending folds a burst of draws, such as one per frame, into a single check every
        // CHECK_DELAY_MILLIS.
        if (running && !checkPending && listener != null) {
            checkPending = true;
            handler.postDelayed(check, CHECK_DELAY_MILLIS);
        }
    }

    public interface Listener {
        void onViewVisible(View view);

        void onViewInvisible(View view);
    }
}
