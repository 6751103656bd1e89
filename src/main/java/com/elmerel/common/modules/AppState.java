/*
 * Keeps app-wide state in one lazily created singleton, stored as a single JSON string in a
 * private preferences file and restored from it in getInstance. On the first run after an install
 * or upgrade, defaults are built instead and the stored copy is wiped. saveState writes the whole
 * object back. Private list metadata, looked-up translation ids and game results each use their
 * own preference key and load on first access, so they survive a fallback to defaults.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.LastSearches;
import com.elmerel.common.models.ListUpdateModel;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.GsonUtils;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppState {
	/**
	 * Once false, getInstance builds defaults and empties any stored backup. createDefaultState
	 * sets it false, so after any fallback it stays false for the rest of the process.
	 */
	public static boolean bLoadStateFromCache = true;

	private static final String PREF_APPLICATION_STATE = "PREF_APPLICATION_STATE";
	private static final String application_state_key = "application_state_key";

	/**
	 * Set when the installed version code is above the stored one. This includes the very first
	 * run, where the stored value is -1.
	 */
	private static boolean _IsFirstRunAfterUpgrade;

	private static boolean _IsFirstRunEver;

	/**
	 * volatile lets the double-checked locking in getInstance hand a fully built instance to other
	 * threads.
	 */
	private static volatile AppState instance;

	private String LOG_TAG;

	/**
	 * Gson also builds restored instances through this no-argument constructor, so the restore
	 * path and the default path both call release.
	 */
	private AppState() {
		VirtualCurrencyManager.getInstance().release();
	}

	/**
	 * A fresh state never has a null user. GamesResults still reloads saved results from their own
	 * key, so the defaults keep the game history.
	 */
	private static AppState createDefaultState() {
		AppState appState = new AppState();
		bLoadStateFromCache = false;
		appState.UserDetails = LoginHelper.getCurrentUser();

		if (appState.UserDetails == null) {
			appState.UserDetails = new UserDetails();
		}

		appState.LastSearches = new LastSearches(new ArrayList<String>());
		appState.GamesResults = new GameResultsStore();
		return appState;
	}

	public static AppState getInstance() {

		if (instance == null) {
			synchronized (AppState.class) {
				if (instance == null) {
					checkVersionUpgrade();

					SharedPreferences sharedPreferences = BritannicaAppliction.getInstance().getSharedPreferences(PREF_APPLICATION_STATE, Context.MODE_PRIVATE);
					String json = sharedPreferences.getString(application_state_key, "");
					boolean bhasStateInBackup = json.equals("") == false;
					// always load default state on upgrade in case of compatibility issues or in first start ever
					if (_IsFirstRunAfterUpgrade == false && bLoadStateFromCache && bhasStateInBackup) {
						Log.d("ApplicationData", "getInstance1");
						try {
							instance = GsonUtils.getGson().fromJson(json, AppState.class);
							if (instance.UserDetails != null) {
								// Restored users get the same didSetToAppUser call that
								// setUserDetails makes. It reads the state back through
								// getInstance, so the restored instance is set first.
								instance.UserDetails.didSetToAppUser();
							}
						}
						catch (Exception e) {
							// The unreadable JSON is reported and replaced by defaults. Because
							// createDefaultState clears bLoadStateFromCache, the step below then
							// wipes that backup so it is not parsed again.
							AnalyticsTracker.reportMessage(BritannicaAppliction.getInstance(), json);
							instance = createDefaultState();
						}
					}
					else {
						bLoadStateFromCache = false;
						instance = createDefaultState();
						Log.d("ApplicationData", "new " + Boolean.toString(bLoadStateFromCache) + Boolean.toString(bhasStateInBackup));
					}
					// The stored state is cleared whenever defaults were used although a backup
					// existed, such as after an upgrade or a failed parse. A successful restore
					// keeps it.
					if (bhasStateInBackup && !bLoadStateFromCache) {
						Log.d("ApplicationData", "Clear");
						sharedPreferences.edit().putString(application_state_key, "").commit();
					}
				}
			}
		}
		return instance;
	}

	private static void checkVersionUpgrade() {
		String KEY_CURRENT_VERSION = "CurrentVerison";
		int currentVersion = SharedPrefsHelper.getInt(KEY_CURRENT_VERSION, -1);
		if (currentVersion == -1) {
			_IsFirstRunEver = true;
		}

		int previousVersion = currentVersion;

		try {
			Context context = BritannicaAppliction.getInstance();
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			currentVersion = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// For example, stored 41 and installed 42 flags an upgrade and stores 42. A lower
		// installed code changes nothing.
		if (currentVersion > previousVersion) {
			_IsFirstRunAfterUpgrade = true;
			SharedPrefsHelper.putInt(KEY_CURRENT_VERSION, currentVersion);
		}
	}

	public void saveState() {
		String json;
		// Serializing under this object's lock, the same lock the synchronized accessors use,
		// gives a consistent snapshot. The disk write happens after the lock is released.
		synchronized (this) {
			mPreviousTranslations = null;//reset before save to prepare for later re-caching
			json = GsonUtils.getGson().toJson(this);
		}
		BritannicaAppliction.getInstance().getSharedPreferences(PREF_APPLICATION_STATE, Context.MODE_PRIVATE).edit().putString(application_state_key, json).commit();
		GsonUtils.saveState();
		Utilities.savePendingRunnables();
	}

	/** members *****/

	private List<WordListsMetaDataModel> _privateListsMetaData;

	/**
	 * A null list is stored as an empty string, which the getter treats as nothing saved.
	 */
	public void setPrivateListsMetaData(List<WordListsMetaDataModel> metaData) {
		_privateListsMetaData = metaData;
		if (_privateListsMetaData != null) {
			String savedJson = new Gson().toJson(_privateListsMetaData);
			SharedPrefsHelper.putString("PREFF_PRIVATE_LISTS_META_DATA", savedJson);
		}
		else {
			SharedPrefsHelper.putString("PREFF_PRIVATE_LISTS_META_DATA", "");
		}
	}

	/**
	 * Parsed entries get initData. If parsing fails, the field stays null, so this call returns
	 * null and the next call tries again.
	 */
	public List<WordListsMetaDataModel> getPrivateListsMetaData() {
		if (_privateListsMetaData == null) {
			String json = SharedPrefsHelper.getStringOrEmpty("PREFF_PRIVATE_LISTS_META_DATA");
			if (!json.equals("")) {
				try {
					_privateListsMetaData = new Gson().fromJson(json, new TypeToken<List<WordListsMetaDataModel>>() {
					}.getType());
					for (WordListsMetaDataModel listMetaDataModel : _privateListsMetaData) {
						listMetaDataModel.initData();
					}
				}
				catch (Exception e) {
					Log.d("[" + LOG_TAG + "][Failed deserilaizing json string to object][json=" + json + "]", e.toString());
				}
			}
		}
		return _privateListsMetaData;
	}

	/**
	 * Searches the singleton's lists rather than this instance's field. Returns the first entry
	 * whose type equals listType, or null when there are no lists or no match.
	 */
	public WordListsMetaDataModel findListMetaData(String listType){
		List<WordListsMetaDataModel> privateLists = AppState.getInstance().getPrivateListsMetaData();
		if(privateLists==null) return null;
		for(WordListsMetaDataModel listMetaData: privateLists){
			if(listMetaData.type.equals(listType)){
				return listMetaData;
			}
		}
		return null;
	}

	public String currentDictionrySearch;

	public LastSearches LastSearches;

	private UserDetails UserDetails;

	/**
	 * With bSafeClearAuth, the old user's authorization is cleared before the swap. A null value
	 * is stored as is, so getUserDetails can return null afterwards.
	 */
	public synchronized void setUserDetails(UserDetails value, boolean bSafeClearAuth) {
		if (UserDetails != null && bSafeClearAuth) {
			UserDetails.ClearAuthorization();
		}
		UserDetails = value;
		if (UserDetails != null) {
			UserDetails.didSetToAppUser();
		}
	}

	public synchronized com.elmerel.common.models.UserDetails getUserDetails() {
		return UserDetails;
	}

	public GameResultsStore GamesResults;

	/** methods ************************************** */

	public void resetGamesResults() {
		// The key is emptied first because the GameResultsStore constructor reloads this key. In
		// the other order the old results would come back.
		SharedPrefsHelper.putString("PREF_USER_MULTI_CHOICE_RESULT", "");
		GamesResults = new GameResultsStore();
	}

	private ArrayList<Integer> mPreviousTranslations;

	public synchronized void addPreviousTranslations(List<Integer> previousTranslations) {
		List<Integer> currentTranslations = getPreviousTranslationsOrCopy(false);

		// move each id to the end, keeping the list free of duplicates
		for (Integer translationId : previousTranslations) {
			// Each id moves to the end with no duplicates: [5, 7, 9] plus [7, 11] gives [5, 9, 7,
			// 11].
			int foundPos = currentTranslations.indexOf(translationId);
			if (foundPos != -1) {
				currentTranslations.remove(foundPos);
			}
			currentTranslations.add(translationId);
		}
		List<Integer> removedTeaserLookups = null;
		// Only 30 ids are kept. For example, 29 ids plus 3 new ones give 32, so the first two are
		// dropped and passed to the teaser creator. When nothing is dropped, it receives null.
		if (currentTranslations.size() > 30) {
			removedTeaserLookups = new ArrayList<>();
		}
		while (currentTranslations.size() > 30) {
			removedTeaserLookups.add(currentTranslations.remove(0));
		}
		String json = GsonUtils.getGson().toJson(currentTranslations);
		SharedPrefsHelper.putString("PreviousTranslationsIDs", json);
		PersonalQuizzesTeaserCreator.getInstance().changeTeaserIfListed(BritannicaAppliction.getInstance(), "lookups", removedTeaserLookups);
	}

	public synchronized List<Integer> getPreviousTranslations() {
		return getPreviousTranslationsOrCopy(true);
	}

	//should use synchronized whoever uses this method
	public synchronized List<Integer> getPreviousTranslationsOrCopy(boolean createCopy) {
		if (mPreviousTranslations == null) {
			Type type = new TypeToken<ArrayList<Integer>>() {
			}
					.getType();
			mPreviousTranslations = GsonUtils.getGson().fromJson(
					SharedPrefsHelper.getString("PreviousTranslationsIDs", "[]"), type);
		}
		// With createCopy the caller gets a clone. Otherwise it gets the live cached list, which
		// addPreviousTranslations edits in place.
		return createCopy ? (List<Integer>) mPreviousTranslations.clone() : mPreviousTranslations;
	}

	public ConcurrentHashMap<Integer, QuizListItemsModel> CurrentQuizListItemsModel = new ConcurrentHashMap<Integer, QuizListItemsModel>();

	public ConcurrentHashMap<Integer, ListUpdateModel> NonUpdatedGameResults;

	public static class GameResultsStore {

		private ConcurrentHashMap<Integer, MultiChoiceGameResult> results; // negative index for personal.

		/**
		 * A parse failure is reported and replaced by an empty map. A map whose first value is not
		 * a MultiChoiceGameResult is dropped whole.
		 */
		public GameResultsStore() {
			String json = SharedPrefsHelper.getStringOrEmpty("PREF_USER_MULTI_CHOICE_RESULT");
			if (Utilities.isEmptyString(json)) {
				results = new ConcurrentHashMap<Integer, MultiChoiceGameResult>();
			}
			else {
				Gson gson = new Gson();
				Type objectType = new TypeToken<ConcurrentHashMap<Integer, MultiChoiceGameResult>>() {
				}.getType();
				ConcurrentHashMap<Integer, MultiChoiceGameResult> _results = null;
				try {
					_results = gson.fromJson(json, objectType);
					Map.Entry<Integer, MultiChoiceGameResult> firstResult = null;
					for (Map.Entry<Integer, MultiChoiceGameResult> result : _results.entrySet()) {
						firstResult = result;
						break;
					}

					if (firstResult != null) {
						if (!(firstResult.getValue() instanceof MultiChoiceGameResult)) {
							_results = new ConcurrentHashMap<Integer, MultiChoiceGameResult>();
						}
					}
				}
				catch (Exception e) {
					AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e, "Games results json: " + json);
					_results = new ConcurrentHashMap<Integer, MultiChoiceGameResult>();
				}
				results = _results;
			}

			// Writes the map back at once, so a discarded or unreadable entry is replaced in
			// storage by the cleaned map.
			saveResults();
		}

		private MultiChoiceGameResult createResult(int ListID, UiEnums.GameType gameType) {
			MultiChoiceGameResult result = new MultiChoiceGameResult(ListID, gameType);
			results.put(ListID, result);
			return result;
		}

		public synchronized MultiChoiceGameResult getResult(int listId, UiEnums.GameType gameType, boolean createIfNotFound) {
			// Personal lists live under negative ids and all others under positive ones. A
			// Personal lookup of 12 uses -12, a non-personal lookup of -12 uses 12, and 0 is
			// unchanged. New results only enter the map, so saveResults must run to persist them.
			if (gameType == UiEnums.GameType.Personal && listId > 0 || gameType != UiEnums.GameType.Personal && listId < 0) {
				listId = -listId;
			}
			MultiChoiceGameResult result = results.get(listId);
			if (result == null && createIfNotFound)
				result = createResult(listId, gameType);
			return result;
		}

		public MultiChoiceGameResult getResultForList(WordListsMetaDataModel wordList, boolean createIfNotFound) {
			return getResult(wordList.ID, UiEnums.GameType.getGameType(wordList), createIfNotFound);
		}

		interface GameResultVisitor {
			public void accept(MultiChoiceGameResult result);
		}

		private static class GameResultIterator {
			private Iterator iterator;

			private GameResultIterator(Iterator iterator) {
				this.iterator = iterator;
			}

			private boolean hasNext() {
				return iterator.hasNext();
			}

			private MultiChoiceGameResult nextResult() {
				return ((Map.Entry<Integer, MultiChoiceGameResult>) iterator.next()).getValue();
			}
		}

		private GameResultIterator resultIterator() {
			Iterator iterator = results.entrySet().iterator();
			return new GameResultIterator(iterator);
		}

		public synchronized void saveResults() {
			SharedPrefsHelper.putString("PREF_USER_MULTI_CHOICE_RESULT", new Gson().toJson(results));
		}

		/**
		 * Holds the store's lock for the whole walk, so getResult cannot add entries midway.
		 */
		public synchronized void forEachResult(GameResultVisitor visitor) {
			GameResultIterator iterator = resultIterator();
			while (iterator.hasNext()) {
				visitor.accept(iterator.nextResult());
			}
		}
	}

	/**
	 * These defaults apply to a fresh state. A restored state takes whatever values its stored
	 * JSON holds.
	 */
	public boolean appIsOpenedByLink = false;

	public boolean isRestarting = false;

	public boolean _SynchGameResult = false;

	public int lastQuizScore = 0;

	public boolean shouldShowPostRegDialog = false;

}
