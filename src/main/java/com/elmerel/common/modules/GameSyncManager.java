/*
 * Uploads and downloads game results for the logged-in user, running sync jobs one at a time under
 * a single lock. runSynced posts each action to a LooperPoster queue, where it waits on syncLock,
 * closes the lock if the action is blocking, and hands the action to the main thread.
 * notifyCallback reopens the lock once a task has delivered its result. Two SyncTask subclasses,
 * one for vocabulary and one for quick-quiz results, capture the user and payloads when
 * constructed, choose endpoint and body when the request is built, then merge the reply into the
 * shared GameResultsStore and save it. When no user is logged in, callers instead get a
 * placeholder Task posted to the main thread.
 */
package com.elmerel.common.modules;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.ListUpdateModel;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuickQuizResult;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.entity.StringEntity;

public class GameSyncManager {

	private static GameSyncManager instance = new GameSyncManager();
	private LooperPoster taskQueue = new LooperPoster(false);
	/**
	 * Starts open so the first queued action does not wait.
	 */
	private ConditionVariable syncLock = new ConditionVariable(true);
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Shared by all task instances; the tasks set these from the user's first-update flags and
	 * read them when building the request body.
	 */
	private boolean quickQuizFirstUpdate;
	private boolean vocabularyFirstUpdate;

	public static GameSyncManager getInstance() {
		return instance;
	}

	private GameSyncManager() {

	}

	/**
	 * Both syncs are blocking, so the quick-quiz sync waits until the vocabulary task reports. The
	 * vocabulary sync gets no callback, so only the quick-quiz outcome reaches the caller.
	 */
	public void syncAll(TaskListener callback) {				
		if (!checkLoggedIn(callback))
			return;
		syncVocabulary(null);
		syncQuickQuiz(callback);
	}

	/**
	 * Returns false when no user is logged in. In that case, if callback is given, a placeholder
	 * Task with id 0 and a null result is posted to it on the main thread.
	 */
	private boolean checkLoggedIn(final TaskListener callback) {
		if (!AppState.getInstance().getUserDetails().isLoggedInUser()){
			mainHandler.post(new Runnable() {
				@Override 
				public void run() {
					if (callback == null)
						return;
					callback.onTaskFinished(new Task(){

						@Override
						public boolean isRunning() { return false; }

						@Override
						public long getId() { return 0; }

						@Override
						public Object getResult() { return null; }

						@Override
						public boolean isCancelled() { return false; }

						@Override
						public boolean isFinished() { return false; }

						@Override
						public void attachClient(TaskListener callback2) { }

						@Override
						public void execute() { }

						@Override
						public boolean isClientAppropriate(
								TaskListener callback2) { return true; }
					});
				} });			    
			return false;
		}
		return true;
	}

