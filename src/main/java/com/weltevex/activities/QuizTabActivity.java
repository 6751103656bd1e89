package com.weltevex.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.activities.RegistrationActivity;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.registration.RegistrationFragment;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.FragmentTabManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.PreLoginView;
import com.weltevex.contracts.QuizListView;
import com.weltevex.fragments.FlashCardFragment;
import com.weltevex.fragments.MultipleChoiceFragment;
import com.weltevex.fragments.WordListFragment;
import com.weltevex.quiz2.QuizController.ObserverHolder;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Hosts a three-tab quiz for one list: multiple choice, flashcards and word list. The list's model
 * is fetched from AppState by the EXTRA_WORDS_LIST id and removed again in onDestroy. onCreate
 * finishes and goes home when no model is found. Otherwise it builds the tabs with
 * FragmentTabManager, takes the starting tab from saved state or the intent, and may show a
 * one-time tip dialog that holds back the quiz reload. Many callbacks forward to the
 * MultipleChoiceFragment tagged "VocabBuilderQuestionQuestion", while the registration values live
 * on the task fragment cast to RegistrationActivity.RegistrationState.
 */
@SuppressWarnings("deprecation")
public class QuizTabActivity extends BaseActivity implements
		RegistrationFragment.RegistrationHost, QuizListView {


	/**
	 * Points to the current activity from the end of onCreate until onStop.
	 */
	public static QuizTabActivity instance;
	/**
	 * Filled from saved state in onCreate, by showList, or lazily from the intent by toggleDrawer,
	 * and saved again in onSaveInstanceState.
	 */
	private QuizListItemsModel quizListItems;
	TabHost tabHost;
	FragmentTabManager tabManager;
	/**
	 * Looked up from AppState on first use, then reused for the life of the activity.
	 */
	private QuizListItemsModel cachedListModel;

	private final float minSwipeDistance = 60;

	/**
	 * Task fragment type returned by getTaskClass; when destroyed it unregisters observerHolder if
	 * one was attached.
	 */
	public static class ResourceFragment extends PreLoginView.LoginHostActivity {
		public ObserverHolder observerHolder;

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (observerHolder != null) {
				observerHolder.unregister();
			}
		}
	}

	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		return QuizTabActivity.ResourceFragment.class;
	}

	private boolean tipPending = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null model means AppState holds nothing under the intent's id; returning before
		// setContentView keeps the tab setup from running without a model.
		if (buildActivityTitles() == null) {
			finish();
			Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, this);
			return;
		}
		setContentView(R.layout.fragment_tabs);
		if (savedInstanceState != null) {
			quizListItems = Utilities.ParcelUtils.getParcelable(
					savedInstanceState, "quizListItemsModel",
					QuizListItemsModel.CREATOR);
		}
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		setupTabs(savedInstanceState);
		instance = this;
		// Reads the intent's extras directly, so the screen expects to be started with extras.
		if(getIntent().getExtras().containsKey("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER"))
			Utilities.showCenteredToast(this, getString(R.string.entering_quiz_from_teaser),
					Toast.LENGTH_LONG);
	}

	public QuizListItemsModel buildActivityTitles() {
		if (cachedListModel == null) {
			// A missing EXTRA_WORDS_LIST extra falls back to id 0.
			cachedListModel = AppState.getInstance().CurrentQuizListItemsModel.get(
					getIntent().getIntExtra("EXTRA_WORDS_LIST", 0));
		}
		return cachedListModel;
	}
	/**
	 * Reads EXTRA_QUIZ_ITEMS from the intent only while no model has been set by saved state or
	 * showList; later calls return the stored model.
	 */
	public QuizListItemsModel toggleDrawer() {
		if (quizListItems == null) {
			Log.d("exc", "getQuizListItemsModel");
			quizListItems = Utilities.ParcelUtils.getParcelable(getIntent()
					.getExtras(), "EXTRA_QUIZ_ITEMS",
					QuizListItemsModel.CREATOR);
			Log.d("exc", "getQuizListItemsModel after");

		}
		return quizListItems;
	}
	
	@Override
	public void showList(QuizListItemsModel model) {
		this.quizListItems = model;
	}

	/**
	 * Returns the extra's text, or the literal "null" when it is absent, which is the value
	 * tabIndexFromName tests for.
	 */
	private String closeDrawer() {
		final Object object = getIntent().getExtras().get("QUIZ_TABS_ACTIVITY_OPENED_WITH_TAB_INTENT");
		if (object != null) {
			return object.toString();
		} else
			return "null";
	}
	
	void setupTabs(Bundle savedInstanceState){
		tabHost.setup();
        // The manager is marked initialized here, and onResume sets that flag back to false.
        this.tabManager = new FragmentTabManager(this, tabHost, R.id.realtabcontent,  buildActivityTitles().isPrivateList, adManager);
        this.tabManager.initialized = true;

		// The tabs must exist before selectTab, because the indices refer to them in the order
		// addTabs creates them.
		int intentTab = addTabs(getResources(),savedInstanceState);

		
		// A saved "tab" index takes precedence over the one derived from the intent.
		if (savedInstanceState != null) {
			this.selectTab(savedInstanceState.getInt("tab"));
		} else {
			this.selectTab(intentTab);
		}

		initTabVisibility(getIntent(), savedInstanceState);
		tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
	}


	/**
	 * Maps a tab tag to its index, for example "FlashcardView" to 1; an absent or unknown tag
	 * keeps the intentTab passed in.
	 */
	private int tabIndexFromName(Bundle savedInstanceState, int intentTab ) {

		String closeDrawer = closeDrawer();
		if(!closeDrawer.equals("null")) {
			if(closeDrawer.equals("VocabBuilderQuestionQuestion"))
				intentTab = 0;
			else if (closeDrawer.equals("FlashcardView"))
				intentTab = 1;
			else if (closeDrawer.equals("ListTabview"))
				intentTab = 2;
		}

		return intentTab;
	}

	private void initTabVisibility(Intent intent, Bundle savedInstanceState) {
		restorePreviewState(intent,savedInstanceState);
		// While the tip is pending, this method doesn't set the tab host's visibility.
		if (previewDialogVisible) {
			showQuizTipDialog(restoreLogin());
		} else {
			tabHost.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Precedence runs teaser extra, then saved flag, then first-visit prefs. Example: a public
	 * list opened fresh with PREF_FIRST_TIME_IN_PUBLIC_LIST unset reads the default true, shows
	 * the tip and stores false, so the next fresh public visit shows none.
	 */
	private void restorePreviewState(Intent intent, Bundle savedInstanceState) {
		final boolean closeTeaserDialog = intent
				.getExtras().containsKey("EXTREA_CALLED_FROM_TEASER");
		// Only the key's presence counts here, whereas addTabs reads its boolean value.
		if(closeTeaserDialog)
		{
			previewDialogVisible = false;
			return;
		}
		if (savedInstanceState != null) {
			this.previewDialogVisible = savedInstanceState
					.getBoolean("previewDialogIsVisble");
		} else {
			previewDialogVisible = false;
			if (buildActivityTitles().isPrivateList) {
				if (SharedPrefsHelper.getBoolean("PREF_FIRST_TIME_IN_PRIVATE_LIST", true)) {
					previewDialogVisible = true;
					SharedPrefsHelper.putBoolean("PREF_FIRST_TIME_IN_PRIVATE_LIST",
							false);
				}
			} else {
				if (SharedPrefsHelper.getBoolean("PREF_FIRST_TIME_IN_PUBLIC_LIST", true)) {
					previewDialogVisible = true;
					SharedPrefsHelper.putBoolean("PREF_FIRST_TIME_IN_PUBLIC_LIST",
							false);
				}
			}
		}
	}

	/**
	 * Picks the starting index (0 for a teaser launch, otherwise from the tab extra), reports it
	 * to analytics by tab name, then adds the three tabs in the order that tabNameForIndex and
	 * tabIndexFromName assume.
	 */
	private int addTabs(Resources r, Bundle savedInstanceState) {
		int intentTab = 0;
		if(getIntent().getExtras().getBoolean("EXTREA_CALLED_FROM_TEASER"))
			intentTab = 0;
		else  {
			intentTab = tabIndexFromName(savedInstanceState, intentTab);
		}
		Class<?> clss;
		clss = MultipleChoiceFragment.class;
		AnalyticsTracker.sendEvent(buildActivityTitles().isPrivateList ? "MyZoneQuiz" : "Vocabulary Builder", AnalyticsTracker.UiActions.quizLoadedWithTabAction,
				tabNameForIndex(intentTab));

		//Add Vocabulary Builder Tab
		final ViewGroup questionTabItem = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.quiz_tab_layout, null, false);

		addTab(r, clss,"VocabBuilderQuestionQuestion",R.string.Tab_MultiChoiceTitle,R.string.Tab_MultiChoiceIcon);

		//Add Flashcard Tab
		addTab(r,FlashCardFragment.class, "FlashcardView",R.string.Tab_FlashCardTitle,R.string.Tab_FlashCardIcon);

		//Add Word List Tab
		addTab(r,WordListFragment.class, "ListTabview",R.string.Tab_WordListTitle,R.string.Tab_WordListIcon);

		return intentTab;
	}

	/**
	 * Each tab gets its own inflated indicator, and its tag is the name that getTabFragment later
	 * looks up.
	 */
	private void addTab(Resources r, Class<?> clss, String name, int titleTextId,int iconTextId) {
		final ViewGroup questionTabItem = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.quiz_tab_layout, null, false);
		final TextView tabTitleTextView = (TextView) questionTabItem.findViewById(R.id.tabTitleTextView);
		tabTitleTextView.setText(titleTextId);
		final TextView iconTextView = (TextView) questionTabItem.findViewById(R.id.iconTextView);
		iconTextView.setText(iconTextId);

		tabManager.addTab(
				tabHost.newTabSpec(name)
				.setIndicator(questionTabItem)
				,clss, null);
	}
	/**
	 * Every branch of restorePreviewState overwrites this value; while it is true, switching to
	 * tab 0 doesn't reload the quiz.
	 */
	public boolean previewDialogVisible = true;
	
	/**
	 * Shows a BaseDialog with the tip title and text and a single button; clicking it clears
	 * previewDialogVisible, so later switches to tab 0 reload the quiz.
	 */
	private void showQuizTipDialog(String title) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previewDialogVisible = false;
			}
		};
		BaseDialog.ButtonSpec spec = new BaseDialog.ButtonSpec(onClick,
				 this.getString(R.string.quiz_tip_dialog_btn_text));

		BaseDialog dialog = new BaseDialog(this, null,
				this.getString(R.string.quiz_tip_dialog_title),
				this.getString(R.string.quiz_tip_dialog_text), null,
				new BaseDialog.ButtonSpec[]{spec});
      dialog.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion")).onSaveInstanceState(outState);
	    super.onSaveInstanceState(outState);
		outState.putInt("tab", tabHost.getCurrentTab());
		outState.putBoolean("previewDialogIsVisble", previewDialogVisible);
		Utilities.ParcelUtils.putParcelable(outState, "quizListItemsModel",
				toggleDrawer());
	}

	@Override
	public FacebookLoginActivity.CachedResultProvider createStateHolder() {
		return fragmentLookup;
	}

	@Override
	public void refreshList() {
		((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion")).refreshList();
	}

	@Override
	public void showProgress() {
		((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion")).showProgress();
	}

	@Override
	public void setLoading(boolean isAccepted) {
		((RegistrationActivity.RegistrationState) getTaskFragment()).accepted = isAccepted;
	}

	@Override
	public void showError(String error) {
		((RegistrationActivity.RegistrationState) getTaskFragment()).email = error;
	}	@Override
	public String getErrorText() {
		return ((RegistrationActivity.RegistrationState) getTaskFragment()).email;
	}

	@Override
	public boolean isReady() {
		return ((RegistrationActivity.RegistrationState) getTaskFragment()).accepted;
	}

	@Override
	public void hideProgress() {
		((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion")).hideProgress();
	}

	@Override
	public void pauseAdManager() {
	}

	@Override
	protected void onLogoutHook() {
		// Hands LOGGED_OUT to the launching activity and closes this screen.
		this.setResult(AppConfig.ErrorCodes.LOGGED_OUT);
		this.finish();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// pass a logged-out result on to the caller and close this screen
		 if(resultCode == AppConfig.ErrorCodes.LOGGED_OUT) {
			Intent returnIntent = new Intent();
			this.setResult(AppConfig.ErrorCodes.LOGGED_OUT, returnIntent);
			this.finish();
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isListShown() {
		// Tab 0 is the multiple-choice tab.
		return tabHost.getCurrentTab() == 0;
	}
	
	public void selectTab(int intentTab) {
		// -999 serves as the "no position" value, and doScroll is false, so the flashcard tab is
		// left alone.
		switchTab(intentTab,-999,false);	
	}
	public void switchTab(int tabIndex, int position,boolean doScroll) {
			tabHost.setCurrentTab(tabIndex);
			if(doScroll)
				goToFlashcard(position,false);
			
			// The quiz reloads only when switching to tab 0 with no tip pending.
			if(tabIndex == 0 && !previewDialogVisible){
				((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion"))
					.reloadQuiz();
			}
	}
	
	public void goToFlashcard(int position,boolean animated) {
		((FlashCardFragment)tabManager.getTabFragment("FlashcardView")).
			setSelectedItem(position, animated);	
	}

	/**
	 * Ignores -999 and any position outside 0 up to, but not including, the flashcard fragment's
	 * current position; for example, with current position 5, position 3 is shown while 5 is
	 * skipped.
	 */
	public void selectFlashcard(int position,boolean animated) {
		 if (position != -999) {
			 Log.d("changeTab",String.valueOf(position));
			 FlashCardFragment flashCardFragment = (FlashCardFragment) tabManager
						.getTabFragment("FlashcardView");
			 if (position < 0 || position >= flashCardFragment.getCurrentPosition()) {
				 return;
			 }
			 flashCardFragment.setItemVisibility(position, animated);
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		tabManager.initialized = false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		tipPending = false;
	}

	@Override
	protected boolean showToolbarShadow() {
		return false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		instance = null;
		Log.d("onNewIntent", "QuizTabActivityInstance null");
	}
	@Override
	protected ArrayList<Runnable> getPendingRunnables() {
		ArrayList<Runnable> runnables = super.getPendingRunnables();
		try{
			// Any exception from the fragment lookup or cast is logged, and the base list is
			// returned without this fragment's tasks.
			runnables.addAll(
				((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion"))
				.getPendingTasks());
		}
		catch(Exception ex){
			Log.d("Some tag", Log.getStackTraceString(ex));
		}
		return runnables;
	}
	
	@Override
	public void onBackPressed() {
		// Back only takes effect once the multiple-choice fragment reports isAnswered; otherwise
		// the press is ignored.
		if (((MultipleChoiceFragment)tabManager.getTabFragment("VocabBuilderQuestionQuestion")).isAnswered()) {
			super.onBackPressed();
		}
	}

	@Override
	protected String initTaskFragment() {
		return this.getResources().getString(
				R.string.WordListMetaDataActivityTitle);
	}

	@Override
	protected void onHeaderReady() {
	}

	@Override
	protected String restoreLogin() {
		// A public list with a non-empty type yields "<category title>, <name>"; a private list or
		// an empty type yields just the name.
		final WordListsMetaDataModel metadata = buildActivityTitles().ListsMetaData;
		String category = metadata.type;
		return !metadata.isPrivateList() && !Utilities.isEmptyString(category)
				? ListTypeHelper.getCategoryTitle(this, category, "system" )
						+ ", " + metadata.getName(true)
					: metadata.getName(true);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Non-null data other than the login tag goes to the base class; null data or the login
		// tag refreshes drawer items and closes the screen for a private list that isn't a teaser.
		if (data != null && !data.equals("LOGIN_OBSERVABLE_TAG")) {
			super.update(observable, data);
		} else {
			refreshDrawerItems();
			final QuizListItemsModel model = this.buildActivityTitles();
			if (model.isPrivateList
					&& !model.ListsMetaData.isTeaser) {
				this.finish();
			}
		}

	}
	
	/**
	 * Asks each BaseFragment's adapter for a client matching lookup and id, returns the first
	 * non-null one, and otherwise falls back to the default provider.
	 */
	public FacebookLoginActivity.CachedResultProvider fragmentLookup = new FacebookLoginActivity.CachedResultProvider() {
		@Override
		public TaskListener findClient(
				TaskFragment lookup, long id) {
			List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
			for (Fragment fragment : fragmentList) {
				if (fragment instanceof BaseFragment) {
					final BaseFragment baseFragment = (BaseFragment) fragment;
					if (baseFragment.getAdapter() != null) {
						TaskListener result = baseFragment
								.getAdapter().findClient(lookup, id);
						if (result != null) {
							return result;
						}
					}
				}
			}
			return super.findClient(lookup, id);
		}
	};
	@Override
	public StatusListener getListener(
			int index) {
		// Returns the first non-null card found at index across BaseFragments, otherwise the base
		// listener.
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragmentList) {
			if (fragment instanceof BaseFragment) {
				final StatusListener result = ((BaseFragment) fragment)
						.getCardAt(index);
				if (result != null) {
					return result;
				}
			}
		}
		return super.getListener(index);
	}

	protected void initExtraViews(){
	}
	
	@Override
	protected String getApplicationIdDefault() {
		// Returns null when no model is found, as on the path where onCreate finishes early.
		if (buildActivityTitles() != null) {
			return buildActivityTitles().isPrivateList ? "MyZoneQuiz" : "Vocabulary Builder";
		} else return null;
	}
	@Override
	protected void onDestroy() {
		if (buildActivityTitles() != null) {
			// Removes this list's model from AppState's CurrentQuizListItemsModel, using its ID.
			AppState.getInstance().CurrentQuizListItemsModel.remove(Integer.valueOf(buildActivityTitles().ID));
		}
		super.onDestroy();
	}

	/**
	 * Inverse of tabIndexFromName; an index other than 0 to 2 yields an empty string.
	 */
	private String tabNameForIndex(int intentTab) {
		String closedTabIndex = "";
		switch (intentTab) {
			case 0:
				closedTabIndex = "VocabBuilderQuestionQuestion";
				break;
			case 1:
				closedTabIndex = "FlashcardView";
				break;
			case 2:
				closedTabIndex = "ListTabview";
				break;
		}
		return closedTabIndex;
	}
}
