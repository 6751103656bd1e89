package com.weltevex.activities;

import android.os.Bundle;

import com.elmerel.common.activities.BaseActivity;
import com.weltevex.resources.AppResources;
import com.weltevex.views.ChooseGamePanel;

public class ChooseGameActivity extends BaseActivity {

    private ChooseGamePanel gamePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the panel is built, so getContentChild() returns a view of this
        // layout.
        setContentView(AppResources.LayoutRes.choose_game_view);
        gamePanel = new ChooseGamePanel(this, getContentChild());
        gamePanel.trackClick("LearnScreen");
    }

    @Override
    protected String getScreenTitle() {
        return getString(AppResources.StringRes.ChooseGameActivityTitle);
    }

    @Override
    protected void onAdsRemoved() {
    }

    @Override
    protected String getScreenSubTitle() {
        // Returns null here, where other screens return an empty subtitle.
        return null;
    }
}
