// Stand-in for MoPub's MoPubNativeAdPositioning: ad positions that would come from the server.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
    }
}
