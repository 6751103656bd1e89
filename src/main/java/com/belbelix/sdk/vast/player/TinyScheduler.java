/*
 * Runs a listener repeatedly on a Handler at a fixed delay, 1000 ms unless another is given.
 * start() posts the first run, and each run reposts itself until stop() or destroy().
 */
package com.belbelix.sdk.vast.player;

import android.os.Handler;

public class TinyScheduler {

    public interface Listener {
        void doStuff();
    }

    private final Handler handler;
    private final long delayMillis;
    private final Runnable task;

    private boolean scheduled;
    private Listener listener;

    public TinyScheduler(Handler handler) {
        this(handler, 1000);
    }

    public TinyScheduler(Handler handler, long delayMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.task = new Runnable() {
            @Override
            public void run() {
                // Cleared before the listener runs so that the schedule() call below can post the
                // next run.
                TinyScheduler.this.scheduled = false;
                if (TinyScheduler.this.listener != null) {
                    TinyScheduler.this.listener.doStuff();
                }
                TinyScheduler.this.schedule();
            }
        };
    }

    private void schedule() {
        if (scheduled) {
            return;
        }

        // The flag blocks a second post when start() is called twice; if postDelayed fails, the
        // flag stays false and nothing repeats.
        scheduled = handler.postDelayed(task, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(task);
        scheduled = false;
    }

    public void start() {
        schedule();
    }

    public void destroy() {
        stop();
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