	public void syncQuickQuiz(final TaskListener callback){
		if (!checkLoggedIn(callback))
			return;
		try {
			final QuickQuizSyncTask task = new QuickQuizSyncTask(callback);
			// quit is true, so if the user is logged out by the time runSynced checks, the action
			// is dropped rather than run.
			this.runSynced(true, new Runnable() {					
				@Override
				public void run() {
					task.execute();
				}
			},true);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	public void syncVocabulary(final TaskListener callback){
		if (!checkLoggedIn(callback))
			return;
		try {
			final VocabularySyncTask task = new VocabularySyncTask(callback);
			this.runSynced(true, new Runnable() {					
				@Override
				public void run() {
					task.execute();
				}
			},true);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When no user is logged in, quit decides what happens: true drops the action, false runs it
	 * on the main thread through the placeholder callback. Otherwise the action is queued. A
	 * blocking action closes syncLock, which stays closed until notifyCallback runs, so the next
	 * queued action waits for that task to report. A non-blocking action waits for the lock but
	 * leaves it open.
	 */
	public void runSynced(final boolean blockSync,final Runnable action, boolean quit){
		if (!checkLoggedIn(quit?null:new TaskListener() {				
			@Override
			public void onTaskFinished(Task task) {
				action.run();
			}
		}))
			return;
		taskQueue.post(new Runnable() {			
			@Override
			public void run() {
				syncLock.block();
				if (blockSync)
					syncLock.close();
				mainHandler.post(action);
			}
		});
	}

	/**
	 * Opens syncLock even when there is no callback; without this, every later queued action would
	 * stall.
	 */
	private void notifyCallback(TaskListener callback, Task task){
		if (callback != null)
			callback.onTaskFinished(task);
		syncLock.open();
	}

	/**
	 * Payloads are built in the constructor, so they capture results as they were when the sync
	 * was requested, not when the request is sent.
	 */
	private abstract class SyncTask extends BaseFetchTask {

		protected String uploadPayload;
		protected String fetchPayload;
		protected AppState.GameResultsStore gameResults;

		public SyncTask(TaskListener callback) throws CloneNotSupportedException {
			// User details are cloned so that put can tell whether the same user is still logged
			// in when the reply arrives.
			super(UiEnums.HttpMethod2.POST, (UserDetails)AppState.getInstance().getUserDetails().clone(), 0L, callback);
			this.gameResults = AppState.getInstance().GamesResults;
			forceAuth  = true;
			buildFetchPayload();
			buildUploadPayload();
		}

		protected abstract void buildFetchPayload();
		protected abstract void buildUploadPayload();

		/**
		 * A cancelled task skips merging and saving but still releases the lock. isCurrentUser is
		 * false when the logged-in user changed during the request; each subclass then skips its
		 * merge but still sets its first-update flag.
		 */
		@Override
		public void put(Object result) {
			handleError(result);
			if (isCancelled()) {
				notifyCallback(listener, this);
				return;
			}
			applyResult(result, userDetails.equals(AppState.getInstance().getUserDetails()));
			gameResults.saveResults();
			notifyCallback(listener, this);
		}

		/**
		 * The URL must be set before the base execute runs, because buildRequest reads it.
		 */
		@Override
		public void execute() {
			retryAfterRelogin();
			super.execute();
		}

		protected abstract void applyResult(Object result, boolean isCurrentUser);
		protected abstract void retryAfterRelogin();

	}


	private class VocabularySyncTask extends SyncTask {

		List<ListUpdateModel> listUpdates;

		public VocabularySyncTask(TaskListener callback) throws CloneNotSupportedException {
			super(callback);
			listUpdates = new ArrayList<ListUpdateModel>();
		}

		/**
		 * Collects non-quick-quiz results that have dictionary item results, keyed by list ID; a
		 * later result with the same ID replaces an earlier one.
		 */
		@Override
		protected void buildUploadPayload(){			
			Gson gson = new Gson();			
			final ConcurrentHashMap<Integer, MultiChoiceGameResult> resultsById = new ConcurrentHashMap<Integer, MultiChoiceGameResult>();
			gameResults.forEachResult(new AppState.GameResultsStore.GameResultVisitor() {				
				@Override
				public void accept(MultiChoiceGameResult result) {
					if (!result.getDicItemResults().isEmpty()
							&& result.getGameType() != UiEnums.GameType.QuickQuizes)
						resultsById.put(result.getListID(), result);
				}
			});
			uploadPayload  = gson.toJson(resultsById);			
		}

		@Override
		protected void buildFetchPayload() {		
			fetchPayload = new Gson().toJson(AppState.getInstance().getUserDetails().getListUpdateList());
		}

		/**
		 * Once the first upload is done, only the pending list updates are sent, to the
		 * fetch-and-upload endpoint; before that, the full result set goes to the full-upload
		 * endpoint.
		 */
		@Override
		protected void retryAfterRelogin() {
			vocabularyFirstUpdate = AppState.getInstance().getUserDetails().isFirstVocabularyResultUpdateDone();
			url = AppConfig.gameServiceBaseUrl + (vocabularyFirstUpdate?"/FetchAndUploadQuizResult":"/UploadFullQuizResult");			
		}

		@Override
		protected void buildRequest() {
			super.buildRequest();
			StringEntity body;
			try {
				// Uses vocabularyFirstUpdate as set in retryAfterRelogin, so the body matches the
				// chosen endpoint.
				body = new StringEntity((vocabularyFirstUpdate?fetchPayload:uploadPayload));
				request = new RequestData(url, requestParams, requestHeaders, body);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * An empty body or "[]" gives an empty list. On a parse failure, error is set and the
		 * previous listUpdates is returned, which applyResult then ignores.
		 */
		@Override
		public Object get(String result) {		
			Gson gson = new Gson();
			try {
				if (Utilities.isEmptyString(result) || result.equals("[]"))
					listUpdates = new ArrayList<ListUpdateModel>();
				else 
					listUpdates = gson.fromJson(result, 
						new TypeToken<List<ListUpdateModel>>(){}.getType());


			} catch (Exception e) {
				error = e;
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
				Log.e("GameSynch", Utilities.getStackTraceString(e));					
			}
			return listUpdates;
		}

		/**
		 * Each update is merged into the stored result for its list; a negative ListID selects the
		 * Personal type and any other ID selects Vocabulary. Pending updates are cleared only
		 * after merging for the current user.
		 */
		@Override
		protected void applyResult(Object result, boolean isCurrentUser) {	
			if (listUpdates ==null || error != null || !(result instanceof List))
				return;
			if (isCurrentUser){
				for (ListUpdateModel listUpdate:listUpdates){
					MultiChoiceGameResult gameResult = gameResults.getResult(listUpdate.ListID, listUpdate.ListID<0?UiEnums.GameType.Personal:UiEnums.GameType.Vocabulary, true);	
					gameResult.mergeWithDBGameResult(listUpdate);				
					gameResult.setTotalCorrectAnswers();
					gameResult.isUnlocked = listUpdate.isUnlocked;
				}
				AppState.getInstance().getUserDetails().clearListUpdateModel();
			}
			AppState.getInstance().getUserDetails().setFirstVocabularyResultUpdateDone(true);

		}				
	}

	private class QuickQuizSyncTask extends SyncTask {

		List<QuickQuizResult> results;
		public QuickQuizSyncTask(TaskListener callback) throws CloneNotSupportedException {
			super(callback);
		}

		@Override
		protected void retryAfterRelogin() {
			url = AppConfig.gameServiceBaseUrl + "/FetchAndSaveQQResult";
		}

		/**
		 * Takes quick-quiz results, plus Undefined results with a positive high score, because &&
		 * binds tighter than ||. Example: an Undefined result with HighScore 0 is skipped, while a
		 * QuickQuizes result with 0 is included.
		 */
		@Override
		protected void buildUploadPayload(){			
			final Gson gson = new Gson();
			final List<QuickQuizResult> quickQuizList = new ArrayList<QuickQuizResult>(); 
			gameResults.forEachResult(new AppState.GameResultsStore.GameResultVisitor() {				
				@Override
				public void accept(MultiChoiceGameResult result) {
					if (result.getGameType() == UiEnums.GameType.QuickQuizes || result.getGameType() == UiEnums.GameType.Undefined && result.HighScore > 0){
						QuickQuizResult quickQuiz = new QuickQuizResult(result.getListID(), result.HighScore);
						quickQuizList.add(quickQuiz);
					}
				}
			});
			uploadPayload = gson.toJson(quickQuizList);			
		}

		@Override
		protected void buildRequest() {
			super.buildRequest();

			StringEntity body;
			Gson gson = new Gson();
			try {
				// The flag is read here, when the request is built. Once the first upload is done,
				// only the pending high-score updates are sent; before that, all collected
				// quick-quiz results are sent.
				quickQuizFirstUpdate = AppState.getInstance().getUserDetails().isFirstQuickQuizResultUpdateDone();
				body = new StringEntity((quickQuizFirstUpdate?fetchPayload:uploadPayload));
				request = new RequestData(url, requestParams, requestHeaders, body);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void buildFetchPayload() {		
			fetchPayload = new Gson().toJson(
					new ArrayList<QuickQuizResult>(AppState.getInstance().getUserDetails().getHighScoreUpdateList().values()));
		}

		/**
		 * Parsing works as in the vocabulary task: empty or "[]" gives an empty list, and a
		 * failure sets error.
		 */
		@Override
		public Object get(String result) {		
			Gson gson = new Gson();
			try {
				if (Utilities.isEmptyString(result) || result.equals("[]"))
					results = new ArrayList<QuickQuizResult>();
				else 
					results = gson.fromJson(result, 
						new TypeToken<List<QuickQuizResult>>(){}.getType());
			} catch (Exception e) {
				error = e;
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
				Log.e("GameSynch", Utilities.getStackTraceString(e));

			}
			return results;
		}

		/**
		 * Server scores only ever raise the stored high score. Example: stored 7 and server 9
		 * gives 9, while server 5 keeps 7. Negative list IDs map to Personal, and pending high
		 * scores are cleared only for the current user.
		 */
		@Override
		protected void applyResult(Object result, boolean isCurrentUser) {			
			if (error != null)
				return;
			if (result instanceof ArrayList && isCurrentUser){
				for (QuickQuizResult quickQuizResult:results){
					MultiChoiceGameResult gameResult = gameResults.getResult(quickQuizResult.ListID, quickQuizResult.ListID<0?
							UiEnums.GameType.Personal:UiEnums.GameType.QuickQuizes,true);	
					if (gameResult!=null && quickQuizResult.Score > gameResult.HighScore)
						gameResult.HighScore = quickQuizResult.Score;
				}

				AppState.getInstance().getUserDetails().clearHighScoreList();
			}
			AppState.getInstance().getUserDetails().setFirstQuickQuizResultUpdateDone(true);
		}

	}


}
