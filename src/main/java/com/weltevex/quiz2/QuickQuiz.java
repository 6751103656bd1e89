/*
 * Shows the result screen after a quick quiz. The constructor records a new high score, and
 * createResultView builds a summary view whose next and share buttons use this class's listeners.
 * A higher score is saved locally and copied into the user's high-score entry; for logged-in users
 * it is also queued and synced through the quick-quiz channel. Sharing builds a text from the
 * score, list name and list ID, then starts an Android share intent, optionally limited to one
 * installed app.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.modules.GameSyncManager;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.adapters.QuizItemListAdapter;
import com.elmerel.common.R;
import com.weltevex.views.MultiChoiceSummaryView2;
import com.weltevex.views.QuizController;
import com.weltevex.views.ResultView;

public class QuickQuiz extends QuizResultController {

	/**
	 * Share-button handler. Its overrides supply the analytics category, the action, a label
	 * naming the current list, and a custom dimension 2 holding packageName for each click.
	 */
	View.OnClickListener shareClickListener = new ButtonActions() {

		String packageName;

		@Override
		public void onButtonClick(View v) {
			shareQuiz(packageName);
		}

		@Override
		public String getLabel(View v) {
			return "quick quiz, " + listModel.ListsMetaData.getName(false);
		}

		@Override
		public AnalyticsTracker.Dimension[] getCustomDimensions(View v) {
			return new AnalyticsTracker.Dimension[] { new AnalyticsTracker.Dimension(2, packageName) };
		}

		@Override
		public String getCategory(View v) {
			return "QuickQuiz";
		}

		@Override
		public String getAction(View v) {
			return "ShareQuizAction";
		}

		@Override
		protected void beforeClick(View v) {
		}
	};

	public QuickQuiz(Context context, QuizController parent,
			QuizListItemsModel listModel, int score) {
		super(context, parent, listModel, score);
		updateHighScore(score);
		int category = SharedPrefsHelper.getInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION",
						0);
		String categoryName = ((ListTypeModel) ListTypeHelper.getListTypes()
				.get("grammar")).ListType[category];
	}

	private void updateHighScore(int score) {
		// Only a strictly higher score is saved; an equal score, such as 80 against a stored 80,
		// returns without writing anything.
		if (score <= gameResult.HighScore) {
			return;
		}
		gameResult.HighScore = score;
		// Results are saved before the user's per-list high score is updated. The sync runs only
		// for logged-in users and passes no listener, so nothing waits on it.
		AppState.getInstance().GamesResults.saveResults();
		AppState.getInstance().getUserDetails().getHighScoreForList(listModel.ListsMetaData).Score = score;
		if (AppState.getInstance().getUserDetails().isLoggedInUser()) {
			AppState.getInstance().getUserDetails().saveHighScoreUpdateList();
			GameSyncManager.getInstance().syncQuickQuiz(null);
		}
	}

	@Override
	protected ResultView createResultView(Context context,
			LayoutInflater layoutInflater, ViewGroup view, int gamePlayed,
			int gameTotal, int correctAnswer, Runnable task) {
		MultiChoiceSummaryView2 summaryMessage = new MultiChoiceSummaryView2(
				context, parentHost, layoutInflater, view, gamePlayed,
				gameTotal,

				getFeedbackText(), listModel, correctAnswer, false, 0f, task);
		// The next button is forced visible, and both buttons get this class's listeners after the
		// view is built.
		summaryMessage.getNextButton().setVisibility(View.VISIBLE);
		summaryMessage.getNextButton().setOnClickListener(continueClickListener);
		summaryMessage.getShareButton().setOnClickListener(shareClickListener);
		return summaryMessage;
	}

	@Override
	protected String getScreenName(View readyButton) {
		return AnalyticsTracker.UserActions.multiChoiceSelectCategoryClick;
	}

	private void shareQuiz(String packageName) {
		SharedPrefsHelper.getInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION", -1);
		String shareString;
		// Scores of 90 and above use the perfect-result string, except for Hebrew; for example, 95
		// in English picks the perfect text and 85 the normal one. Both strings take the score,
		// list name and list ID as format arguments.
		if (score >= 90 && AppConfig.localLanguage != Language.Hebrew) {
			shareString = context.getString(
					R.string.quick_quiz_share_body_perfect_result, score,
					listModel.ListsMetaData.getName(true), Integer.valueOf(listModel.ID));
		} else {
			shareString = context.getString(
					R.string.quick_quiz_share_body, score,
					listModel.ListsMetaData.getName(true), Integer.valueOf(listModel.ID));
		}

		// Only Spanish appends the list address from getShareUrl to the text.
		if (AppConfig.localLanguage == Language.Spanish) {
			shareString += getShareUrl();
		}
		Intent intent = Utilities.createShareIntent(shareString,
				context.getString(R.string.quiz_share_subject));
		// a given package name restricts sharing to that application
		if (packageName != null) {
			// The package is checked first so that startActivity is never called with an intent
			// aimed at a missing app; the user gets a toast instead.
			if (isAppInstalled(packageName)) {
				intent.setPackage(packageName);
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "Please install application", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			context.startActivity(intent);
		}
	}

	private boolean isAppInstalled(String string) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		// getPackageInfo throws NameNotFoundException for a package that is not installed, so
		// reaching the next line means the package exists.
		try {
			pm.getPackageInfo(string, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup mainLayout) {
		return new QuizItemListAdapter(context, listModel.ListDictionaryItem);
	}

	@Override
	protected String getShareUrl() {
		// Joins the host_name resource with the QuickQuizes path and the metadata ID, not the
		// listModel.ID used in the share text.
		return "http://" + context.getString(R.string.host_name) + "/GameList/QuickQuizes/"
				+ String.valueOf(listModel.ListsMetaData.ID);
	}
}
