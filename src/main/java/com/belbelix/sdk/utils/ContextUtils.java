package com.belbelix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The activity the context is or wraps, or null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
