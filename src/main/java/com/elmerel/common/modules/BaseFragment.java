/*
 * Base fragment that keeps a paused flag in step with onResume and onPause. It listens to two
 * sources, the remove-ads purchase manager and the login helper, registering in onCreate and
 * unregistering in onDestroy. update turns a NoAdsEvent whose noAds is true into
 * onRefreshRequested, and the login tag into onLoginChanged; subclasses must implement both.
 * getPendingTasks, getCardAt and getAdapter are defaults that return a new empty list or null, for
 * subclasses to override.
 */
package com.elmerel.common.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elmerel.common.callbacks.Marker;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.registration.TaskFragment.TaskLookup;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements Marker,
        Observer {

    protected boolean paused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoveAdsPurchaseManager.getInstance().addListener(this);
        LoginHelper.addLoginObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public ArrayList<Runnable> getPendingTasks() {
        return new ArrayList<Runnable>();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // A NoAdsEvent with noAds false is ignored and does not fall through to the login check.
        if (arg instanceof NoAdsSettings.NoAdsEvent) {
            NoAdsSettings.NoAdsEvent noAdsEvent = (NoAdsSettings.NoAdsEvent) arg;
            if (noAdsEvent.noAds) {
                onRefreshRequested();
            }
        }
        else if(arg.equals("LOGIN_OBSERVABLE_TAG")){
            onLoginChanged();
        }
    }

    @Override
    public void onDestroy() {
        RemoveAdsPurchaseManager.getInstance().removeListener(this);
        LoginHelper.removeLoginObserver(this);
        super.onDestroy();
    }

    public StatusListener getCardAt(int index) {
        return null;
    }

    public TaskLookup getAdapter() {
        return null;
    }

    protected abstract void onRefreshRequested();
    protected abstract void onLoginChanged();
}
