package com.belbelix.sdk.device;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Device facts that do not change while the app runs, read once.
 */
public final class StaticDeviceData {

    private static StaticDeviceData instance;

    private final String userAgent;

    private StaticDeviceData(Context context) {
        userAgent = WebSettings.getDefaultUserAgent(context);
    }

    public static synchronized StaticDeviceData getInstance(Context context) {
        if (instance == null) {
            instance = new StaticDeviceData(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The web view's own user agent.
     */
    public String getUserAgent() {
        return userAgent;
    }
}
