package com.elmerel.common.modules;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs posted runnables one after another on its own background thread, so a runnable may block
 * (waiting for a lock) without holding up the main thread. daemon marks the thread as one that
 * does not keep the process alive.
 */
public class LooperPoster {
    private final Handler handler;

    public LooperPoster(boolean daemon) {
        HandlerThread thread = new HandlerThread("LooperPoster");
        thread.setDaemon(daemon);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Queues the runnable after everything posted before it.
     */
    public void enqueue(Runnable runnable) {
        handler.post(runnable);
    }
}
