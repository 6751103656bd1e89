/*
 * Adds one word to, or removes it from, a named server-side word list with a PUT request, then
 * applies the outcome to the locally stored user word ids. The constructor fixes the URL. get
 * parses the response into a PersonalListModel, but only when adding. put stores a Boolean result
 * and hands the task to its listener. WordTaskCallback is that listener. It reverts the shown
 * selection when the task is cancelled or has no result, updates local ids only for the "user"
 * list, and may raise an upgrade or a "play your words" dialog. readPendingAction rebuilds a
 * favorite click carried in the launching intent's extras.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.ActionListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.PersonalListModel;
import com.elmerel.common.utilities.Utilities;

import java.util.Arrays;

public class PersonalListWordTask extends BaseFetchTask {

    private String word;
    private int wordId;
    /**
     * Stays null until put receives a Boolean, and onTaskFinished reads null as failure.
     */
    private Boolean result;
    /**
     * onTaskFinished flips this back when the operation fails or the server refuses it, so
     * afterwards it holds the state the listener was told about.
     */
    private Boolean adding;
    private String listName;
    private final long id;
    private final String removeUrl = AppConfig.drupalServiceBaseUrl + "/restws/remove-from-list/";
    private final String saveUrl = AppConfig.drupalServiceBaseUrl + "/restws/save-to-list/";
    /**
     * Set only on an add whose response parses, so it is null for removals and for bodies Gson
     * cannot read.
     */
    public PersonalListModel personalList;
    static String LIMIT_EXCEPTION_MESSAGE= "REACH_THE_LIMIT_EXCEPTION";


    /**
     * The id goes to the base task and is also kept here so getId can return it.
     */
    public PersonalListWordTask(Boolean adding, String word, int wordId, String listName, WordTaskCallback l, long id) {
        super(UiEnums.HttpMethod2.PUT, id, l);
        configure(adding, word, wordId, listName);
        this.id = id;
    }

    private void configure(Boolean adding, String word, int wordId, String listName) {
        this.adding = adding;
        // The word is percent-encoded in the URL because it becomes a URL path segment; "ice cream"
        // becomes "ice%20cream".
        this.word = word.replace(" ", "%20");
        this.wordId = wordId;
        this.listName = listName;

        // Example: adding "ice cream" with id 12 to list "user" gives saveUrl +
        // "ice%20cream/12/user/1", and removing it gives removeUrl + "12/user". The save URL
        // encodes the raw argument through Uri.encode, so the space-replaced copy in this.word
        // serves only the analytics event.
        this.url = this.adding ? this.saveUrl + Uri.encode(word) + "/" + String.valueOf(wordId) + "/" + this.listName + "/1": this.removeUrl + String.valueOf(wordId) + "/" + this.listName;
        // For an add this yields a URL ending in "/1/1".
        if (AppConfig.localLanguage == Language.Hebrew)
            this.url += "/1";
    }

    /**
     * Runs with the body of a 200 response. Parse errors are swallowed and leave personalList
     * null, which the callback then handles as a success without a model. It returns true in every
     * case, and that true becomes the Boolean that put stores.
     */
    @Override
    public Object get(String content) {

        Log.i(this.getClass().getSimpleName(), content);
        if (adding) {
            com.google.gson.Gson g = new com.google.gson.Gson();
            try {
                personalList = g.fromJson(content, PersonalListModel.class);
            }catch(Exception ex) {

            }
        }

        return true;
    }

    @Override
    public void put(Object result) {
        // Only a Boolean is kept as the result, so an exception or a bare status code leaves
        // result null and sends the callback down its failure path.
        handleError(result);
        if(result instanceof Boolean)
            this.result = (Boolean)result;
        listener.onTaskFinished(this);
    }

    /**
     * Returns an action only when the extras hold an Integer word id and a non-null title, and it
     * always marks the action as coming from a favorite click. A null activity, null or empty
     * extras, or either missing value gives null.
     */
    static public PersonalListWordTask.PendingFavoriteAction readPendingAction(Activity activity) {

        Intent intent = null;
        if (activity != null)
            intent = activity.getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.size() > 0) {
                Object obj = extras.get("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID");
                if (obj != null && obj instanceof Integer) {
                    int melingoid = (Integer) extras.get("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID");

                    obj = extras.get("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_TRANSLATEDWORDTITLE");
                    if (obj !=null){
                        String word = obj.toString();
                        PendingFavoriteAction pendingFavoriteAction = new PendingFavoriteAction(melingoid, word, true);

                        return pendingFavoriteAction;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Listener for these tasks. The context it holds is used for the dialogs, navigation and
     * string lookups.
     */
    static public class WordTaskCallback implements TaskListener {
        private ActionListener listener;
        private Context context;
        WordTaskCallback(Context context, ActionListener l) {
            this.listener = l;
            this.context = context;
        }

        /**
         * The yes button opens MyZoneActivity. The no button does nothing but still carries its
         * own analytics action name, and the dialog has an empty title.
         */
        private void showPlayYourWordsDialog() {

            BaseDialog.ButtonSpec yesButton = new BaseDialog.ButtonSpec(new ButtonActions() {

                @Override
                public String getLabel(View view) {
                    return context.getClass().getSimpleName();
                }

                @Override
                public void onButtonClick(View v) {
                    Navigator.navigateTo(UiEnums.ActivityTarget.MyZoneActivity, context);
                }

                @Override
                public String getCategory(View view) {
                    return "Dialogs";
                }

                @Override
                public String getAction(View view) {
                    return "PlayYourWordsDialogPlayClick";
                }
            }, context.getString(R.string.myzone_prompt_popup_yes), false, true );

            BaseDialog.ButtonSpec noButton = new BaseDialog.ButtonSpec(
                    new ButtonActions() {

                        @Override
                        public String getLabel(View view) {
                            return context.getClass().getSimpleName();
                        }

                        @Override
                        public void onButtonClick(View v) {
                            /*Do nothing */
                        }

                        @Override
                        public String getCategory(View view) {
                            return "Dialogs";
                        }

                        @Override
                        public String getAction(View view) {
                            return "PlayYourWordsDialogCloseClick";
                        }
                    }, context.getString(R.string.myzone_prompt_popup_no)
            );

            BaseDialog.ButtonSpec[] bs = new BaseDialog.ButtonSpec[]{yesButton, noButton};

            String title = "";
            String message = context.getString(R.string.myzone_prompt_popup);

            Utilities.showDialogWithOptions(context, title, message, true, bs);
            AnalyticsTracker.sendEvent("Dialogs", "PlayYourWordsDialogShown", context.getClass().getSimpleName());
        }


        @Override
        public void onTaskFinished(Task t) {
            PersonalListWordTask task = (PersonalListWordTask)t;
            // Failure path: the flag is inverted so that the listener is told the selection is
            // back as it was before the request.
            if (t.isCancelled() || task.result ==null) {
                ((PersonalListWordTask) t).adding = !((PersonalListWordTask) t).adding;   // revert the state of the operation because the task failed
                if (listener != null)
                    listener.onSelectionChanged(((PersonalListWordTask) t).adding, ((PersonalListWordTask) t).wordId);
                if(task.isFinished())
                    listener.clear();
                return;
            }

            // Only a successful change to the "user" list touches local state, and other lists go
            // straight to the final notification.
            if (task.result && "user".equals(task.listName)){

                if (task.adding) {
                    if (task.personalList != null) {

                        // The local ids are replaced with the full list the server returned, not
                        // merged with it.
                        AppState.getInstance().getUserDetails().onlyClearPersonalList();
                        AppState.getInstance().getUserDetails().putPersonalWordIds(task.personalList.Ids);
                        // Example: ListLimit 20 and PreSaveSize 19 means this save took the last
                        // free slot, so the upgrade dialog is offered.
                        if (task.personalList.ListLimit - 1 == task.personalList.PreSaveSize)
                            showUpgradeDialog();

                        // The server refused the add. The selection is reverted and the listener
                        // notified, and the analytics and counter updates are skipped.
                        if (!task.personalList.success) {
                            showUpgradeDialog();
                            task.adding = !task.adding;
                            if (listener != null)
                                listener.onSelectionChanged(task.adding, task.wordId);

                            return;
                        }
                        Analytics.logEvent("AddToFavorite", new Analytics.EventParams().put("Word", (task).word));
                        SharedPrefsHelper.incrementCounter(" PREF_NUM_OF_SAVED_WORD");
                        Analytics.updateSaveWordsPrompt(true);
                    } else if (task.personalList == null) {
                        Analytics.logEvent("AddToFavorite", new Analytics.EventParams().put("Word", (task).word));
                        SharedPrefsHelper.incrementCounter(" PREF_NUM_OF_SAVED_WORD");
                        Analytics.updateSaveWordsPrompt(true);
                        AppState.getInstance().getUserDetails().putWordID(task.wordId);
                    }
                    // The prompt shows at most once while the MYZONE_PROMPT_SHOWN flag stays set.
                    // It needs a parsed model with at least five ids, so the null-model path never
                    // shows it.
                    if (task.personalList != null && task.personalList.Ids.size() >= 5 && SharedPrefsHelper.getBoolean("MYZONE_PROMPT_SHOWN", false) == false) {
                        SharedPrefsHelper.putBoolean("MYZONE_PROMPT_SHOWN", true);
                        showPlayYourWordsDialog();
                    }
                } else {
                    // Removal: the teaser is updated for this word before its id is dropped
                    // locally.
                    PersonalQuizzesTeaserCreator.getInstance().changeTeaserIfListed(context, "user", Arrays.asList(task.wordId));
                    AppState.getInstance().getUserDetails().removeWordID(task.wordId);
                }
            }
            if (listener != null)
                listener.onSelectionChanged(task.adding, task.wordId);
        }

        /**
         * OK opens the word list screen, while skip only sends its analytics event. Both clicks
         * and the showing itself are logged.
         */
        private void showUpgradeDialog() {
            String title = context.getResources().getString(R.string.upgrade_word_list_dialog_title);
            String message = context.getResources().getString(R.string.upgrade_word_list_dialog_message);
            BaseDialog.ButtonSpec okButton = new BaseDialog.ButtonSpec(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.upgradeWordlistDialogUpgradeClick,context.getClass().getName());
                    Navigator.navigateToMyWordList(context);
                }
            }, context.getResources().getString(R.string.upgrade_word_list_dialog_ok_btn), false, true);

            BaseDialog.ButtonSpec skipButton = new BaseDialog.ButtonSpec(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.upgradeWordlistDialogSkipClick,context.getClass().getName());
                    /* nothing to be done*/
                }

            }, context.getResources().getString(R.string.upgrade_word_list_dialog_skip_btn), false, false);

            BaseDialog.ButtonSpec[] bsArr = new BaseDialog.ButtonSpec[]{okButton, skipButton};

            Utilities.showDialogWithOptions(context, title, message, true, bsArr);
            AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.upgradeWordlistDialogShown,context.getClass().getName());
        }

    }


    /**
     * Plain holder built by readPendingAction.
     */
    static public class PendingFavoriteAction{
        public int wordId;
        public String word;
        public boolean fromFavoriteClick = false;

        public PendingFavoriteAction(int wordId, String name, boolean fromFavoriteClick){
            this.wordId = wordId;
            this.word = name;
            this.fromFavoriteClick = fromFavoriteClick;
        }
    }

    @Override
    public boolean isClientAppropriate(TaskListener client) {
        // Only WordTaskCallback instances may be attached as clients.
        return client instanceof WordTaskCallback;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void attachClient(TaskListener client) {
        // Replaces the listener that put and onTaskFinished will use.
        this.listener = client;
    }

}
