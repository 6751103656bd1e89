// Stand-in for MoPub's MoPubNativeAdLoadedListener.
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
