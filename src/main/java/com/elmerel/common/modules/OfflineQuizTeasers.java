/*
 * Keeps one ready-made quiz question per game type as a teaser, stores the set as JSON in shared
 * preferences, and turns a stored teaser into a clickable question that opens the full quiz.
 * createTeaser works asynchronously: it loads the unlocked word lists of a type, picks a random
 * list, then picks a random item that is not among the recently shown node ids, records that item
 * in the history and saves the map. The constructor loads the saved map and the history. When no
 * map is saved, it seeds the map with a built-in first quick quiz. createSession wraps a stored
 * teaser in a TeaserSession. Calling bind on the session fills a TeaserView, and answer records
 * the chosen option and navigates into the quiz with the teaser placed first.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.games.UiEnums.GameType;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.GsonUtils;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineQuizTeasers {
    /**
     * Keyed by GameType.name(), so it holds at most one teaser per type. loadTeasers replaces the
     * whole map, and createTeaser overwrites the entry for a single type.
     */
    private ConcurrentHashMap<String, QuizItemModelWrapper> teasers;
    /**
     * Node ids of the latest teasers, newest first, with at most five entries. The history is
     * shared by all game types, so a question shown for one type is skipped by every type until it
     * drops out.
     */
    private ArrayList<Integer> recentNodeIds;

    /**
     * Callbacks that a session drives. bind calls setAnswerOption once per distraction and then
     * calls setQuestion and setQuizType. answer calls hideTeaser.
     */
    public interface TeaserView {
        void setAnswerAnimation(int selectedIndex, int correctIndex, Runnable onChecked);

        View getTitleView();

        void hideTeaser();

        void setAnswerOption(int index, String text, View.OnClickListener onClickListener);

        void setQuizType(UiEnums.GameType gameType, String instruction);

        void setQuestion(UiEnums.GameType gameType, String title);
    }

    static class QuizItemModelWrapper {
        String mInstruction;
        String mInstructionEn;
        QuizItemModel mItemModel;
        UiEnums.GameType mType;

        /**
         * A no-argument constructor lets Gson create instances when it reads the saved map back.
         */
        QuizItemModelWrapper() {
        }

        QuizItemModelWrapper(QuizItemModel itemModel, UiEnums.GameType type, String instruction, String instructionEn) {
            Log.i("QuizItemModelWrapper", "itemModel = " + itemModel);
            this.mItemModel = itemModel;
            this.mType = type;
            this.mInstruction = instruction;
            this.mInstructionEn = instructionEn;
        }
    }

    /**
     * Does nothing while the map already has entries. An empty saved string means nothing is
     * stored, for example after reset, so the map is seeded from the bundled first-quiz resource
     * under the QuickQuizes key. Otherwise the map is deserialized from the saved JSON.
     */
    private void loadTeasers() {
        if (this.teasers == null || this.teasers.isEmpty()) {
            String teasersString = SharedPrefsHelper.getString("PREF_OFFLINE_QUIZZES_TEASERS", "");
            if (teasersString.equals("")) {
                String title = BritannicaAppliction.getInstance().getString(R.string.first_quick_quiz_teaser);
                String nonenglishInstruction = BritannicaAppliction.getInstance().getString(R.string.first_quick_quiz_teaser_instructions);
                String englishInstruction = BritannicaAppliction.getInstance().getString(R.string.first_quick_quiz_teaser_english_instructions);
                // Only the first non-null parsed item is kept. If the parse yields none, the
                // method returns with teasers left as it was.
                Iterator it = QuizItemModel.parseMWQuickQuizJsonToListOfQuizItems(title, null, null, null).iterator();
                while (it.hasNext()) {
                    QuizItemModel firstQuiz = (QuizItemModel) it.next();
                    if (firstQuiz != null) {
                        // A fresh map is built here, so the seeded quick quiz is its only entry.
                        this.teasers = new ConcurrentHashMap();
                        this.teasers.put(GameType.QuickQuizes.name(), new QuizItemModelWrapper(firstQuiz, GameType.QuickQuizes, nonenglishInstruction, englishInstruction));
                        return;
                    }
                }
                return;
            }
            Log.i("createTeasersMap", teasersString);
            // The TypeToken keeps the generic type, so the values come back as
            // QuizItemModelWrapper objects and not as plain maps.
            this.teasers = (ConcurrentHashMap) GsonUtils.getGson().fromJson(teasersString, new TypeToken<ConcurrentHashMap<String, QuizItemModelWrapper>>() {
            }.getType());
            Log.i("createTeasersMap", "mTeasersMap.size()=" + this.teasers.size());
        }
    }

    /**
     * A null token throws. Otherwise the teasers and the history are both loaded before the object
     * is used. An empty history preference gives a new list with capacity five.
     */
    public OfflineQuizTeasers(TeaserToken identifier) {
        if (identifier != null) {
            String recentlyWatchedNodeIds = SharedPrefsHelper.getString("PREF_OFFLINE_QUIZZES_TEASERS_HISTORY", "");
            loadTeasers();
            if (!recentlyWatchedNodeIds.equals("")) {
                this.recentNodeIds = (ArrayList) GsonUtils.getGson().fromJson(recentlyWatchedNodeIds, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                return;
            } else {
                this.recentNodeIds = new ArrayList(5);
                return;
            }
        }
        throw new RuntimeException("OfflineQuizzesTeaserCreator with null identifier");
    }

    // Keeps the five most recently shown node ids, newest first.
    void addToHistory(int nodeId) {
        // When the list is full, the oldest entry at index 4 is dropped before the new id goes in
        // at the front. For example, [9,8,7,6,5] plus 3 gives [3,9,8,7,6].
        if (this.recentNodeIds.size() == 5) {
            this.recentNodeIds.remove(4);
        }
        this.recentNodeIds.add(0, Integer.valueOf(nodeId));
        SharedPrefsHelper.putString("PREF_OFFLINE_QUIZZES_TEASERS_HISTORY", GsonUtils.getGson().toJson(this.recentNodeIds));
        SharedPrefsHelper.addPreferenceToRemove("PREF_OFFLINE_QUIZZES_TEASERS_HISTORY");
    }

    /**
     * Nulling the map and then saving writes an empty string. The reload therefore falls back to
     * the seeded first quick quiz.
     */
    public void reset() {
        this.teasers = null;
        saveTeasers();
        loadTeasers();
    }

    /**
     * Each call starts an independent asynchronous refresh. MorfixGames teasers are refreshed only
     * when the local language is Hebrew.
     */
    public void createAllTeasers() {
        createTeaser(GameType.Vocabulary);
        createTeaser(GameType.QuickQuizes);
        if (AppConfig.localLanguage == Language.Hebrew) {
            createTeaser(GameType.MorfixGames);
        }
    }

    /**
     * One use of a stored teaser by a named source. The wrapper is fetched once at construction,
     * so a later createTeaser that replaces the map entry does not change an open session.
     */
    public class TeaserSession {
        Context context;
        int correctIndex;
        public QuizItemModelWrapper teaser;
        private TeaserView view;
        String source;

        /**
         * Private, so only createSession builds a session, and it does so after hasTeaser has
         * confirmed that a teaser exists.
         */
        private TeaserSession(String source, GameType type) {
            this.teaser = OfflineQuizTeasers.this.getTeaser(type);
            this.source = source;
        }

        /**
         * Must run before answer, which relies on the view and context set here. correctIndex ends
         * as the last index whose text equals CorrecttAnswer and stays 0 when none matches. Each
         * listener captures its own index. A click first plays the answer animation, and answer
         * runs only when the view invokes the callback.
         */
        public void bind(Context context, TeaserView view) {
            this.context = context;
            this.view = view;
            for (int i = 0; i < this.teaser.mItemModel.DistractionsList.size(); i++) {
                if (((String) this.teaser.mItemModel.DistractionsList.get(i)).equals(this.teaser.mItemModel.CorrecttAnswer)) {
                    this.correctIndex = i;
                }
                final int index = i;
                this.view.setAnswerOption(i, (String) this.teaser.mItemModel.DistractionsList.get(i), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeaserSession.this.view.setAnswerAnimation(index, TeaserSession.this.correctIndex, new Runnable() {
                            @Override
                            public void run() {
                                TeaserSession.this.answer(index);
                            }
                        });
                    }
                });
            }
            this.view.setQuestion(this.teaser.mType, this.teaser.mItemModel.Title);
            // The English instruction is chosen when the cur_lang resource equals "en"; otherwise
            // the non-English one is used.
            String hint = BritannicaAppliction.getInstance().getString(R.string.cur_lang).equals("en") ? this.teaser.mInstructionEn : this.teaser.mInstruction;
            this.view.setQuizType(this.teaser.mType, hint);
        }

        void answer(int index) {
            trackClick();
            this.view.hideTeaser();
            // The item's game state is reset and the chosen option is stored as the user's answer,
            // so the quiz opens with this question already answered.
            this.teaser.mItemModel.resetGameParams();
            this.teaser.mItemModel.ItemResult.IsStarted = true;
            this.teaser.mItemModel.ItemResult.userAnswer = (String) this.teaser.mItemModel.DistractionsList.get(index);
            WordListHelper.ListSelectionCallback listener = new WordListHelper.ListSelectionCallback() {
                @Override
                public boolean accepts(WordListsMetaDataModel wordListMetaData) {
                    return GameType.getGameType(wordListMetaData) == TeaserSession.this.teaser.mType;
                }

                @Override
                public String getKey() {
                    // Same key mapping as in createTeaser: Vocabulary gives "system", MorfixGames
                    // gives "quiz", and every other type gives "grammar".
                    switch (TeaserSession.this.teaser.mType) {
                        case Vocabulary:
                            return "system";
                        case MorfixGames:
                            return "quiz";
                        default:
                            return "grammar";
                    }
                }

                @Override
                public void onResult(List<WordListsMetaDataModel> lists) {
                    // Only the list whose ID equals the item's WordListID is opened. Vocabulary
                    // lists first load their words through WordListFactory; other types launch
                    // directly with no word list.
                    ListTypeHelper.updateLockedStatus(lists, TeaserSession.this.teaser.mType, false);
                    for (final WordListsMetaDataModel model : lists) {
                        if (model.ID == TeaserSession.this.teaser.mItemModel.WordListID) {
                            if (TeaserSession.this.teaser.mType == GameType.Vocabulary) {
                                WordListFactory.createWordListLoader(model, new TaskListener() {
                                    @Override
                                    public void onTaskFinished(Task task) {
                                        launchQuiz(model, (QuizListItemsModel) task.getResult());
                                    }
                                }, 0, false, TeaserSession.this.context).execute();
                            } else {
                                launchQuiz(model, null);
                            }
                            // Stops at the first matching list. If no list matches, nothing opens.
                            break;
                        }
                    }
                }

                void launchQuiz(WordListsMetaDataModel list, final QuizListItemsModel createQuizItems) {
                    WordListHelper.openQuiz(TeaserSession.this.context, list, new WordListHelper.QuizCallback() {
                        @Override
                        public void onComplete(QuizListItemsModel quizItems) {
                            TeaserSession.this.teaser.mItemModel.Type = quizItems.ListsMetaData.type;
                            // Removes the teaser's item from the loaded quiz. If it is absent, the
                            // last item is dropped instead, so after the insert at 0 the quiz
                            // keeps its length: 10 items without the teaser become 9, then 10
                            // again with the teaser first.
                            if (!quizItems.ListDictionaryItem.remove(TeaserSession.this.teaser.mItemModel)) {
                                quizItems.ListDictionaryItem.remove(quizItems.ListDictionaryItem.size() - 1);
                            }
                            quizItems.ListDictionaryItem.add(0, TeaserSession.this.teaser.mItemModel);
                            Intent intent = new Intent();
                            intent.putExtra("EXTREA_CALLED_FROM_QUICK_QUIZ_TEASER", true);
                            Utilities.ParcelUtils.putParcelableExtra(intent, "EXTRA_QUIZ_ITEMS", quizItems);
                            // On the vocabulary path, the loaded word list is stored in AppState
                            // under its ID and the quiz opens in QuizTabActivity. Every other type
                            // opens in MultiChoiceActivity.
                            if (createQuizItems != null) {
                                AppState.getInstance().CurrentQuizListItemsModel.put(createQuizItems.ID, createQuizItems);
                                intent.putExtra("EXTRA_WORDS_LIST", createQuizItems.ID);
                                intent.putExtra("EXTREA_CALLED_FROM_TEASER", true);
                                Navigator.navigateTo(ActivityTarget.QuizTabActivity, TeaserSession.this.context, intent, null, quizItems.ListsMetaData.ID, false, null);
                                return;
                            }
                            Navigator.navigateTo(ActivityTarget.MultiChoiceActivity, TeaserSession.this.context, intent, null, quizItems.ListsMetaData.ID, false, null);
                        }
                    });
                }
            };
            WordListHelper.loadWordLists(this.context, listener, false);
        }

        /**
         * QuickQuizes clicks are labelled with the node id and Vocabulary clicks with the title.
         * MorfixGames clicks send no event.
         */
        private void trackClick() {
            if (this.teaser.mType == GameType.QuickQuizes) {
                AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory(this.source).setAction("GrammarTeaserClick").setLabel(String.valueOf(this.teaser.mItemModel.NodeID)));
            } else if (this.teaser.mType == GameType.Vocabulary) {
                AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory(this.source).setAction("VocabTeaserClick").setLabel(this.teaser.mItemModel.Title));
            }
        }
    }

    /**
     * The chain runs loadFilteredWordLists, then onResult, then openQuiz, then onComplete. The map
     * and preferences change only in the final step, so any early return leaves the current teaser
     * for the type in place.
     */
    public void createTeaser(final GameType type) {
        WordListHelper.ListSelectionCallback selector = new WordListHelper.ListSelectionCallback() {
            @Override
            public boolean accepts(WordListsMetaDataModel wordListMetaData) {
                return GameType.getGameType(wordListMetaData) == type;
            }

            @Override
            public String getKey() {
                switch (type) {
                    case Vocabulary:
                        return "system";
                    case MorfixGames:
                        return "quiz";
                    default:
                        return "grammar";
                }
            }

            @Override
            public void onResult(List<WordListsMetaDataModel> lists) {
                // Proceeds only when updateLockedStatus returns true and lists is non-empty. A
                // random list is then picked from the unlocked ones, with bounds 0 and size-1.
                if (ListTypeHelper.updateLockedStatus(lists, type, false) && lists.size() != 0) {
                    List<WordListsMetaDataModel> filtered = new ArrayList();
                    for (WordListsMetaDataModel list : lists) {
                        if (!list.isLocked) {
                            filtered.add(list);
                        }
                    }
                    if (filtered.isEmpty()) {
                        return;
                    }
                    final WordListsMetaDataModel wordListToQuiz = (WordListsMetaDataModel) filtered.get(Utilities.randomInt(0, filtered.size() - 1));
                    WordListHelper.openQuiz(BritannicaAppliction.getInstance(), wordListToQuiz, new WordListHelper.QuizCallback() {
                        @Override
                        public void onComplete(QuizListItemsModel quiz) {
                            List<QuizItemModel> items = new ArrayList();
                            for (QuizItemModel itemModel : quiz.ListDictionaryItem) {
                                // Items whose node id is in the shared history are skipped. If
                                // every item is recent, no teaser is created.
                                if (!OfflineQuizTeasers.this.recentNodeIds.contains(Integer.valueOf(itemModel.NodeID))) {
                                    items.add(itemModel);
                                    Log.i("createTeaser", "itemModel = " + itemModel);
                                }
                            }
                            Log.i("createTeaser", "items.size() = " + items.size());
                            if (items.isEmpty()) {
                                return;
                            }
                            QuizItemModelWrapper teaser = new QuizItemModelWrapper((QuizItemModel) items.get(Utilities.randomInt(0, items.size() - 1)), type, wordListToQuiz.getNonEnglishInstructions(), wordListToQuiz.getEnglishInstructions());
                            OfflineQuizTeasers.this.addToHistory(teaser.mItemModel.NodeID);
                            OfflineQuizTeasers.this.teasers.put(type.name(), teaser);
                            OfflineQuizTeasers.this.saveTeasers();
                        }
                    });
                }
            }
        };
        // For QuickQuizes, the localized exclusion list is passed to the loader; other types pass
        // null.
        List<Integer> exclude = null;
        if (type == GameType.QuickQuizes) {
            exclude = Utilities.getLocalizeConsts().getQuickQuizesTeaserExcludedList();
        }
        WordListHelper.loadFilteredWordLists(BritannicaAppliction.getInstance(), selector, exclude, true);
    }

    /**
     * Logs every entry, then looks up the type's name. Returns null when the map has no teaser for
     * that type.
     */
    private QuizItemModelWrapper getTeaser(GameType type) {
        Log.i("getTeaser", "gameType.name()=" + type.name());
        for (Map.Entry<String, QuizItemModelWrapper> entry : this.teasers.entrySet()) {
            Log.i("getTeaser", "key=" + ((String) entry.getKey()) + " value=" + ((QuizItemModelWrapper) entry.getValue()).mItemModel);
        }
        return (QuizItemModelWrapper) this.teasers.get(type.name());
    }

    private void saveTeasers() {
        String teasersString;
        Gson gson = GsonUtils.getGson();
        // A null or empty map is saved as an empty string, which loadTeasers reads as nothing
        // saved.
        if (this.teasers == null || this.teasers.isEmpty()) {
            teasersString = "";
        } else {
            teasersString = gson.toJson(this.teasers);
        }
        SharedPrefsHelper.putString("PREF_OFFLINE_QUIZZES_TEASERS", teasersString);
        SharedPrefsHelper.addPreferenceToRemove("PREF_OFFLINE_QUIZZES_TEASERS");
    }

    /**
     * Returns null when no teaser exists for the type, so callers must check the result before
     * calling bind.
     */
    public TeaserSession createSession(GameType type, String source) {
        if (hasTeaser(type)) {
            return new TeaserSession(source, type);
        }
        return null;
    }

    public boolean hasTeaser(GameType type) {
        return getTeaser(type) != null;
    }
}
