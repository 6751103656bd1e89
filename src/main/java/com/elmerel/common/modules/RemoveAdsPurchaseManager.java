/*
 * Keeps the ads-removed flag in preferences behind a single shared instance built on first use,
 * and tells its Observer listeners when the flag really changes.
 */
package com.elmerel.common.modules;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps whether the ads were removed by a purchase (stored in preferences) and tells its
 * listeners with a NoAdsSettings.NoAdsEvent when that changes.
 */
public class RemoveAdsPurchaseManager extends Observable {
    private static final String PREF_NO_ADS_PURCHASED = "PREF_NO_ADS_PURCHASED";
    private static RemoveAdsPurchaseManager instance;

    public static synchronized RemoveAdsPurchaseManager getInstance() {
        if (instance == null) {
            instance = new RemoveAdsPurchaseManager();
        }
        return instance;
    }

    public void addListener(Observer observer) {
        addObserver(observer);
    }

    public void removeListener(Observer observer) {
        deleteObserver(observer);
    }

    public boolean hasRemoveAdsPurchased() {
        return SharedPrefsHelper.getBoolean(PREF_NO_ADS_PURCHASED, false);
    }

    /**
     * Writing the same value again does nothing and notifies no one.
     */
    public void setNoAds(boolean noAds) {
        if (noAds == hasRemoveAdsPurchased()) {
            return;
        }
        // The flag is written before observers are told, so an observer that calls
        // hasRemoveAdsPurchased sees the new value.
        SharedPrefsHelper.putBoolean(PREF_NO_ADS_PURCHASED, noAds);
        // Observable only notifies after setChanged, so leaving it out would make notifyObservers
        // silent.
        setChanged();
        notifyObservers(new NoAdsSettings.NoAdsEvent(noAds));
    }
}
