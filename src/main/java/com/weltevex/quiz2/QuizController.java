/*
 * Drives a word-list quiz session. It loads or reuses a list of QuizItemModel entries, shuffles
 * them unless they form a quick-quiz list, hands them out one at a time through nextItem, and
 * builds a score in showItem that getLevel reports. Loads run through WordListFactory loaders
 * whose results reach LoadCallback: task id 111 reloads the current list and 222 starts a new
 * quiz. The dirty and restored flags, kept across a Bundle, decide whether onDataChanged reuses
 * the list in memory or fetches it again. For guests on teaser lists the third item becomes a
 * registration step, and a login observer held on the activity's ResourceFragment rolls the
 * position back once the user logs in.
 */
package com.weltevex.quiz2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.registration.RegistrationFragment.RegistrationListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.WordListFactory;
import com.elmerel.common.modules.WordListHelper;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.contracts.QuizListView;
import com.weltevex.quiz.QuizListConfig;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QuizController extends QuizBase implements RegistrationListener, QuizItemView 
{
	/**
	 * The list being played; handleLoaded and setQuizList replace it as a whole, and getItems and
	 * getListMetaData read it.
	 */
	public QuizListItemsModel listItems;
	private com.weltevex.views.QuizController view;
	
	/**
	 * Metadata that onDataChanged uses to build a reload loader; set by the second constructor and
	 * updated by setQuizList.
	 */
	private WordListsMetaDataModel currentListMeta;
	/**
	 * True while a guest on a teaser list still has to meet the registration step at index 2;
	 * login, onSubmit and onComplete clear it.
	 */
	private boolean showRegistration;
	public boolean inRetake;
	public boolean loadingNextQuiz;
	/**
	 * Running score: bonusFor points are added per item, resetProgress sets it back to 0, and it
	 * is forced to 100 when every item is correct at the last question.
	 */
	private int totalScore = 0;
	/**
	 * Per-item points from computeTimeLimit, recomputed whenever itemCount changes; showItem adds
	 * no points while it is 0.
	 */
	public int timeLimit;
	private boolean fromMyZone;
	private List<WordListsMetaDataModel> allListsMetaData;
	/**
	 * Set by restoreState so the next onDataChanged answers from the list in memory instead of
	 * running a loader; that call clears it.
	 */
	private boolean restored = false;
	/**
	 * Re-runs whichever of loadQuizList or onDataChanged last set it; LoadCallback queues it when
	 * a cancelled task has finished, and getPendingActions exposes it.
	 */
	private Runnable retryTask;
	private Task loader;

	public QuizController(com.weltevex.views.QuizController view, int level, Context appContext,
			QuizListItemsModel model, boolean retake, boolean fromMyZone) 
	{
		super(model, level, appContext, view);

		this.view = view;
		// quick quiz lists keep their order
		if (!fromMyZone && !retake && !listItems.ListsMetaData.isQuickQuizList())
		{
			Utilities.shuffleList(listItems.ListDictionaryItem);
		}

		// Only a guest starting a teaser list, and not retaking it, gets the registration step;
		// see currentItem.
		if (!retake && listItems.ListsMetaData.isTeaser && !AppState.getInstance().getUserDetails().isLoggedInUser())
		{
			this.showRegistration = true; 
		}

		this.fromMyZone = fromMyZone;
		// Marks the list as held in memory, so onDataChanged reuses it and loadQuizList is allowed
		// to fetch the next one.
		this.dirty = true;
		// getCurrentIndex returns the list size, not a position, so itemCount becomes the number
		// of items.
		itemCount = getCurrentIndex();
		timeLimit = computeTimeLimit();
		// Coming from My Zone, the first item is graded against its stored answer and scored at
		// once.
		if (this.fromMyZone && !retake)
		{
			QuizItemModel item = listItems.ListDictionaryItem.get(0);
			item.ItemResult.IsExpected = item.CorrecttAnswer.equals(item.ItemResult.userAnswer);
			showItem(item);
		}
	}
	public QuizController(com.weltevex.views.QuizController view, QuizListItemsModel model,
			WordListsMetaDataModel currentListMeta,
			int currentIndex, Context context)
	{
		super(model, currentIndex, context, view);
		this.view = view;
		// Only a non-null model counts as loaded; with null, onDataChanged runs a loader for
		// currentListMeta.
		this.dirty = model != null;
		this.currentListMeta = currentListMeta;
	}
	
	/**
	 * Points for one item: the current computeTimeLimit value if the item was answered correctly,
	 * otherwise 0; a null item also scores 0.
	 */
	private int bonusFor(QuizItemModel item)
	{
		if (item != null && item.ItemResult.IsExpected)
		{
			return computeTimeLimit();
		}
		return 0;
	}

	/**
	 * Splits 100 points over short lists and caps each item at 10 otherwise. For example, 4 items
	 * give 25 each, 3 give 33 by integer division, and 12 give 10. An empty list gives
	 * Integer.MAX_VALUE, which avoids dividing by zero.
	 */
	public int computeTimeLimit()
	{
		return itemCount < 10 ? (itemCount == 0 ? Integer.MAX_VALUE : 100 / itemCount) : 10;
	}
		
	/**
	 * Reports the accumulated score rather than a level.
	 */
	@Override
	public int getLevel()
	{
		return totalScore; 
	}
	/**
	 * Forwards the item to the view; anUpdateUi is ignored, and nothing happens without a view.
	 */
	@Override
	public void showItemWithFlag(boolean anUpdateUi, QuizItemModel obj) 
	{
		if (view != null)
		{
			view.showNextItem(obj);
		}
	}
	
	/**
	 * After resetProgress, started is true, so the first call returns index 0 without advancing
	 * and each later call advances by one. Past the last index it returns the inherited
	 * currentItem field instead of reading the list, while the index keeps growing beyond
	 * itemCount.
	 */
	public Object nextItem()
	{
		//starting list
		if (started && currentIndex < itemCount)
		{
			started = false;
			return currentItem();
		}

		currentIndex++;
		//end of list
		if (currentIndex >= itemCount) 
		{
			return currentItem;
		}
		else
		{
			return currentItem();
		}

	}

	/**
	 * Returns the list entry at currentIndex, except that at index 2, for a guest on a teaser
	 * list, the caller gets a bare Object instead of a QuizItemModel. In that case it makes sure a
	 * LoginObserver is registered on the activity's ResourceFragment and points it at this
	 * controller, so that a later login calls rollbackAfterLogin. appContext must be a
	 * QuizTabActivity.
	 */
	private Object currentItem()
	{
		// third question of a teaser list asks a guest to register
		if (currentIndex == 2 && showRegistration && !AppState.getInstance().getUserDetails().isLoggedInUser())
		{
			QuizTabActivity.ResourceFragment resourceFragment =
					(QuizTabActivity.ResourceFragment) ((QuizTabActivity) appContext).getTaskFragment();
			if (resourceFragment.observerHolder == null)
			{
				resourceFragment.observerHolder = new ObserverHolder();
				resourceFragment.observerHolder.register();
			}
			resourceFragment.observerHolder.observer.owner = this;

			return new Object();
		}
		return listItems.ListDictionaryItem.get(currentIndex); 
	}
	/**
	 * Sets the current item's countdown back to the full per-type value from QuizListConfig, which
	 * TimedQuizItem.resetTimeLeft then reads.
	 */
	public void resetTimeLeft() 
	{
		QuizItemModel currentItemModel = listItems.ListDictionaryItem.get(currentIndex);
		currentItemModel.ItemResult.TimeLeft = QuizListConfig.getItemCount(currentItemModel.Type);
	}
	//number of items in list
	@Override
	public int getCurrentIndex()
	{
		return listItems.ListDictionaryItem == null ? 
				0 : listItems.ListDictionaryItem.size();
	}
	
	//position in list
	@Override
	public int getPosition()
	{
		return currentIndex;
	}
	@Override
	public List<QuizItemModel> getItems()
	{
		return listItems.ListDictionaryItem;
	}
	@Override
	public WordListsMetaDataModel getListMetaData() {
		return listItems.ListsMetaData;
	}

	/**
	 * Receives loader results; isFirstLoad goes to view.showQuestion and is true for reloads from
	 * onDataChanged and for the next-list path, false for loadQuizList.
	 */
	private class LoadCallback implements TaskListener 
	{
		boolean isFirstLoad;
		
		LoadCallback(boolean firstLoad) {
			this.isFirstLoad = firstLoad;
		}

		@Override
		public void onTaskFinished(Task task) 
		{
			// Results that arrive after the view has finished are dropped.
			if (view.finished)	return;

			boolean isFailed = false;
			long loadedTypeID = -999;

			QuizListItemsModel items = null;
			
			// A null task counts as a failed load and keeps the current list; a task that is not
			// cancelled supplies its id (111 or 222) and its loaded list.
			if (task == null || (!task.isCancelled()))
			{
				isFailed = task == null;
				if (!isFailed)
				{
					loadedTypeID = task.getId();
					items = (QuizListItemsModel)task.getResult();
				}
			}
			else if (task.isFinished())
			{
				Utilities.addPendingRunnable(retryTask);
				ErrorDialog.showErrorWithCallback(appContext, 
						appContext.getString(R.string.quiz_no_internet_message), true, 
						null);
				return;
			}
			else
			{
				// Cancelled but not finished: the activity is notified and no list is handled.
				notifyActivity(appContext);
				return;
			}

			handleLoaded(isFailed, loadedTypeID, items);
		}
		/**
		 * Installs a newly loaded list, shuffled unless it is a quick-quiz list, recounts the
		 * items, then branches on the id. Id 111 or a failure refreshes the view with whatever
		 * list is held, and 222 starts the new quiz. An empty list in either branch notifies the
		 * activity.
		 */
		private void handleLoaded(boolean isFailed, long loadedTypeID, QuizListItemsModel items)
		{
			// for Quick Quiz's list, order should be sequential
			if (!isFailed)
			{
				listItems = items;
				if (!listItems.ListsMetaData.isQuickQuizList())
				{
					Utilities.shuffleList(listItems.ListDictionaryItem);
				}

				((QuizListView)appContext).showList(listItems);
				((BaseActivity)appContext).refreshTitles();
			}

			// Recounts from whatever list is held, so a failed load still reflects the existing
			// list.
			itemCount = listItems == null 
					|| listItems.ListDictionaryItem == null ? 0 : listItems.ListDictionaryItem.size();
			timeLimit = computeTimeLimit();

			if (isFailed || loadedTypeID == 111)
			{
				if (itemCount == 0)
				{
					notifyActivity(appContext);
				}
				else
				{
					view.onDataChanged();
					// Marks the held list as loaded again.
					dirty = true;
				}
			}
			//Load new quiz's list Completed
			else if (loadedTypeID == 222) 
			{
				if (itemCount == 0) 
				{
					view.showQuestion(isFirstLoad, false);
					notifyActivity(appContext);
					return;
				}

				// setQuizList resets position and score, records the game result and saves the
				// last played list before the first question appears.
				if (setQuizList(items))
				{
					// The first question is shown in a later message on this thread's Handler, not
					// inside the callback, so the finished check is repeated in case the view
					// closed in between.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							if (view.finished)	return;

							// Clearing these flags stops onDataChanged from taking its retake or
							// next-quiz shortcut.
							inRetake = false;
							loadingNextQuiz = false;
							resetTimeLeft();
							view.showQuestion(isFirstLoad, true);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Fetches a new list for the current metadata with id 222, and only while the present list is
	 * held in memory (dirty); either way the retry task is reset. Private lists are loaded with
	 * the private flag.
	 */
	public void loadQuizList() {
		
		retryTask = new Runnable() {
				@Override
				public void run() {
					loadQuizList();
				}
		};
		
		boolean isPrivate = listItems.ListsMetaData.isPrivateList();
		WordListsMetaDataModel currentMeta = listItems.ListsMetaData;

		if (dirty)
		{
			loader = WordListFactory.createWordListLoaderDefault(currentMeta,
					new LoadCallback(false), 222, isPrivate, appContext);  
			loader.execute();
		}
	}
	@Override
	public void onDataChanged() 
	{
		// During a retake or while the next quiz loads, the held list is kept: a retake refreshes
		// the view's list, otherwise the progress indicator is hidden.
		if (inRetake || loadingNextQuiz)
		{
			dirty = true;

            if (inRetake)
            {
            	view.refreshList();
            }
            else
            {
            	view.hideProgress();
            }
		}
		else
		{
			retryTask = new Runnable() {
	    		@Override
	    		public void run() {
	    			onDataChanged();
	    		}
	    	};

	    	LoadCallback callback;
	    	// The list is in memory and was not restored from a Bundle, so it is only recounted
	    	// before the view updates.
	    	if (dirty && !restored)
	    	{
	    		itemCount = listItems == null || listItems.ListDictionaryItem == null
					? 0 : listItems.ListDictionaryItem.size();

	    		if (view != null)	view.onDataChanged();
	    	}
	    	else
	    	{
				// Otherwise a reload loader with id 111 is built, which needs currentListMeta to
				// be set.
				callback = new LoadCallback(true);
				loader = WordListFactory.createWordListLoaderDefault(currentListMeta, 
						callback, 111, currentListMeta.isPrivateList(), appContext);

				// If the list is not loaded, the loader runs. If it is loaded but was restored, a
				// null task goes straight to the callback, whose failure path redisplays the held
				// list, and restored is cleared so later calls take the short way.
				if (!dirty)	loader.execute();
				else
				{
					callback.onTaskFinished(null);
					restored = false;
				}
	    	}
		}
	}
	/**
	 * A successful login steps the index back by one, so the next nextItem call, which advances
	 * first, lands on the same position now that showRegistration is false; the view is then told
	 * to move on with a null item.
	 */
	@Override
	public void onComplete(boolean loggedIn) 
	{
		showRegistration = !loggedIn;
		if (loggedIn && currentIndex != 0)
		{
			currentIndex--;
		}
		view.showNextItem((QuizItemModel)null);
	}
	/**
	 * The same rollback as onComplete, triggered by LoginObserver, and it also removes the login
	 * observer from LoginHelper.
	 */
	private void rollbackAfterLogin()
	{
		showRegistration = false;
		if (currentIndex != 0) {
			currentIndex--;
		}
		view.showNextItem((QuizItemModel)null);

		QuizTabActivity.ResourceFragment resourceFragment =
				(QuizTabActivity.ResourceFragment) ((QuizTabActivity) appContext).getTaskFragment();
		if (resourceFragment.observerHolder != null)
		{
			resourceFragment.observerHolder.unregister();
		}
	}
	@Override
	public void onSubmit() 
	{
		showRegistration = false;
	}
	
	/**
	 * Keeps at most one LoginObserver registered with LoginHelper: register does nothing while one
	 * exists, and unregister removes it and clears the reference.
	 */
	public static class ObserverHolder
	{
		LoginObserver observer;

		public void unregister()
		{
			if (observer != null)
			{
				LoginHelper.removeLoginObserver(observer);
			}
			observer = null;
		}
		public void register()
		{
			if (observer == null)
			{
				observer = new LoginObserver();
				LoginHelper.addLoginObserver(observer);
			}
		}
	}

	/**
	 * Acts on a login notification only when the user is now logged in and currentItem has set an
	 * owner.
	 */
	public static class LoginObserver implements Observer {

		QuizController owner;

		@Override
		public void update(Observable observable, Object data) {
			if (AppState.getInstance().getUserDetails().isLoggedInUser()
					&& owner != null)
			{
				owner.rollbackAfterLogin();
			}
		}
	}

	//Exit the Quiz
	public void exit()
	{
		if (fromMyZone)
		{
			Navigator.navigateTo(UiEnums.ActivityTarget.MyZoneActivity, appContext, (Intent) null);
		}
		((Activity)appContext).finish();
	}
	
	// Show item
	@Override
	public void showItem(QuizItemModel item)
	{
		int time = bonusFor(item);
		// no time limit
		if (timeLimit == 0)
		{
			
		}
		//for last question Check Result
		else if (currentIndex >= (itemCount - 1))
		{
			boolean allExpected = true;
			for (QuizItemModel qim : listItems.ListDictionaryItem)
			{
				allExpected = allExpected && qim.ItemResult.IsExpected;
				if (!allExpected)
				{
					break;
				}
			}
			totalScore = allExpected ? 100 : totalScore + time; 
			return;
		}

		totalScore += time; 
	}

	//set the new QuizList
	@Override
	public boolean setQuizList(QuizListItemsModel listItems)
	{
		if (listItems != null)
		{
			resetProgress();

			try
			{
				this.listItems = listItems;
				currentListMeta = this.listItems.ListsMetaData;

				// create the game result entry and set its item count
				AppState.getInstance().GamesResults.getResult(
					this.listItems.ListsMetaData.ID, 
					UiEnums.GameType.getGameType(this.listItems.ListsMetaData), true
				).TotalGameItems = this.listItems.ListsMetaData.size;
			}
			catch (Exception ex)
			{
				AnalyticsTracker.sendEvent("Exception", "setMultchoiceItemsModelError", ex.getMessage());
			}
			
			saveLastPlayed(listItems);
		}
		else
		{
			this.listItems = listItems;
		}

		return listItems != null;
	}

	/**
	 * Makes the next nextItem call return index 0.
	 */
	private void resetProgress()
	{
		started = true;
		currentIndex = 0;

		//reset results
		totalScore = 0;
	}

	/**
	 * The key strings must match restoreState exactly, spelling included; dirty is stored under
	 * isLoadComplete.
	 */
	@Override
	public void saveState(Bundle outState)
	{
		super.saveState(outState);

		outState.putInt("CurrentQusestionIndex", currentIndex);
		outState.putInt("TotalScore", totalScore);

		outState.putBoolean("InRetake", inRetake);
		outState.putBoolean("InLoadNextQuiz", loadingNextQuiz);
		outState.putBoolean("ShouldShowRegisteration", showRegistration);
		outState.putBoolean("isLoadComplete", dirty);
	}

	@Override
	public void restoreState(Bundle savedInstanceState)
	{
		super.restoreState(savedInstanceState);

		// Makes the next onDataChanged reuse the held list rather than load it.
		restored = true;
		currentIndex = savedInstanceState.getInt("CurrentQusestionIndex");
		totalScore = savedInstanceState.getInt("TotalScore");

		inRetake = savedInstanceState.getBoolean("InRetake", false);
		loadingNextQuiz = savedInstanceState.getBoolean("InLoadNextQuiz", false);
		showRegistration = savedInstanceState.getBoolean("ShouldShowRegisteration", false);

		dirty = savedInstanceState.getBoolean("isLoadComplete", false);
	}

	/**
	 * Pending actions, including the retry task if one is set
	 */
	@Override
	public ArrayList<Runnable> getPendingActions()
	{
		ArrayList<Runnable> actions = super.getPendingActions();
		if (retryTask != null)
		{
			actions.add(retryTask);
		}	
		return actions;
	}
	/**
	 * TimedQuizItem passes true after starting its timer and false when pausing; the flag is
	 * stored as the view's visibleToUser.
	 */
	@Override
	public void setShuffled(boolean shuffled) {
		view.visibleToUser = shuffled;
	}

	public boolean isInGame()
	{
		return false;
	}
	
	/**
	 * Asks WordListHelper for the next list of the same kind as the current one and caches the
	 * list metadata it returns. A paid list the user does not own is marked locked, and the user
	 * is sent to the activity for its kind with its category order while this activity finishes.
	 * An unlocked list goes straight to handleLoaded as a new quiz.
	 */
	public void loadListsAndCheckLock() {
		
		WordListHelper.openNextList(appContext, allListsMetaData, listItems.ListsMetaData, new WordListHelper.WordListSelector() {
			
			@Override
			public void onQuizReady(List<WordListsMetaDataModel> lists,
					final QuizListItemsModel model) 
			{
		        allListsMetaData = lists;

		        LoadCallback callback = new LoadCallback(true);

		        // Ownership counts either the per-list package SKU, built from the prefix and the
		        // model ID, or the premium SKU.
		        BillingManager.SkuChecker checker = new BillingManager.SkuChecker() {
					
					@Override
					public boolean isSkuOwned(String sku) {
						return sku.equals(AppConfig.wordListPackagePrefix+String.valueOf(model.ID)) || 
						sku.equals(PremiumPurchaseHandler.premiumSku);
					}
				};
					
		        model.ListsMetaData.isLocked = model.ListsMetaData.isPaidList &&
						!BillingManager.getInstance().isOwned(checker,true);
		        
		        if (model.ListsMetaData.isLocked) 
		        {
		        	WordListsMetaDataModel meta = model.ListsMetaData;
					UiEnums.ActivityTarget target = meta.isQuickQuizList() 				? UiEnums.ActivityTarget.QuickQuizesMetaActivity : 
													meta.isLearnWordsList() 	? UiEnums.ActivityTarget.WordListMetaDataActivity : 
													meta.isGameList() 			? UiEnums.ActivityTarget.QuizGameActivtiy : 
													UiEnums.ActivityTarget.MyZoneActivity;

		            Navigator.navigateTo(target, appContext, new Navigator.IntentCallback() {

		                @Override
		                public void accept(Intent intent) {
		                    intent.putExtra("EXTRA_WORDS_LISTS_META_DATA_CURRENT_LIST", model.ListsMetaData.categoryOrder);
		                }
		            });
		            ((Activity)appContext).finish();
		            return;
		        }

		        ((BaseActivity)appContext).trackEvent(AnalyticsTracker.UiActions.postGameNextQuizClick, model.ListsMetaData.getName(false));
		        
				// No loader runs here: the model goes to handleLoaded as a successful id-222
				// result, which shuffles it, shows it and starts the first question.
				callback.handleLoaded(false, 222L, model);
				saveLastPlayed(model);
			}
			
			@Override
			public boolean matches(WordListsMetaDataModel meta) {
				
				return listItems.ListsMetaData.isQuickQuizList() ? meta.isQuickQuizList() :
					listItems.ListsMetaData.isLearnWordsList() ? meta.isLearnWordsList() :
							meta.isGameList();
			}
			
			@Override
			public String getTitle() {
				
				return listItems.ListsMetaData.isQuickQuizList() ? "grammar"
						: listItems.ListsMetaData.isLearnWordsList() ? "system" 
						: "quiz";
			}
		});
	}
	// remembers the last played list per list type
	private void  saveLastPlayed(QuizListItemsModel model)
	{
		// One preference per list type holds the category order minus one; category order 5, for
		// example, stores 4.
		SharedPrefsHelper.putInt("PREF_LAST_PLAYED_LIST"+model.ListsMetaData.type, model.ListsMetaData.categoryOrder -1);
	}
}
