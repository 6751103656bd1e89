/*
 * Runs a multiple-choice quiz for one list through a QuizController, which gets the list id from
 * the launching intent, the cached quiz items and the ad manager. The items are cached in
 * quizItems and come from saved state, the intent extras or showList. A new intent drops that
 * cache and rebuilds the controller. Lifecycle, back, save and pending-callback events go on to
 * the controller.
 */
package com.weltevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.contracts.QuizListView;
import com.elmerel.common.R;
import com.weltevex.views.QuizController;

import java.util.ArrayList;

public class MultiChoiceActivity extends BaseActivity implements PagerCallbacks, QuizListView {

    private boolean intentPending = false;
    private QuizController controller;
    /**
     * Cached list model; getQuizItems reloads it from the current intent whenever it is null.
     */
    private QuizListItemsModel quizItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multichoice_activity);

        if (savedInstanceState != null) {
            // Restored before setupGameView, so the new controller receives the saved items
            // through getQuizItems rather than the intent's.
            quizItems = Utilities.ParcelUtils.getParcelable(savedInstanceState, "quizListItemsModel", QuizListItemsModel.CREATOR);
        }

        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        setupGameView(savedInstanceState);

        if (savedInstanceState != null) {
            // Runs after setupGameView, since it needs the controller that call creates.
            controller.restoreState(savedInstanceState);
        }
    }

    private void setupGameView(Bundle savedInstanceState) {
        // The launching intent must carry extras; a missing "lstid" yields 0. The quick-quiz flag
        // depends only on the key being present, not on its value.
        int listId = getIntent().getExtras().getInt("lstid");
        boolean calledFromQuickQuiz = getIntent().getExtras().containsKey("EXTREA_CALLED_FROM_QUICK_QUIZ_TEASER");
        // The boolean passed after this is true only when saved state exists.
        controller = new QuizController(getSupportFragmentManager(), listId, this, null, (LinearLayout)mainLayout, getQuizItems(), this, savedInstanceState != null, calledFromQuickQuiz, adManager);
    }

    /**
     * Loads the items from the intent on first use and caches them until a new intent comes.
     */
    public QuizListItemsModel getQuizItems() {
        if (quizItems == null) {
            quizItems = Utilities.ParcelUtils.getParcelable(getIntent().getExtras(), "EXTRA_QUIZ_ITEMS", QuizListItemsModel.CREATOR);
        }
        return quizItems;
    }

    @Override
    public void showList(QuizListItemsModel quizItems) {
        this.quizItems = quizItems;
    }

    @Override
    protected void onStop() {
        if (controller != null) {
            controller.hasPendingState();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.resumeAfterLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.pauseQuiz();
        }
        intentPending = false;
    }

    @Override
    public void refreshList() {
        controller.refreshList();
    }

    @Override
    public void showProgress() {
        controller.onStart();
    }

    @Override
    public void hideProgress() {
        controller.hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These result codes are not passed on to the base class
        if (resultCode == AppConfig.ErrorCodes.RESULT_CODE_FIRST || resultCode == AppConfig.ErrorCodes.RESULT_CODE_SECOND) {
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onLogoutHook() {
        // RESULT_CODE_FIRST is one of the two codes that the onActivityResult overrides here keep
        // from their base class.
        setResult(AppConfig.ErrorCodes.RESULT_CODE_FIRST);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The base class has already set the new intent; its items replace the cached ones.
        quizItems = null;

        // Passing null builds the controller as a fresh start for the new list.
        setupGameView(null);

        setNavigationTitles(intent);

        intentPending = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle data) {
        // Controller state and the current items are written before the base class saves its own
        // state.
        controller.saveState(data);
        Utilities.ParcelUtils.putParcelable(data, "quizListItemsModel", getQuizItems());
        super.onSaveInstanceState(data);
    }

    @Override
    protected ArrayList<Runnable> getPendingRunnables() {
        ArrayList<Runnable> runnables = super.getPendingRunnables();
        runnables.addAll(controller.getPendingCallbacks());
        return runnables;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the controller confirms the exit.
        if (controller.confirmExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected String initTaskFragment() {
        // The title uses the quick-quiz string for quick quiz lists and the multiple-choice title
        // otherwise.
        return getQuizItems().ListsMetaData.isQuickQuizList() ?
                getString(R.string.QuickQuizesTitle) : getResources().getString(R.string.MultiChoiceActivityTitle);
    }

    @Override
    protected void onHeaderReady() {
    }

    @Override
    protected String restoreLogin() {
        return getQuizItems().ListsMetaData.getName(true);
    }

    @Override
    protected String getApplicationIdDefault() {
        // Quick quiz lists map to "QuickQuiz", learn-words lists to "Vocabulary Builder" and
        // anything else to "Game"; the quick-quiz check wins when both apply.
        return getQuizItems().ListsMetaData.isQuickQuizList() ? "QuickQuiz" :
                getQuizItems().ListsMetaData.isLearnWordsList() ? "Vocabulary Builder" :
                        "Game";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDetach();
        }
    }

    @Override
    protected boolean hasNativeAdBanner() {
        return true;
    }

    @Override
    public boolean isListShown() {
        return true;
    }
}
