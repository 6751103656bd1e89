/*
 * Hosts a word-list screen whose content is built and loaded by a WordListsMetaDataBinder. Each
 * onStart, and each showProgress call, detaches the previous binder and builds a fresh one through
 * createMetaDataView. The new binder receives the pending intent, which is then cleared so that
 * only this one binder sees it. onResume publishes the live binder in a static field that isReady
 * returns to other code, and onDestroy clears that field only when it still holds this instance's
 * binder. Loading waits for the splash: onStart reloads only when no splash is showing, and
 * otherwise onSplashEnd calls onDataChanged.
 */
package com.weltevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.R;
import com.weltevex.views.WordListsMetaDataBinder;

import java.util.ArrayList;

public class WordListMetaDataActivity extends BaseActivity
{
    /**
     * Shared by all instances; it holds the binder of whichever instance resumed last, or null.
     */
    private static WordListsMetaDataBinder currentMetaDataView;

    /**
     * Starts as the launch intent and is nulled once a binder has been built from it. A result
     * code of -2995 replaces it with the result data, so the next binder that is built receives
     * that data.
     */
    protected Intent intent;

    private WordListsMetaDataBinder metaDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.word_lists_meta_data_pager_activity);

        mainLayout = (ViewGroup) findViewById(R.id.mainLayout);

        intent = getIntent();

    }

    @Override
    protected void onStop()
    {
        Log.d("WordListMetaDataActivity", "onStop");

        if (metaDataView != null)
        {
            metaDataView.isTaskRunning();
        }

        super.onStop();
    }

    protected WordListsMetaDataBinder createMetaDataView()
    {
        setAnalyticsAction(AnalyticsTracker.UiActions.learnWordsListAction);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // A new binder is built on every call, and callers detach metaDataView and replace it
        // with the result.
        WordListsMetaDataBinder wordListsMetaDataBinder = new WordListsMetaDataBinder(this, mainLayout, progressBar,
                false, true, true, intent);

        // The binder renders into the containerMetaData layout, not into the whole main layout.
        wordListsMetaDataBinder.contentLayout = (LinearLayout) findViewById(R.id.containerMetaData);

        return wordListsMetaDataBinder;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        setAnalyticsAction(AnalyticsTracker.UiActions.learnWordsListAction);

        currentMetaDataView = metaDataView;
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The old binder is marked detached before it is replaced, so its remaining work no longer
        // targets this screen.
        if (metaDataView != null)
        {
            metaDataView.setDetached(true);
        }
        metaDataView = createMetaDataView();

        // Cleared so that a later restart does not hand the launch intent to a new binder a second
        // time.
        intent = null;

        if (!isSplashShowing())
        {
            metaDataView.reloadMetaData(false);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onSplashEnd()
    {
        if (metaDataView != null)
        {
            metaDataView.onDataChanged();
        }
    }

    protected void onLoadComplete()
    {
    }

    @Override
    protected boolean isAdsAllowed()
    {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // These two result codes are consumed here and never reach BaseActivity's result handling.
        if (resultCode == AppConfig.ErrorCodes.RESULT_CODE_FIRST || resultCode == AppConfig.ErrorCodes.RESULT_CODE_SECOND)
        {
            return;
        }
        else if (resultCode == -2995)
        {
            intent = data;
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected ArrayList<Runnable> getPendingRunnables()
    {
        ArrayList<Runnable> pendingRunnables = super.getPendingRunnables();

        if (metaDataView != null)
        {
            // The binder's pending tasks are merged into the base class's list so that all of them
            // are handled together.
            pendingRunnables.addAll(metaDataView.getPendingTasks());
        }

        return pendingRunnables;
    }

    public static WordListsMetaDataBinder isReady()
    {
        return currentMetaDataView;
    }

    @Override
    protected String initTaskFragment()
    {
        return getResources().getString(R.string.WordListMetaDataActivityTitle);
    }

    @Override
    protected String restoreLogin()
    {
        return getResources().getString(R.string.WordListMetaDataActivitySubTitle);
    }

    @Override
    protected void onHeaderReady()
    {
    }

    @Override
    protected void onLogoutHook()
    {
        showProgress();
    }

    public void showProgress()
    {
        if (metaDataView != null)
        {
            metaDataView.setDetached(true);
        }
        metaDataView = createMetaDataView();
        // Unlike onStart, this reload passes true and does not check whether a splash is showing.
        metaDataView.reloadMetaData(true);
    }

    @Override
    protected String getApplicationIdDefault()
    {
        // Subclasses get their own id: QuickQuizesMetaActivity yields "QuickQuiz",
        // QuizGameActivtiy yields "Game", and any other instance yields "Vocabulary Builder".
        return this instanceof QuickQuizesMetaActivity ? "QuickQuiz"
                : this instanceof QuizGameActivtiy ? "Game" : "Vocabulary Builder";
    }

    @Override
    protected void onDestroy()
    {
        if (metaDataView != null)
        {
            metaDataView.setDetached(true);
        }

        // Another instance may have resumed since and now own the static binder, so the field is
        // cleared only when it still holds this instance's binder.
        if (metaDataView == currentMetaDataView)
        {
            currentMetaDataView = null;
        }

        super.onDestroy();
    }
}
