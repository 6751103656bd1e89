/*
 * Shows the level chooser screen by handing the chooseLevelLayout view and this activity to a
 * ChooseLevelPresenter, which drives the screen from then on.
 */
package com.weltevex.activities;

import android.os.Bundle;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.R;
import com.weltevex.quiz2.ChooseLevelPresenter;

public class ChooseLevelActivity extends BaseActivity {

    private ChooseLevelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_level_view);
        presenter = new ChooseLevelPresenter(findViewById(R.id.chooseLevelLayout), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just at creation, so the presenter is asked
        // to refresh each time another screen closes over it.
        presenter.refresh();
    }

    @Override
    protected String initTaskFragment() {
        return getResources().getString(R.string.ChooseLevelActivityTitle);
    }

    @Override
    protected void onHeaderReady() {
    }

    @Override
    protected String restoreLogin() {
        return "";
    }
}
