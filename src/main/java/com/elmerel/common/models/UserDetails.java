/*
 * Holds the signed-in user's identity and token, and manages their personal word list, the
 * per-list update records and the quick-quiz high scores. The personal word IDs, the list-update
 * map and the high-score map are each loaded lazily from SharedPrefsHelper as Gson JSON on first
 * access and written back after changes. Personal word edits run under lock_object and also adjust
 * the "user" entry's size in the AppState private-list metadata through updateItemsCount.
 * ClearAuthorization resets all of this state, and didSetToAppUser starts the game, currency and
 * image sync work.
 */
package com.elmerel.common.models;

import android.util.Log;

import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.GameSyncManager;
import com.elmerel.common.modules.ImageGameSyncTask;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UserDetails extends BaseModel implements Cloneable{
    /**
     * Zeroed by ClearPersonalList; WordListsMetaDataModel.initData writes the same literal key.
     */
    public static final String PREF_FAV_LIMIT = "PREF_FAV_LIMIT";
    public static final String PREF_LIST_UPDATE_LIST ="PREF_LIST_UPDATE_LIST" ;
    public static final String PREF_HIGH_SCORE_UPDATE_LIST = "PREF_HIGH_SCORE_UPDATE_LIST";
    /**
     * Read only as the fallback default for the vocabulary first-update flag in
     * isFirstVocabularyResultUpdateDone.
     */
    public static final String PREF_FIRST_UPDATE_DONE = "FIRST_UPDATE_DONE";
    public static final String PREF_FIRST_VOCABULARY_UPDATE_DONE = "PREF_FIRST_VOCABULARY_UPDATE_DONE";
    public static final String PREF_FIRST_QUICK_QUIZ_UPDATE_DONE = "PREF_FIRST_QUICK_QUIZ_UPDATE_DONE";
    protected String UserName = "";
    protected String EMail = "";
    protected String Authorization = "";
    /**
     * Empty-string defaults matter: isLoggedInUser compares against "", so an object from the
     * no-argument constructor reads as not logged in.
     */
    protected String RealUsername = "", UserID = "";
    /**
     * Used as a set: every present key maps to true. It stays null until getPersonalWordIds loads
     * it, so other code reads it through that getter.
     */
    private ConcurrentHashMap <Integer, Boolean> PersonalWordIds;
    /**
     * Guards the compound read, modify and save steps on the personal word set; clone gives each
     * copy its own lock.
     */
    private Object lock_object = new Object();

    public boolean isFaceBookUser = false;

    protected final String PREF_PERSONAL_WORD_LIST = "PREF_PERSONAL_WORD_LIST";

    /**
     * Keyed by list ID, negated for private lists; null until getListUpdateList loads it.
     */
    private ConcurrentHashMap<Integer, ListUpdateModel> _ListUpdateList;

    private ConcurrentHashMap<Integer, QuickQuizResult> _HighScoreUpdateList;

    /**
     * setUserName here also persists the name under the "user" preference key.
     */
    public UserDetails (String userName, String eMail, String authorization){
        setUserName(userName);
        setEMail(eMail);
        setAuthorization(authorization);
        isFaceBookUser=false;

    }

    public UserDetails (){

    }

    public UserDetails(LoginHelper.Credentials credentials) {
        this(credentials.getUsername() ,"" ,credentials.getAuthToken());
    }

    /**
     * Compares only the six identity fields; personal words and the update maps play no part in
     * equality.
     */
    public boolean equals(Object other)
    {
        boolean result = true;

        if (other == this)  return true;

        if (other instanceof UserDetails)
        {
            result = result && checkEquals(this.UserName, ((UserDetails)other).UserName);
            result = result && checkEquals(this.UserID, ((UserDetails)other).UserID);

            result = result && checkEquals(this.RealUsername, ((UserDetails)other).RealUsername);
            result = result && checkEquals(this.EMail, ((UserDetails)other).EMail);
            result = result && checkEquals(this.Authorization, ((UserDetails)other).Authorization);
            result = result && this.isFaceBookUser == ((UserDetails)other).isFaceBookUser;
        }
        else
            result = false;

        return result;
    }



    /**
     * Null-safe comparison: two nulls are equal, one null against a value is not.
     */
    boolean checkEquals(Object s1, Object s2)
    {
        if (s1 == s2)
            return true;

        if ((s1 == null) || (s2 == null))
            return false;

        return s1.equals(s2);
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;

    }

    public String getAuthorization(){
        return Authorization;
    }

    public boolean isPersonalWord(int wordID) {
        synchronized (lock_object) {
            return getPersonalWordIds().containsKey(wordID);
        }
    }

    /**
     * Starts a full game sync, calls addCurrency with zero and launches an image sync task.
     */
    public void didSetToAppUser(){
        GameSyncManager.getInstance().syncAll(null);
        VirtualCurrencyManager.getInstance().addCurrency(0);
        new ImageGameSyncTask().execute();
    }

    /**
     * Both the token and the user name must be non-empty; for example token "abc" with user name
     * "" gives false.
     */
    public boolean isLoggedInUser() {
        return !getAuthorization().equals("") && !getUserName().equals("");
    }

    /**
     * Order matters: the synced runnable resets game results only while both first-update flags
     * are still true, then clears both flags so the next login runs the first update again.
     */
    public void ClearAuthorization(){
        GameSyncManager.getInstance().runSynced(false, new Runnable() {
            @Override
            public void run() {
                if(UserDetails.this.isFirstUpdateDone())
                    AppState.getInstance().resetGamesResults();
                UserDetails.this.setFirstQuickQuizResultUpdateDone(false);
                UserDetails.this.setFirstVocabularyResultUpdateDone(false);
            }
        }, true);

        // The map is replaced before saving because saveListUpdateList serializes the field
        // itself, so the pref becomes an empty JSON object.
        _ListUpdateList = new ConcurrentHashMap<>();
        saveListUpdateList();
        _HighScoreUpdateList = new ConcurrentHashMap<>();
        saveHighScoreUpdateList();

        setAuthorization("");
        setUserName("");
        setEMail("");

        // Passing null clears these analytics user properties.
        Analytics.setUserProperty("MelingoLogin", null);
        Analytics.setUserProperty("MelingoUserType", null);

        isFaceBookUser = false;
        ClearPersonalList();

        VirtualCurrencyManager.getInstance().resetBalance();
    }

    /**
     * Unlike onlyClearPersonalList, this also drops the private list metadata from AppState and
     * zeroes PREF_FAV_LIMIT.
     */
    public void ClearPersonalList(){
        synchronized (lock_object) {
            AppState.getInstance().setPrivateListsMetaData(null);
            getPersonalWordIds().clear();
            SharedPrefsHelper.putString(PREF_PERSONAL_WORD_LIST, "");

            updateItemsCount(0, "user", true);
            SharedPrefsHelper.putInt(PREF_FAV_LIMIT, 0);
        }
    }

    /**
     * Keeps the AppState metadata and overwrites the "user" list size with 0.
     */
    public void onlyClearPersonalList(){
        synchronized (lock_object) {
            getPersonalWordIds().clear();
            SharedPrefsHelper.putString(PREF_PERSONAL_WORD_LIST, "");

            updateItemsCount(0, "user", true);
        }
    }

    /**
     * Reads without taking lock_object.
     */
    public int personalWordSize(){
        return getPersonalWordIds().size();
    }

    /**
     * Map keys collapse duplicates, and the count is then overwritten with the real set size
     * rather than incremented; for example an existing {5} plus [5, 7] gives a size of 2.
     */
    public void putPersonalWordIds(List<Integer> wordIds){
        synchronized (lock_object) {
            for (Integer wordId : wordIds) {
                getPersonalWordIds().put(wordId, true);
            }
            savePersonalWordIdsToCache();

            //update items count for my list
            setItemsSize(getPersonalWordIds().size(), "user");
        }
    }

    public void putWordID(int wordID)
    {
        // The "user" list count changes by a delta of +1 here rather than being recomputed from
        // the set.
        synchronized (lock_object) {
            Log.d("putWordID", String.valueOf(wordID));
            getPersonalWordIds().put(wordID, true);
            savePersonalWordIdsToCache();

            //update items count for my list
            updateItemsCount(1, "user");
        }
    }
    public void removeWordID(int wordID)
    {
        // Mirrors putWordID: the count moves by a delta of -1 after the set is saved.
        synchronized (lock_object) {
            getPersonalWordIds().remove(Integer.valueOf(wordID));
            savePersonalWordIdsToCache();

            //update items count for my list
            updateItemsCount(-1, "user");
        }
    }

    /**
     * Serializes the field directly, not through the getter; callers reach it only after
     * getPersonalWordIds has loaded the field.
     */
    private void savePersonalWordIdsToCache() {
        Gson gson = new Gson();
        String json = gson.toJson(PersonalWordIds);
        SharedPrefsHelper.putString(PREF_PERSONAL_WORD_LIST, json);
    }

    /**
     * Overwrites the matching list's size, whereas updateItemsCount adds a delta.
     */
    public static void setItemsSize(int itemsSize, String ListType){
        updateItemsCount(itemsSize, ListType, true);
    }

    public static void updateItemsCount(int update, String ListType){
        updateItemsCount(update, ListType, false);
    }

    /**
     * Changes only the first metadata entry whose type equals listType, and does nothing when the
     * metadata is null or has no match. For example size 10 with itemsUpdate -1 and overrride
     * false becomes 9.
     */
    private static void updateItemsCount(int itemsUpdate, String listType, boolean overrride){
        List<WordListsMetaDataModel> metaDataLists = AppState.getInstance().getPrivateListsMetaData();
        if (metaDataLists != null)
        {
            for (int i =0;i < metaDataLists.size(); i++){
                if (metaDataLists.get(i).type.equals(listType)){
                    if (overrride){
                        metaDataLists.get(i).size = itemsUpdate;
                    } else {
                        metaDataLists.get(i).size = metaDataLists.get(i).size + itemsUpdate;
                    }
                    break;
                }
            }
        }
    }

    /**
     * An empty or null pref yields an empty set. JSON that fails to parse also yields an empty
     * set, which is saved back as "{}" so the next load succeeds.
     */
    private ConcurrentHashMap<Integer, Boolean> getPersonalWordIds() {
        if (PersonalWordIds != null)
            return PersonalWordIds;

        String personalListCache = SharedPrefsHelper.getString(PREF_PERSONAL_WORD_LIST, "");
        if (Utilities.isNullString(personalListCache) || Utilities.isEmptyString(personalListCache)){
            PersonalWordIds = new ConcurrentHashMap<Integer, Boolean>(0);
            return PersonalWordIds;
        }

        Type type = new TypeToken<ConcurrentHashMap<Integer, Boolean>>(){}.getType();
        Gson gson = new Gson();
        try {
            PersonalWordIds = gson.fromJson(personalListCache, type);
        } catch (Exception e) {
            PersonalWordIds = new ConcurrentHashMap<Integer, Boolean>(0);
            savePersonalWordIdsToCache();
        }

        return PersonalWordIds;
    }

    public boolean isPersonalWordListEmtpy() {
        if (getPersonalWordIds().size() <= 0){
            return true;
        }
        return false;
    }


    /**
     * Leaves out the token and the user ID.
     */
    @Override
    public String toString()
    {
        StringBuffer str = new StringBuffer();

        str.append("User Details");
        str.append("\r\nUserName: " + getUserName());
        str.append("\r\nRealUserName: " + getRealUsername());
        str.append("\r\neMail: " + getEMail());
        str.append("\r\nisFacebookUser: " + isFaceBookUser);

        return str.toString();
    }

    public String getUserName() {
        Log.d("User Details", " UserName " + UserName);
        return UserName;
    }

    /**
     * Besides the field, the name is persisted under the "user" preference key.
     */
    public void setUserName(String userName) {
        SharedPrefsHelper.putString("user", userName);
        UserName = userName;
    }

     public String getRealUsername() {
        return RealUsername;
    }

    public void setRealUsername(String realUsername) {
        RealUsername = realUsername;
    }

    public String getEMail() {
        Log.d("User Details", " EMail " + EMail);
        return EMail;
    }

    public void setEMail(String eMail) {
        EMail = eMail;
    }

    public void setUserID(String userid){
        this.UserID = userid;
    }

    public String getUserID(){
        Log.d("User Details", " UserID "+ UserID);
        return this.UserID;
    }

    /**
     * super.clone is shallow, so only the personal word set is copied into a new map. The two
     * update maps stay shared with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        UserDetails clone = (UserDetails) super.clone();
        if (PersonalWordIds != null) {
            clone.PersonalWordIds = new ConcurrentHashMap<Integer, Boolean>(this.PersonalWordIds);
        }
        clone.lock_object = new Object();
        return clone;
    }

    /**
     * Returns -1 when not logged in; otherwise the max_length of the "user" list metadata.
     */
    public int getWordsLimit(){
        int wordsLimit = -1;
        if (isLoggedInUser()){
            WordListsMetaDataModel userListDataModel = getUserListDataModel();
            wordsLimit = userListDataModel.max_length;
        }
        return wordsLimit;
    }

    /**
     * Returns the first entry of type "user", or null if none exists.
     */
    public WordListsMetaDataModel getUserListDataModel() {
        List<WordListsMetaDataModel> permanents = AppState.getInstance().getPrivateListsMetaData();
        for(WordListsMetaDataModel model : permanents){
            if (model.type.equals("user"))
                return model;
        }

        return null;
    }

    /**
     * Raises max_length on the in-memory metadata only; nothing is persisted here.
     */
    public void increaseWordsLimit(int increaseBy){
        WordListsMetaDataModel userListDataModel = getUserListDataModel();
        userListDataModel.max_length = userListDataModel.max_length + increaseBy;
    }

    public boolean isFirstUpdateDone() {
        return isFirstQuickQuizResultUpdateDone() && isFirstVocabularyResultUpdateDone();
    }

    public boolean isFirstVocabularyResultUpdateDone() {
        // Falls back to PREF_FIRST_UPDATE_DONE when the vocabulary key is unset. For example, if
        // only FIRST_UPDATE_DONE is true, this returns true.
        boolean isFirstUpdateDone = SharedPrefsHelper.getBoolean(PREF_FIRST_VOCABULARY_UPDATE_DONE, SharedPrefsHelper.getBoolean(PREF_FIRST_UPDATE_DONE, false));
        Log.d("User Details", " first update done " + isFirstUpdateDone);
        return isFirstUpdateDone;
    }

    public boolean isFirstQuickQuizResultUpdateDone() {
        boolean isFirstUpdateDone = SharedPrefsHelper.getBoolean(PREF_FIRST_QUICK_QUIZ_UPDATE_DONE, false);
        Log.d("User Details", " first update done " + isFirstUpdateDone);
        return isFirstUpdateDone;
    }

    public void setFirstVocabularyResultUpdateDone(boolean isFirstUpdateDone){
        SharedPrefsHelper.putBoolean(PREF_FIRST_VOCABULARY_UPDATE_DONE, isFirstUpdateDone);
    }

    public void setFirstQuickQuizResultUpdateDone(boolean isFirstUpdateDone){
        SharedPrefsHelper.putBoolean(PREF_FIRST_QUICK_QUIZ_UPDATE_DONE, isFirstUpdateDone);
    }
    public boolean firstUpdateDone = false;


    /**
     * Defaulting to "{}" makes a first load produce an empty map.
     */
    public ConcurrentHashMap<Integer, ListUpdateModel> getListUpdateList() {
        if (_ListUpdateList == null){
            String json = SharedPrefsHelper.getString(PREF_LIST_UPDATE_LIST, "{}" );
            Type type = new TypeToken<ConcurrentHashMap<Integer, ListUpdateModel>>(){}.getType();
            Gson gson = new Gson();
            _ListUpdateList = gson.fromJson(json, type);
        }
        return _ListUpdateList;
    }

    /**
     * Private list IDs are negated so they don't collide with a public list that has the same
     * number; for example private list 3 uses key -3. A missing entry is created with 0L and added
     * to the map, but it is not saved here.
     */
    public ListUpdateModel getListUpdateModel(WordListsMetaDataModel model) {
        int listId = model.ID;
        if (model.isPrivateList()){
            listId = listId * -1;
        }
        ListUpdateModel model1 = getListUpdateList().get(listId);
        if (model1 == null) {
            model1 = new ListUpdateModel(listId, 0l);
            _ListUpdateList.put(listId, model1);
        }

        return model1;
    }

    /**
     * Works on the user details held by AppState, not necessarily on this instance.
     */
    public void clearListUpdateModel() {
        AppState.getInstance().getUserDetails().getListUpdateList().clear();
        AppState.getInstance().getUserDetails().saveListUpdateList();
    }

    public void saveListUpdateList(){
        Gson gson = new Gson();
        String json = gson.toJson(_ListUpdateList);
        SharedPrefsHelper.putString(PREF_LIST_UPDATE_LIST, json);
    }

    public ConcurrentHashMap<Integer, QuickQuizResult> getHighScoreUpdateList() {
        if (_HighScoreUpdateList == null) {
            String json = SharedPrefsHelper.getString(PREF_HIGH_SCORE_UPDATE_LIST, "{}");
            Type type = new TypeToken<ConcurrentHashMap<Integer, QuickQuizResult>>() {
            }.getType();
            Gson gson = new Gson();
            _HighScoreUpdateList = gson.fromJson(json, type);
        }
        return _HighScoreUpdateList;
    }

    /**
     * Uses the same negated-key scheme as getListUpdateModel; a missing entry starts at score 0,
     * is added to the map and is not saved here.
     */
    public QuickQuizResult getHighScoreForList(WordListsMetaDataModel listMetaData) {
        int listId = listMetaData.ID;
        if (listMetaData.isPrivateList()){
            listId = listId * -1;
        }
        QuickQuizResult highScore = getHighScoreUpdateList().get(listId);
        if (highScore == null) {
            highScore = new QuickQuizResult(listId, 0);
            _HighScoreUpdateList.put(listId, highScore);
        }

        return highScore;
    }

    public void clearHighScoreList() {
        getHighScoreUpdateList().clear();
        AppState.getInstance().getUserDetails().saveHighScoreUpdateList();
    }

    public void saveHighScoreUpdateList() {
        Gson gson = new Gson();
        String json = gson.toJson(_HighScoreUpdateList);
        SharedPrefsHelper.putString(PREF_HIGH_SCORE_UPDATE_LIST, json);
    }
}
