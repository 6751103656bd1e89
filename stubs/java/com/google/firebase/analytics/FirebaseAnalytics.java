// Stand-in for Firebase Analytics, which no registry serves: records nothing remote.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * setUserId, logEvent and setUserProperty ignore their arguments, where the library keeps them for
 * upload.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }
}
