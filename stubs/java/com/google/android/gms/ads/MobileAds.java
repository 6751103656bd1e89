// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves in a
// version with the DFP Publisher* classes. Loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
