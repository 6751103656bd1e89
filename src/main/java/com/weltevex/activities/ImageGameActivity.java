/*
 * Runs the image game screen through an ImageGameView built over the base content child and the ad
 * manager. The view opens from the launching intent and any saved state, and receives the pause,
 * resume, back and destroy events.
 */
package com.weltevex.activities;

import android.os.Bundle;

import com.elmerel.common.activities.BaseActivity;
import com.weltevex.dialogs.FreeCoinsDialog;
import com.elmerel.common.R;
import com.weltevex.views.ImageGameView;

public class ImageGameActivity extends BaseActivity {

    private ImageGameView imageGameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_game);
        imageGameView = new ImageGameView(this, getContentChild(), adManager);
        // The free-coins hint depends only on the extra being present; 20 is the fallback amount
        // that getIntExtra uses.
        boolean freeCoinHint = getIntent().hasExtra("EXTRA_FREE_COINS");
        imageGameView.open(getIntent(), savedInstanceState, freeCoinHint);
        if (freeCoinHint)
            FreeCoinsDialog.showIfEligible(this, getIntent().getIntExtra("EXTRA_FREE_COINS", 20));

        setAnalyticsAction("ImageGameAction");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String initTaskFragment() {
        return getString(R.string.ImageGameActivityTitle);
    }

    @Override
    protected void onHeaderReady() {

    }

    @Override
    protected void onPause() {
        // The view pauses before the base class and resumes after it, so the two calls mirror the
        // lifecycle order.
        imageGameView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageGameView.onResume();
    }

    @Override
    public void onBackPressed() {
        // The exit toast is shown before the base handling of back runs.
        imageGameView.showExitToast();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        imageGameView.onGameClosed();
        super.onDestroy();
    }

    @Override protected String getApplicationIdDefault() { return "SpellingGame"; }

    @Override
    protected String restoreLogin() {
        return "";
    }
}
