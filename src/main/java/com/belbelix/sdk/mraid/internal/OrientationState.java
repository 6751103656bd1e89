/*
 * Holds the app's orientation name and whether the activity locks it, and renders both as a
 * JavaScript call for the MRAID bridge.
 */
package com.belbelix.sdk.mraid.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class OrientationState {
    private final String orientation;
    private final boolean locked;

    private OrientationState(String orientation, boolean locked) {
        this.orientation = orientation;
        this.locked = locked;
    }

    public String toScript() {
        // For example, a portrait activity that requested an orientation yields
        // mraid.setCurrentAppOrientation('portrait', true).
        return "mraid.setCurrentAppOrientation('" + orientation + "', " + locked + ")";
    }

    public String getOrientation() {
        return orientation;
    }

    public boolean isLocked() {
        return locked;
    }

    public static OrientationState fromActivity(Activity activity) {
        // Locked is true whenever the activity requested any orientation other than
        // SCREEN_ORIENTATION_UNSPECIFIED.
        return new OrientationState(currentOrientation(activity),
                activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static String currentOrientation(Context context) {
        // Any configuration value other than portrait, including undefined or square, is reported
        // as landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? "portrait" : "landscape";
    }
}
