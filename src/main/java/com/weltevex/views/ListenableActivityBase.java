/*
 * Maps lifecycle-listener callbacks onto the sound download. onStart stamps the start time and
 * swaps the text for the loading bar, onResume swaps back, onStop reports the elapsed
 * milliseconds, and onPause shows the no-connection error. contentText, loadingBar and context are
 * assigned nowhere in this class, so subclasses must set them before any callback fires.
 */
package com.weltevex.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.weltevex.contracts.DataListener;
import com.elmerel.common.R;

/**
 * Shared sound-loading handling for quiz views: shows a progress bar while a word's sound file downloads,
 * reports the download time and shows an error when there is no connection.
 */
public abstract class ListenableActivityBase implements LifecycleListener, DataListener {

    public SpecialCharsTextView contentText;
    protected Context context;
    /**
     * Built with the instance, so it posts to the looper of the constructing thread; the
     * visibility swaps in onStart and onResume run there whatever thread calls them.
     */
    protected Handler handler = new Handler();
    private long downloadStartTime;
    public ProgressBar loadingBar;

    ListenableActivityBase() {
    }

    @Override
    public void onStart() {
        downloadStartTime = System.currentTimeMillis();

        handler.post(new Runnable() {
            @Override
            public void run() {
                contentText.setVisibility(View.INVISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onStop() {
        // Elapsed time since onStart: a start at 1000 ms and a stop at 3500 ms sends 2500 as the
        // event value. context must be a BaseActivity for the cast below.
        long measuredTime = System.currentTimeMillis() - downloadStartTime;
        String title = String.valueOf(measuredTime);
        AnalyticsTracker.sendEvent("Measurments", ((BaseActivity)context).getAnalyticsAction(), "SoundFileDownloadTime", measuredTime);
    }

    @Override
    public void onResume() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                contentText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        ErrorDialog.showError(context, context.getString(R.string.listen_word_no_internet_message));
    }

    /**
     * Unlike onStart and onResume this swaps the views directly, so it must be called on the
     * thread that owns the views.
     */
    public void setLoadingState(boolean isLoading) {
        if(isLoading) {
            contentText.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        }
        else {
            contentText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public void onFinished() {
    }

    public void onCleared() {
    }

    public void onDataChanged() {

    }

    public void refreshView() {

    }
}
