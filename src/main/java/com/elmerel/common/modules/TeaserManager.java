package com.elmerel.common.modules;

import android.content.Context;
import android.view.View;

import com.elmerel.common.games.UiEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Holds the teaser handlers (the user's own words, the offline quizzes and the image game), builds
 * a teaser view from one of them, and tells its listeners when the teasers change.
 */
public class TeaserManager extends Observable {
    private static TeaserManager instance;
    private final TeaserToken token = new TeaserToken();
    private PersonalQuizzesTeaserCreator userTeaserHandler;
    private OfflineQuizTeasers quizTeaserHandler;
    private ImageGameTeaserManager imageGameTeaserHandler;
    private boolean teasersRequested;
    private final Random random = new Random();

    /**
     * Makes the view for one kind of teaser; the caller decides where the view goes.
     */
    public interface TeaserViewFactory {
        PersonalQuizzesTeaserCreator.TeaserView createUserViewBuilder();

        OfflineQuizTeasers.TeaserView createMorfixViewBuilder();

        ImageGameTeaserManager.ImageGameViewBuilder createImageGameViewBuilder(boolean isLocked);
    }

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

    public synchronized OfflineQuizTeasers getQuizTeaserHandler() {
        if (quizTeaserHandler == null) {
            quizTeaserHandler = new OfflineQuizTeasers(token);
            quizTeaserHandler.createAllTeasers();
        }
        return quizTeaserHandler;
    }

    public synchronized ImageGameTeaserManager getImageGameTeaserHandler() {
        if (imageGameTeaserHandler == null) {
            imageGameTeaserHandler = new ImageGameTeaserManager(token);
        }
        return imageGameTeaserHandler;
    }

    /**
     * Builds the view of one teaser picked at random among the kinds that have one ready, or
     * returns null when none has. category is the analytics category and source the screen name.
     * The first call also starts loading the user's teasers; an image game teaser is loaded when
     * none is ready, and the listeners are told once it is.
     */
    public View getTeaserView(Context context, TeaserViewFactory factory, String category, String source) {
        PersonalQuizzesTeaserCreator users = getUserTeaserHandler();
        OfflineQuizTeasers quizzes = getQuizTeaserHandler();
        ImageGameTeaserManager imageGame = getImageGameTeaserHandler();
        if (!teasersRequested) {
            teasersRequested = true;
            users.refreshAllTeasers(context);
        }
        if (!imageGame.hasTeaser()) {
            imageGame.load(new Runnable() {
                @Override
                public void run() {
                    setChanged();
                    notifyObservers();
                }
            });
        }

        String userType = null;
        for (String type : new String[]{"lookups", "problem", "user"}) {
            if (users.hasTeaser(type)) {
                userType = type;
                break;
            }
        }
        UiEnums.GameType quizType = null;
        for (UiEnums.GameType type : new UiEnums.GameType[]{UiEnums.GameType.Vocabulary, UiEnums.GameType.QuickQuizes, UiEnums.GameType.MorfixGames}) {
            if (quizzes.hasTeaser(type)) {
                quizType = type;
                break;
            }
        }
        List<Integer> kinds = new ArrayList<>();
        if (userType != null) kinds.add(0);
        if (quizType != null) kinds.add(1);
        if (imageGame.hasTeaser()) kinds.add(2);
        if (kinds.isEmpty()) {
            return null;
        }

        switch (kinds.get(random.nextInt(kinds.size()))) {
            case 0:
                PersonalQuizzesTeaserCreator.TeaserViewController controller =
                        users.createTeaserViewController(context, userType, category, source, false);
                controller.attachView(context, factory.createUserViewBuilder());
                return controller.getView();
            case 1:
                OfflineQuizTeasers.TeaserView quizView = factory.createMorfixViewBuilder();
                quizzes.createSession(quizType, category).bind(context, quizView);
                return quizView.getTitleView();
            default:
                return imageGame.bind(context, factory.createImageGameViewBuilder(false), category);
        }
    }

    public void addListener(Observer observer) {
        addObserver(observer);
    }

    public void removeListener(Observer observer) {
        deleteObserver(observer);
    }
}
