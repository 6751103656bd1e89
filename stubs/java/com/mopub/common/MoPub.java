// Stand-in for the MoPub SDK (com.mopub), which no registry serves: initializing does nothing but
// tell the listener it has finished.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
