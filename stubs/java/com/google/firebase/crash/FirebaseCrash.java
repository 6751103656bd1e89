// Stand-in for Firebase Crash Reporting (discontinued, not served): writes to the device log only.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void report(Throwable t) {
        Log.e(TAG, "report", t);
    }
}
