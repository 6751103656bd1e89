/*
 * Keeps one quiz item per teaser type ("lookups", "problem", "user") in a concurrent map, saved as
 * JSON in shared preferences, and builds controllers that show a teaser and open a quiz from it. A
 * refresh is queued through runAfterReady: the queued runnable waits on the ready gate, then runs
 * a TeaserRefreshTask on the main thread. That task closes ready while it loads a new item, and
 * its callbacks reopen it. Only "lookups" is offered to users who are not logged in. Each
 * TeaserViewController uses the same pattern with its own loaded gate: the lists load, the gate
 * opens, and answer handling then runs on the main thread.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.GsonUtils;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalQuizzesTeaserCreator {
    /**
     * Maps a teaser type to the quiz item shown for it. TeaserUpdateCallback writes it from an
     * async callback, so it stays a ConcurrentHashMap.
     */
    ConcurrentHashMap<String, QuizItemModel> teasers;
    /**
     * Starts open so the first queued runnable does not wait. TeaserRefreshTask closes it while a
     * new teaser loads, and the refresh callbacks open it again.
     */
    ConditionVariable ready = new ConditionVariable(true);
	private LooperPoster taskQueue = new LooperPoster(false);

    /**
     * Refuses a null token. Stored teasers are loaded at once, so getTeaser works right after
     * construction.
     */
    public PersonalQuizzesTeaserCreator(TeaserToken identifier) {
        if (identifier == null) {
            throw new RuntimeException("PersonalQuizzesTeaserCreator with null identifier");
        }
        loadTeasers();
    }

    public static PersonalQuizzesTeaserCreator getInstance() {
        return TeaserManager.getInstance().getUserTeaserHandler();
    }

    private void loadTeasers() {
        // For a logged-in user json is null, so the map starts empty and stored teasers are never
        // read; only anonymous users restore from preferences.
        String json = !AppState.getInstance().getUserDetails().isLoggedInUser() ? SharedPrefsHelper.getString("PREF_PERSONAL_QUIZZES_TEASERS","") : null;
        if (json == null || json.equals("")) {
            this.teasers = new ConcurrentHashMap<String, QuizItemModel>();
        } else {
            this.teasers = GsonUtils.getGson().fromJson(json, new TypeToken<ConcurrentHashMap<String, QuizItemModel>>(){}.getType());
            // Drops restored entries whose type no longer passes shouldShowTeaser.
            // ConcurrentHashMap allows removal while iterating, and the trimmed map is written
            // back at once.
            for(Map.Entry<String, QuizItemModel> current : this.teasers.entrySet()) {
                if (! shouldShowTeaser(current.getKey())) {
                    this.teasers.remove(current.getKey());
                }
            }
            saveTeasers();
        }
    }

    final QuizItemModel getTeaser(String type) {
        return teasers.get(type);
    }

    final void saveTeasers() {
        // A logged-in user with teasers skips the write. A logged-in user with an empty map still
        // writes, which replaces the stored value with an empty JSON object.
        if (AppState.getInstance().getUserDetails().isLoggedInUser() && !teasers.isEmpty())
            return;
        Gson gson = GsonUtils.getGson();
        SharedPrefsHelper.putString("PREF_PERSONAL_QUIZZES_TEASERS",teasers != null ? gson.toJson(teasers) : "");
    }

    public void clearTeasers() {
        teasers = new ConcurrentHashMap<>();
        saveTeasers();
    }

    // change the teaser if its word is in the given list
    public void changeTeaserIfListed(Context context, String type, List<Integer> words) {
        QuizItemModel teaser = getTeaser(type);
        // Nothing happens unless a teaser exists for the type and its MelingoID is among the given
        // word ids.
        if (words == null || teaser == null || !words.contains(teaser.MelingoID)) {
            return;
        }
        changeTeaser(context, type);
    }

    public void changeTeaser(final Context ctx, String type) {

        // Main thread only, the same thread the queued refresh tasks run on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("changeTeaser must called from main thread");
        }
        teasers.remove(type);
        saveTeasers();
        // Forced, so the refresh builds a new item even though the old one was just removed and
        // saved away.
        scheduleTeaserUpdate(ctx, type, true);
    }

    final boolean shouldShowTeaser(String type) {
        List<Integer> previousTranslations = AppState.getInstance().getPreviousTranslations();

        // Operator precedence makes this "not logged in, or a lookups list of at least 10 exists".
        // Either way at least 10 previous translations are also needed. Example: logged in,
        // lookups list size 12, 8 translations gives false.
        if (type.equals("lookups")) {
            //don't create user teaser from less than 10 items
            boolean lookupsTeaser =
                    (!AppState.getInstance().getUserDetails().isLoggedInUser()
                            || AppState.getInstance().findListMetaData("lookups") != null
                            && AppState.getInstance().findListMetaData("lookups").size >= 10);
            lookupsTeaser = lookupsTeaser && previousTranslations.size() >= 10;

            return lookupsTeaser;
        } else {
            // Other types need a logged-in user and a list for the type with at least one item.
            return AppState.getInstance().getUserDetails().isLoggedInUser() && AppState.getInstance().findListMetaData(type) != null && AppState.getInstance().findListMetaData(type).size > 0;
        }
    }

    public void refreshAllTeasers(Context ctx) {
        // For a user who is not logged in, only "lookups" passes isValidTeaserType; the other two
        // return at once.
        scheduleTeaserUpdate(ctx, "lookups",false);
        scheduleTeaserUpdate(ctx, "problem",false);
        scheduleTeaserUpdate(ctx, "user",false);
    }

    public boolean refreshTeaser(Context ctx, String type) {
        return scheduleTeaserUpdate(ctx, type, false);
    }

    /**
     * Returns true as soon as the task is queued, not once a teaser exists. False means only that
     * the type was rejected.
     */
    private boolean scheduleTeaserUpdate(Context ctx, String type,boolean forceUpdate) {
        if (! isValidTeaserType(type)) {
            return false;
        }

        runAfterReady(new TeaserRefreshTask(this, type,forceUpdate,ctx));
        return true;
    }

    private boolean isValidTeaserType(String type) {
        if (!type.equals("user")
                && !type.equals("problem")
                && !type.equals("lookups")) {
            // An unknown type throws only on the dev server; elsewhere it is just rejected.
            if (AppConfig.isDevServer)
                throw new RuntimeException("Create personal teaser with wrong type");
            return false;
        }

        // A known type is valid for logged-in users, and "lookups" is also valid for everyone
        // else.
        return AppState.getInstance().getUserDetails().isLoggedInUser() || type.equals("lookups");
    }

    // run the task after loading teasers
    public void runAfterReady(final Runnable runnable) {
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                // Waits while a refresh holds ready closed, then posts the runnable to the main
                // looper so it always runs on the main thread.
                ready.block();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                });
            }
        });
    }

    public TeaserViewController createTeaserViewController(Context ctx, String type, String source, String variant, boolean enableTeaser) {

        // Main thread only, because the controller posts handlers and binds views there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("createTraserViewController must called from main thread");
        }

        // Returns null when the type is invalid or has no stored item, so callers must check
        // before attaching a view.
        if (! hasTeaser(type)) {
            return null;
        }

        // enableTeaser is passed as needsLoad, so the controller starts loading its quiz lists at
        // once.
        TeaserViewController viewController = new TeaserViewController(ctx, type, source, variant, enableTeaser);
        return viewController;
    }

    public boolean hasTeaser(String type) {
        if (! isValidTeaserType(type)) {
            return false;
        }

        QuizItemModel teaser = this.getTeaser(type);
        if (teaser == null) {
            return false;
        }

        return true;
    }

    /**
     * Holds one teaser item and its view. It loads the quiz and answer lists, and when the title
     * or an answer is tapped it opens the quiz activity with the teaser item first.
     */
    public class TeaserViewController {

        /**
         * Stays null until attachView; bindViews, onAnswerSelected and getView all use it.
         */
        TeaserView view;
        private Context context;
        private String type;
        public  QuizItemModel item;
        String source;
        String variant;
        private boolean needsLoad;
        /**
         * Filled together with quizList by the second stage of loadLists, just before loaded
         * opens.
         */
        private QuizListItemsModel answerList;
        private QuizListItemsModel quizList;
		private LooperPoster taskQueue = new LooperPoster(false);
		/**
		 * Opened once the lists are loaded or a load is cancelled. It is closed again when
		 * onAnswerSelected starts a new load, so later waits follow that load.
		 */
		private ConditionVariable loaded = new ConditionVariable(false);
        /**
         * The position among the four options whose text matches CorrecttAnswer, passed to the
         * view's answer animation.
         */
        int correctIndex;

        private TeaserViewController(final Context ctx, final String type, final String source, final String variant, boolean needsLoad) {
            context = ctx;
            this.type = type;
            // Captures the item at construction, so a later changeTeaser does not affect this
            // controller.
            this.item = getTeaser(type);
            this.source = source;
            this.variant = variant;
            this.needsLoad = needsLoad;
            if (this.needsLoad) {
                loadLists();
            }

        }

        public void attachView(Context ctx, TeaserView view) {
            this.context = ctx;
            this.view = view;
            bindViews();
        }

        void bindViews() {

            view.setShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.sendEvent(source, AnalyticsTracker.UiActions.rememberTeaserShareClick, item.Title);
                    shareTeaser();
                }
            });
            view.setTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utilities.isNetworkAvailable()) {
                        onAnswerSelected(-1);
                    }
                    else
                    {
                        ErrorDialog.showError(context, context.getString(R.string.personal_teaser_no_network_msg));
                    }
                }
            });

            // Exactly four slots are filled from DistractionsList positions 0 to 3, so the item
            // needs at least four entries. If no entry equals CorrecttAnswer, correctIndex keeps
            // its previous value, 0 at first.
            for (int i=0; i<4; i++) {
                final int answerIndex = i;

                if (item.DistractionsList.get(i).equals(item.CorrecttAnswer)) {
                    correctIndex = i;
                }

                view.setAnswerOption(i, item.DistractionsList.get(i), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         view.setAnswerAnimation(answerIndex, correctIndex, new Runnable() {
                             @Override
                             public void run() {
                                 // After the answer animation ends, waits 300 ms before checking
                                 // the network and opening the quiz.
                                 new Handler().postDelayed(new Runnable() {
                                     @Override
                                     public void run() {

                                         if (Utilities.isNetworkAvailable()) {
                                             onAnswerSelected(answerIndex);
                                         }
                                         else
                                         {
                                             ErrorDialog.showError(context, context.getString(R.string.personal_teaser_no_network_msg));
                                         }

                                     }
                                 }, 300);
                             }
                         });
                    }
                });
            }

            view.setTitle(item.Title);
            view.setSubtitle(type);
        }

        private void trackEvent() {
            if (type.equals("lookups")) {
                // Analytics action per type. For example, variant "Home" on a lookups teaser sends
                // "MyTranslationsTeaserClickHome" with value 1 when logged in. Every type other
                // than "lookups" and "user" falls to the mistakes action.
                if (variant.equals("Dictionary")) {
                    AnalyticsTracker.sendEvent(source, AnalyticsTracker.UiActions.rememberTeaserAnswerClick, item.Title);
                } else {
                    boolean loggedIn = AppState.getInstance().getUserDetails().isLoggedInUser();
                    AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory(source).setAction("MyTranslationsTeaserClick" + variant).setLabel(item.Title).setValue(loggedIn?1:0));
                }
            } else if (type.equals("user")) {
                AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory(source).setAction("MyWordsTeaserClick" + variant).setLabel(item.Title));
            } else {
                AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory(source).setAction("MyMistakesTeaserClick" + variant).setLabel(item.Title));
            }
        }

        private void shareTeaser() {
            View teaser = view.getShareView();

            String shareSubject = context.getString(R.string.my_translations_teaser_share_subject);
            String shareMsg = context.getString(R.string.my_translations_teaser_share_body);

            Utilities.shareImage(context, teaser, shareSubject, shareMsg);
        }

        /**
         * Two chained loads. The first builds the quiz list from the list metadata; its callback
         * then loads the answer items, through AnonymousQuizTask for anonymous users or the
         * default loader otherwise. Only after both succeed are the fields set and loaded opened.
         */
        void loadLists() {

            final boolean isLoggedInUser = AppState.getInstance().getUserDetails().isLoggedInUser();
            final WordListsMetaDataModel meta;

            final List<Integer> previousTranslations;

			if (!isLoggedInUser) {
				if (type.equals("lookups")) {
					// An anonymous user has no stored lookups list, so a teaser metadata object is
					// built locally and previous translations supply the word ids.
					meta = new WordListsMetaDataModel();
					meta.icon = AppConfig.myLookupsFont;
					meta.type = "lookups";
					meta.description = AppConfig.myLookupsListDescription;
					meta.category_name = meta.description;
					meta.isTeaser = true;
					meta.setName(context, R.string.my_translations_list_title);
					previousTranslations = AppState.getInstance().getPreviousTranslations();
				} else {
					meta = AppState.getInstance().findListMetaData(type);
					previousTranslations = null;
				}
			}
			else
			{
				meta = AppState.getInstance().findListMetaData(type);
				previousTranslations = null;
			}
            TaskListener callback = new TaskListener() {
                @Override
                public void onTaskFinished(final Task task) {
                    // A cancel at either stage ends through finishLoading, which still opens
                    // loaded so runWhenLoaded does not wait forever.
                    if (task.isCancelled()) {
                        finishLoading();
                        return;
                    }

					final QuizListItemsModel quizList = (QuizListItemsModel) task.getResult();
                    TaskListener itemsCallback = new TaskListener() {
                        @Override
                        public void onTaskFinished(final Task task2) {
                            
                            if (task2.isCancelled()) {
                                finishLoading();
                                return;
                            }
                            QuizListItemsModel answerList = (QuizListItemsModel) task2.getResult();
							TeaserViewController.this.answerList = answerList;
							TeaserViewController.this.quizList = quizList;
							loaded.open();
                        }
                    };

					if (!isLoggedInUser) {
                        AnonymousQuizTask loadTask = new AnonymousQuizTask(0L, itemsCallback,previousTranslations,meta);
                        loadTask.execute();
					}else {
						WordListFactory.createWordListLoaderDefault(meta, itemsCallback, 0, true, context).execute();
					}
                }
            };

			Task listTask = WordListFactory.createWordListLoaderWithIds(meta, callback, 0, isLoggedInUser, context, previousTranslations);
			listTask.execute();
        }

        private void finishLoading() {
            if (view != null) {
                view.hideTeaser();
            }
            // Clearing needsLoad makes the next answer selection start a fresh load instead of
            // reusing missing lists.
            needsLoad = false;
			loaded.open();
        }

        private void onAnswerSelected(final int answerIndex) {
            trackEvent();
            view.showTeaser();

            // A controller built with needsLoad true reuses the lists preloaded in its
            // constructor. Otherwise loaded is closed before reloading, so runWhenLoaded waits for
            // this new load.
            if (! needsLoad) {
                loaded.close();
                loadLists();
            }
            runWhenLoaded(new Runnable() {
                @Override
                public void run() {
                    if (answerList == null || answerList.ListDictionaryItem.size() == 0) {
                        view.hideTeaser();
                    }
                    else {
                        item.resetGameParams();
                        // -1 comes from a title tap, so no user answer is recorded and the quiz
                        // starts unanswered.
                        if (answerIndex != -1) {
                            item.ItemResult.userAnswer = item.DistractionsList.get(answerIndex);
                            item.ItemResult.IsStarted = true;
                        }


	                    Utilities.shuffleList(answerList.ListDictionaryItem);

                        // Removes the teaser item if the shuffled list has it, or else its last
                        // entry, then puts the item first. The count stays the same: 10 items
                        // without it become 9, then 10 again.
                        if(!answerList.ListDictionaryItem.remove(item)){
	                        answerList.ListDictionaryItem.remove(answerList.ListDictionaryItem.size() - 1);
                        }

                        answerList.ListDictionaryItem.add(0, item);

                        // phase 2 : open quiz activity
                        Intent gameIntent = new Intent();
                        // The quiz list is stored in shared app state under its ID, and only the
                        // ID goes in the intent.
                        AppState.getInstance().CurrentQuizListItemsModel.put(quizList.ID, quizList);
                        gameIntent.putExtra("EXTRA_WORDS_LIST", quizList.ID);
                        Utilities.ParcelUtils.putParcelableExtra(gameIntent, "EXTRA_QUIZ_ITEMS", answerList);
                        gameIntent.putExtra("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER", true);
                        gameIntent.putExtra("EXTREA_CALLED_FROM_TEASER",true);
                        gameIntent.putExtra("EXTREA_MY_TRANSLATION_TEASER_TITLE",item.Title);
                        Navigator.navigateTo(UiEnums.ActivityTarget.QuizTabActivity, context, gameIntent, null, quizList.ListsMetaData.ID, false, null);
                        
                        // Hides the teaser 2 seconds after starting navigation, on the thread that
                        // posted it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.hideTeaser();
                            }
                        }, 2000);
                    }
                }
            });
        }

        public View getView() {
            return view.getTitleView();
        }

        /**
         * Same pattern as runAfterReady, but waits on this controller's loaded gate.
         */
        private void runWhenLoaded(final Runnable runnable) {
			taskQueue.post(new Runnable() {
				@Override
				public void run() {
					loaded.block();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							runnable.run();
						}
					});
				}
			});
        }
    }

    /**
     * The display side a TeaserViewController drives through attachView and bindViews: it shows
     * and hides the teaser, shows the four answer options and the title, and gives views for
     * sharing and layout.
     */
    public interface TeaserView {
        // called when teaser's needed
        public void showTeaser();
        // called when teaser's no longer needed
        public void hideTeaser();
        public void setAnswerOption(int answerIndex, String answer, View.OnClickListener listener);
        public void setShareClickListener(View.OnClickListener listener);

        /**
         * The controller passes a runnable that schedules the answer handling 300 ms later, so the
         * quiz opens only after an implementation runs it.
         */
        public void setAnswerAnimation(int answerIndex, int correctIndex, Runnable listener);
        public View getTitleView();
        // used for sharing
        public View getShareView();
        public void setTitleClickListener(View.OnClickListener listener);

        public void setTitle(String title);
        public void setSubtitle(String subtitle);
    }
}
