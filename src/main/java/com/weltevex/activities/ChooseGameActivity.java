/*
 * Shows the game chooser screen: after the base setup it loads the choose_game_view layout, builds
 * a ChooseGamePanel on the base activity's content child and records a click labelled
 * "LearnScreen".
 */
package com.weltevex.activities;

import android.os.Bundle;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.R;
import com.weltevex.views.ChooseGamePanel;

public class ChooseGameActivity extends BaseActivity {

    private ChooseGamePanel gamePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_game_view);
        gamePanel = new ChooseGamePanel(this, getContentChild());
        gamePanel.trackClick("LearnScreen");
    }

    @Override
    protected String initTaskFragment() {
        return getString(R.string.ChooseGameActivityTitle);
    }

    @Override
    protected void onHeaderReady() {
    }

    @Override
    protected String restoreLogin() {
        // Returns null, where the sibling screens return an empty string.
        return null;
    }
}
