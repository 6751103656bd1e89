package com.elmerel.common.modules;

/**
 * What RemoveAdsPurchaseManager tells its observers.
 */
public class NoAdsSettings {

    /**
     * noAds is true once the ads are removed.
     */
    public static class NoAdsEvent {
        public final boolean noAds;

        public NoAdsEvent(boolean noAds) {
            this.noAds = noAds;
        }
    }
}
