// Stand-in for MoPub's SdkConfiguration: holds the ad unit id the SDK is set up with.
package com.mopub.common;

public class SdkConfiguration {
    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
