/*
 * Four callbacks that match the start, stop, resume and pause events.
 */
package com.elmerel.common.callbacks;

public interface LifecycleListener {
    void  onStart();
    void  onStop();
    void onResume();
    void  onPause();
}
