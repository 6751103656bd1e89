package com.elmerel.common.modules;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;

import java.util.Observable;

/**
 * Holds the sound on/off flag, backed by shared preferences, and tells observers when it changes.
 */
public class SoundSettings extends Observable {

    boolean soundEnabled;

    public SoundSettings() {
        //if sound settings keys not exist, create them:
        if (!SharedPrefsHelper.contains(BritannicaAppliction.getInstance().getString(R.string.PREF_SOUND))){
            // On first run the key is written as true, so sound starts enabled until the user
            // turns it off.
            SharedPrefsHelper.putBoolean(BritannicaAppliction.getInstance().getString(R.string.PREF_SOUND), true);
        }

        //load from shared preferences
        soundEnabled = SharedPrefsHelper.getBoolean(BritannicaAppliction.getInstance().getString(R.string.PREF_SOUND), true);
    }

    public boolean getSoundEnabled(){
        return soundEnabled;
    }

    public void setSoundEnabled(boolean b) {
        boolean oldValue = soundEnabled;
        soundEnabled = b;
        // observers are only told when sound gets switched on
        if (soundEnabled && oldValue!=soundEnabled) {
            setChanged();
            notifyObservers(null);
        }
    }
}
