// Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry serves.
// Hands out trackers that record nothing remote.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** configResId names the tracker's settings resource; the stand-in needs none of them. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
