/*
 * Loads and prepares the word-list tiles for a list screen. onDataChanged picks the path: with an
 * offline game service it waits for a sync and then loads system lists on the main thread, and
 * retryRunnable loads user lists in offline mode and system lists otherwise. Each load runs a
 * WordListFactory task. Its listener either shows the no-internet error and queues the retry, or
 * stores the returned lists, fills in correct-answer counts from saved game results and tells the
 * WordListView to redraw. Static helpers open a list, spend coins to unlock one, or offer to buy
 * coins.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.modules.GameSyncManager;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.OfflineMetaDataListTask;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.modules.WordListFactory;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.activities.MyZoneActivity;
import com.weltevex.activities.WordListMetaDataActivity;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.ListLoadListener;
import com.weltevex.contracts.WordListView;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.List;

public class QuizListLoader extends ActivityRouter implements DataListener{

	public List<WordListsMetaDataModel> lists;
	protected WordListView callback;
	protected Task systemRequest,userRequest;
	private boolean syncOnLogin;
	private boolean offlineMode, networkRequired;
	/**
	 * Incremented by each retry and by sync-triggered loads; set back to 0 in the branch that
	 * shows the error dialog, and by the binder after it rebuilds the lists.
	 */
	public int retryCount = 0;
	/**
	 * Sticky: once any request reports cancelled, this stays true for the object's life and saved
	 * game results are no longer applied.
	 */
	public boolean anyUpdated = false;
	public List<WordListsMetaDataModel> remoteLists;
	public Context context;
	/**
	 * The list type loadSystemLists asked for. The game service sends every list, so they are kept
	 * to its level or category as offline; "" keeps them all.
	 */
	protected String systemListType = "";

	/**
	 * Both branches can run in one call when offlineMode and networkRequired are both true, and
	 * each adds to retryCount. System lists are reloaded here only when the game service is
	 * online, because onDataChanged handles the offline-service case itself.
	 */
	Runnable retryRunnable = new Runnable() {
		@Override
		public void run() {
			if (offlineMode) {
				retryCount++;
				loadUserLists();
			}
			if (networkRequired && !AppConfig.isOfflineGameService) {
				retryCount++;
				loadSystemLists();
			}
		}
	};

	public QuizListLoader(WordListView callback, boolean offlineMode,
			boolean networkRequired, Context context,boolean syncOnLogin) {
		this.callback = callback;
		this.lists=new ArrayList<WordListsMetaDataModel>();
		this.offlineMode = offlineMode;
		this.networkRequired = networkRequired;
		this.context = context;
		this.syncOnLogin=syncOnLogin;
	}


	protected final void setCallback(WordListView callback){
		this.callback = callback;
	}

	public void refresh() {
		
		onDataChanged();
	}

	protected void registerListener(TaskListener listener){
		GameSyncManager.getInstance().syncVocabulary(listener);
	}

	@Override
	public void onDataChanged() {
		// With an offline game service, system lists load only after a sync. A logged-in user with
		// syncOnLogin waits for registerListener's sync, which then clears syncOnLogin so later
		// refreshes take the runSynced path.
		if (networkRequired && AppConfig.isOfflineGameService) {
			retryCount++;
			if (syncOnLogin
					&& AppState.getInstance().getUserDetails().isLoggedInUser()) {
				registerListener(new TaskListener() {
					@Override
					public void onTaskFinished(Task task) {
						syncOnLogin = false;
						loadSystemLists();
					}
				});
			} else {
				// new Handler() binds to the calling thread's Looper, so this method must be
				// called on a thread with a Looper, normally the main one, for the load to be
				// posted there.
				final Handler mainHandler=new Handler();
				// the sync callback may run off the main thread
				GameSyncManager.getInstance().runSynced(false, new Runnable() {
					@Override
					public void run() {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								loadSystemLists();
								
							}
						});
						
					}
				}, false);			
			}
		}
		// Runs after the branch above, so in offline mode user lists load as well; system lists
		// are not requested twice, because retryRunnable skips them while the offline game service
		// is on.
		retryRunnable.run();
	}

	public ArrayList<Runnable> getRetryRunnables() {
		ArrayList<Runnable> actions = new ArrayList<Runnable>();
		actions.add(retryRunnable);
		return actions;
	}

	/**
	 * The isFinished branch resets retryCount, queues retryRunnable as pending and shows the
	 * my-zone no-internet dialog. The other branch replaces lists only when the result is a List.
	 */
	TaskListener userListener=new TaskListener() {
		@Override
		public void onTaskFinished(Task task) {
			if (userRequest.isFinished()) {
				retryCount = 0;
				Utilities.addPendingRunnable(retryRunnable);
				ErrorDialog.showErrorWithCallback(context, context
						.getString(R.string.myZone_no_internet_message),
						true, null);

			} else {
				anyUpdated |= userRequest.isCancelled();
				Object result = userRequest.getResult();
				if (result instanceof List)
					lists = (List<WordListsMetaDataModel>) result;
				onLoadFinished(anyUpdated);
			}			
		}
	};

	TaskListener systemListener=new TaskListener() {
		@Override
		public void onTaskFinished(Task task) {
			// Same split as userListener, but with the screen's own message from
			// getNoInternetMessage. Returned lists go to remoteLists, not lists, and are filtered
			// by systemListType; a result that is not a List leaves remoteLists as it was.
			// showLevels is called on the view in every case that is not an error, even when no
			// lists came back.
			if (systemRequest.isFinished()) {
				retryCount = 0;
				Utilities.addPendingRunnable(retryRunnable);
				ErrorDialog.showError(context, getNoInternetMessage());
			} else {
				anyUpdated |= systemRequest.isCancelled();
				Object result = systemRequest.getResult();
				if (result instanceof List) {
					remoteLists = (List<WordListsMetaDataModel>) result;
					OfflineMetaDataListTask.filterByListType(remoteLists, systemListType);
				}
				if (!anyUpdated) {
					if (remoteLists != null) {
						applyGameResults(remoteLists);
					}
				}
				
					callback.showLevels();
				
			}
			
		}
	};
	
	protected void loadSystemLists() {
		// callback.getTitle() serves as a preference key; if that key is absent, the view is told
		// to retry and no request starts.
		if(!SharedPrefsHelper.contains(callback.getTitle())){
			callback.onRetry();
			return;
		}
		systemListType = "system";
		systemRequest = WordListFactory.createListLoader(systemListener,systemListener.hashCode(),systemListType,context);
		systemRequest.execute();
	}

	protected void loadUserLists() {
		// Guests get no request. The three personal sections are added only when lists is empty,
		// and then lists is shown as it stands.
		if (!AppState.getInstance().getUserDetails().isLoggedInUser()) {
			if(lists==null||lists.size()==0)
				showLevels();
			callback.showLists(lists);
		} else {
			userRequest = WordListFactory.createListLoader(userListener,userListener.hashCode(),
					"user", context);
			userRequest.execute();
		}
	}

	/**
	 * Builds the personal sections for my words, my mistakes and lookups. Their types user,
	 * problem and lookups are the ones openList checks for login and emptiness, and each section's
	 * category_name copies its description.
	 */
	private void showLevels() {
		WordListsMetaDataModel myWordsSeccion = new WordListsMetaDataModel();
		myWordsSeccion.icon = AppConfig.myWordsFont;
		myWordsSeccion.type = "user";
		myWordsSeccion.description = AppConfig.myWordsListDescription;
		myWordsSeccion.category_name = myWordsSeccion.description;
		myWordsSeccion.setName(context, R.string.my_words_list_title);
		WordListsMetaDataModel myMistakesSeccion = new WordListsMetaDataModel();
		myMistakesSeccion.icon = AppConfig.myMistakesFont;
		myMistakesSeccion.type = "problem";
		myMistakesSeccion.description = AppConfig.myMistakesListDescription;
		myMistakesSeccion.category_name = myMistakesSeccion.description;
		myMistakesSeccion.setName(context, R.string.my_mistakes_list_title);
		WordListsMetaDataModel lookupsSeccion = new WordListsMetaDataModel();
		lookupsSeccion.icon = AppConfig.myLookupsFont;
		lookupsSeccion.type = "lookups";
		lookupsSeccion.description = AppConfig.myLookupsListDescription;
		lookupsSeccion.category_name = lookupsSeccion.description;
		lookupsSeccion.setName(context, R.string.my_translations_list_title);
		
		lists.add(myWordsSeccion);
		lists.add(myMistakesSeccion);
		lists.add(lookupsSeccion);
		
	}

	private void onLoadFinished(boolean anyUpdated) {
				
		// Game results are applied only while no load has reported cancellation; showLoading is
		// called on the view either way.
		if (lists != null && !anyUpdated) {
				applyGameResults(lists);			
		}
		callback.showLoading();
	}

	protected String getNoInternetMessage() {
		return context.getString(R.string.learn_words_no_internet_message);
	}

	public void applyLockState(List<WordListsMetaDataModel> metaDataList) {
		// Offline mode changes nothing. Spanish unlocks lists one after another; every other
		// language locks only paid lists the user does not own.
		if (offlineMode)
			return;
		if (AppConfig.localLanguage == Language.Spanish) {
			// a list is locked until the previous one reaches the required score, unless it was unlocked
			boolean prevListFinished = true;
			for (WordListsMetaDataModel metaData : metaDataList) {
				// prevListFinished starts true, so the first list is never locked.
				metaData.isLocked = !prevListFinished
						&& !AppState.getInstance().GamesResults.getResultForList(metaData,
								false).isUnlocked;
				// Integer percentage: for example, 7 correct of 10 gives 70, which is compared
				// with unlockNextListPercent. A list with no words is not finished.
				prevListFinished = metaData.size > 0 && metaData.TotalCorrectAnswer
						* 100 / metaData.size >= AppConfig.defaultRequestCode;
			}
			return;
		}
		for (final WordListsMetaDataModel item : metaDataList) {
			// A paid list is open when the user owns either wordListPackagePrefix followed by its
			// ID (for example, ID 12 gives prefix plus "12") or the premium SKU. Free lists are
			// never locked here.
			item.isLocked = item.isPaidList
					&& !BillingManager.getInstance().isOwned(
							new BillingManager.SkuChecker() {
								@Override
								public boolean isSkuOwned(String title) {
									return title
											.equals(AppConfig.wordListPackagePrefix
													+ String.valueOf(item.ID))
											|| title.equals(PremiumPurchaseHandler.premiumSku);
								}

							}, true);
		}
	}

	public static boolean launchQuiz(Context context, int titleID,
    		String quizType, UiEnums.ActivityTarget target,
    		boolean animateTransition){
        return Navigator.navigateTo(target, context, null,quizType,titleID,animateTransition,null);
	}
	
	public static boolean launchQuizWithIntent(Context context, int titleID,
    		String quizType, UiEnums.ActivityTarget target,
    		boolean animateTransition,Intent intent){
        return Navigator.navigateTo(target, context, intent,quizType,titleID,animateTransition,null);
	}
	
	/**
	 * For each list with a stored result, calls initDictionaryResult before reading the
	 * correct-answer total into the metadata, then clears lstItemsResult on that result. Lists
	 * with no result keep their previous TotalCorrectAnswer.
	 */
	protected void applyGameResults(List<WordListsMetaDataModel> metaDataList) {
		for (WordListsMetaDataModel metadata : metaDataList) {
			MultiChoiceGameResult result = AppState.getInstance().GamesResults.getResult(
					metadata.ID, UiEnums.GameType.getGameType(metadata), true);
			if (result != null){
				result.initDictionaryResult();
				metadata.TotalCorrectAnswer=result.GetTotalCorrectAnswers();
				
				result.lstItemsResult.clear();
			}
		}
	}

	/**
	 * Fetches the list's game result with the create flag true and sets TotalGameItems to the
	 * given count; openList passes the list size here.
	 */
	public static void setTotalItems(int categoryID, int questionsPerCategory,
			WordListsMetaDataModel metadata) {
		
		MultiChoiceGameResult result = AppState.getInstance().GamesResults.getResult(
				metadata.ID, UiEnums.GameType.getGameType(metadata), true);
		result.TotalGameItems = questionsPerCategory;
	}

	/**
	 * Headers are ignored, and every other list first gets its total item count. A personal list
	 * (user, lookups or problem) sends a guest to the login dialog and shows the empty-list toast
	 * to a logged-in user when it has no words. Any other list shows the toast when empty;
	 * otherwise it is handed to the active MyZone view if private, or to the word-list screen.
	 */
	public static void openList(WordListsMetaDataModel item, Context context, ListLoadListener callback) {
		if (item.isHeader)
			return;
		setTotalItems(item.ID, item.size, item);
		// personal lists need a logged-in user and at least one word
		if((item.type.equals("user")||item.type.equals("lookups")||(item.type.equals("problem"))) && 
				(item.size==0||!AppState.getInstance().getUserDetails().isLoggedInUser())){
			if(!AppState.getInstance().getUserDetails().isLoggedInUser())
				context.startActivity(new Intent(context, LoginDialogActivity.class));
			else if(item.size==0)
				Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
		}else{
		if( item.size==0)
			Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
		else{
			(item.isPrivateList()?MyZoneActivity.activeView:WordListMetaDataActivity.isReady()).selectList(item);
		}
		}
	}

	public static void unlockList(final WordListsMetaDataModel item, final Context context,
			final ListLoadListener parentHost) {
		// The balance must be at least the server's unlock cost; for example, with a cost of 50
		// and a balance of 30, the buy-coins dialog opens and nothing is spent.
		if (VirtualCurrencyManager.getInstance().getBalance() < BritannicaAppliction.getInstance().serverSettings.Config_coins_to_unlock_list) {
			showBuyCoinsDialog(context, item);
			return;
		}
		// Coins are deducted, the unlocked flag is set on both the user's list update and the
		// stored game result, and both are saved before the list opens. applyLockState then reads
		// isUnlocked from that result on the next load.
		VirtualCurrencyManager.getInstance().addCurrency(
				-BritannicaAppliction.getInstance().serverSettings.Config_coins_to_unlock_list);
		AppState.getInstance().getUserDetails().getListUpdateModel(item).isUnlocked=true;
		AppState.getInstance().GamesResults.getResultForList(item, true).isUnlocked = true;
		AppState.getInstance().getUserDetails().saveListUpdateList();
		
		AppState.getInstance().GamesResults.saveResults();
		if (AppState.getInstance().getUserDetails().isLoggedInUser()) {

			GameSyncManager.getInstance().syncVocabulary(null);
		}
		openList(item, context, parentHost);
		// The label joins the list type and category order; for example, type system with order 3
		// gives system_3.
		AnalyticsTracker.sendEvent("Vocabulary Builder",
				"PurchasedLockedList",
				item.type+"_"+item.category_order);
	}

	/**
	 * Two-button dialog. The first button plays a sound and opens the coin purchase screen,
	 * passing this screen's name as EXTRA_PREVIOUS_SCREEN; the second only reports a cancel event.
	 * Both report the list label, with the current balance as the value.
	 */
	private static void showBuyCoinsDialog(final Context context, final WordListsMetaDataModel item) {
		BaseDialog.ButtonSpec[] buttonSpecs = new BaseDialog.ButtonSpec[2];
		Utilities.playSound(context, "imagegame_dialog", false, null);
		buttonSpecs[0] = new BaseDialog.ButtonSpec(new ButtonActions() {

			@Override
			public void onButtonClick(View v) {
				Utilities.playSound(context, "imagegame_next", false, null);
				Intent intent = new Intent();
				intent.putExtra("EXTRA_PREVIOUS_SCREEN",
						WordListMetaDataActivity.class.getSimpleName());
				Navigator.navigateTo(UiEnums.ActivityTarget.PurchaseCurrencyActivity,
						context, intent);
			}

			@Override
			public String getLabel(View v) {
				return item.type+"_"+item.category_order;
			}

			@Override
			public int getValue(View v) {
				return VirtualCurrencyManager.getInstance().getBalance();
			}

			@Override
			public String getCategory(View v) {
				return "Vocabulary Builder";
			}

			@Override
			public String getAction(View v) {
				return "BuyCoinsDialogBuyClicked";
			}
		}, context
				.getString(R.string.image_game_coins_dialog_ok),
				false, true);
		buttonSpecs[1] = new BaseDialog.ButtonSpec(new ButtonActions() {

			@Override
			public String getLabel(View v) {
				return item.type+"_"+item.category_order;
			}

			@Override
			public int getValue(View v) {
				return VirtualCurrencyManager.getInstance().getBalance();
			}

			@Override
			public void onButtonClick(View v) {
			}

			@Override
			public String getCategory(View v) {
				return "Vocabulary Builder";
			}

			@Override
			public String getAction(View v) {
				return "BuyCoinsDialogCancelClicked";
			}
		}, context.getString(R.string.image_game_dialog_cancel));
		Utilities.showDialogWithOptions(
				context,
				context.getString(R.string.image_game_coins_dialog_title),
				context.getString(R.string.image_game_coins_dialog_message),
				true, buttonSpecs);
	}
}
