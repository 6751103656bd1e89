package com.elmerel.common.modules;

import java.util.Observable;
import java.util.Observer;

/**
 * Holds the teaser handlers (one for the user's own words) and tells its listeners when the
 * teasers change.
 */
public class TeaserManager extends Observable {
    private static TeaserManager instance;
    private final TeaserToken token = new TeaserToken();
    private PersonalQuizzesTeaserCreator userTeaserHandler;

    public static synchronized TeaserManager getInstance() {
        if (instance == null) {
            instance = new TeaserManager();
        }
        return instance;
    }

    public synchronized PersonalQuizzesTeaserCreator getUserTeaserHandler() {
        if (userTeaserHandler == null) {
            userTeaserHandler = new PersonalQuizzesTeaserCreator(token);
        }
        return userTeaserHandler;
    }

    public void addListener(Observer observer) {
        addObserver(observer);
    }

    public void removeListener(Observer observer) {
        deleteObserver(observer);
    }
}
