/*
 * Shows one word list as a card on a pager page. The card class follows the model: a private list
 * gets PersonalListCard, a grammar type gets MultiChoiceHighscoreCard, and any other gets
 * LockableListCard with its lock flag and position. onCreateView inflates the layout that matches
 * that choice and builds the card. setWordListModel rebuilds the card over the existing view when
 * a different model arrives, and onResume binds the card each time the page resumes. The model is
 * saved as JSON, with the position, and both are read back in onCreateView.
 */
package com.weltevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.models.WordListsMetaDataModel;
import com.weltevex.activities.MyZoneActivity;
import com.weltevex.activities.WordListMetaDataActivity;
import com.weltevex.helpers.FeedbackHelper;
import com.elmerel.common.R;
import com.weltevex.views.LockableListCard;
import com.weltevex.views.MultiChoiceHighscoreCard;
import com.weltevex.views.PersonalListCard;
import com.weltevex.views.WordListCard;
import com.weltevex.views.WordListsMetaDataBinder;
import com.google.gson.Gson;

public class WordListMetaDataFragment extends Fragment {
    private WordListsMetaDataModel wordListModel;
    /**
     * The position is public, and it decides the starting card scale and is passed to
     * LockableListCard.
     */
    public int currentPosition;
    private View itemView;
    private WordListsMetaDataBinder callback;
    /**
     * Replaced whenever the model changes; onResume and setPageOffset use it, so one of
     * onCreateView or setWordListModel must run first.
     */
    public WordListCard pageView;

    /**
     * A fragment the system recreates uses this constructor, so its model comes only from the
     * saved state.
     */
    public WordListMetaDataFragment() {
    }

    /**
     * These values live in fields, not in an arguments bundle, so they survive recreation only
     * through onSaveInstanceState.
     */
    public WordListMetaDataFragment(WordListsMetaDataModel wordsListModel, int position, WordListsMetaDataBinder fragmentCallback) {
        this.wordListModel = wordsListModel;
        this.currentPosition = position;
        this.callback = fragmentCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        // Gson serializes the model's fields to a string so it fits in the Bundle.
        String json = gson.toJson(wordListModel);
        outState.putString("STATE_WORD_LIST_ITEM_MODEL", json);
        outState.putInt("STATE_WORD_LIST_ITEM_CURRENT_POSTION", currentPosition);
    }

    public void setWordListModel(WordListsMetaDataModel wordListModel) {
        //only set model if not same model
        if (this.wordListModel == wordListModel) {
            return;
        }
        this.wordListModel = wordListModel;
        if (this.wordListModel.isPrivateList()) {
            // With no callback supplied, as after recreation, private lists take
            // MyZoneActivity.activeView and other lists take WordListMetaDataActivity.isReady().
            if (callback == null) {
                callback = MyZoneActivity.activeView;
            }

            // No new layout is inflated here; the card wraps whatever itemView onCreateView last
            // inflated.
            pageView = new PersonalListCard(itemView, this.wordListModel, getActivity(), callback);

        } else {
            if (callback == null) {
                callback = WordListMetaDataActivity.isReady();
            }
            if (FeedbackHelper.isGrammarType(this.wordListModel.type)) {
                pageView = new MultiChoiceHighscoreCard(itemView, this.wordListModel, getActivity(), callback);
            } else {
                pageView = new LockableListCard(this.wordListModel.isLocked, itemView, this.wordListModel, getActivity(), callback, currentPosition);
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved model and position take the place of any set by the constructor.
            wordListModel = new Gson().fromJson(savedInstanceState.getString("STATE_WORD_LIST_ITEM_MODEL"), WordListsMetaDataModel.class);
            currentPosition = savedInstanceState.getInt("STATE_WORD_LIST_ITEM_CURRENT_POSTION");
        }

        // The same three-way choice as in setWordListModel, each branch with its own layout.
        if (wordListModel.isPrivateList()) {
            itemView = inflater.inflate(R.layout.word_lists_meta_data_pager_item_personal, container, false);
            pageView = new PersonalListCard(itemView, wordListModel, getActivity(), callback);
        } else if (FeedbackHelper.isGrammarType(wordListModel.type)) {
            itemView = inflater.inflate(R.layout.word_lists_meta_data_item_quiz, container, false);
            pageView = new MultiChoiceHighscoreCard(itemView, wordListModel, getActivity(), callback);
        } else {
            itemView = inflater.inflate(R.layout.word_lists_meta_data_pager_item, container, false);
            pageView = new LockableListCard(wordListModel.isLocked, itemView, wordListModel, getActivity(), callback, currentPosition);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        // Pages after the first start at offset 0, which scales them to 0.8; page 0 keeps the
        // card's own scale.
        if (currentPosition > 0) {
            setPageOffset(0);
        }
        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card is bound again on every resume, not only when it is created.
        pageView.bind();
    }

    /**
     * The scale grows linearly with the offset: 0 gives 0.8, 0.5 gives 0.9, 1 gives 1.0. The
     * offset is not clamped, and the card also receives it unchanged through onProgress.
     */
    public void setPageOffset(float offset) {
        pageView.onProgress(offset);
        pageView.setCardScale(0.8f + (offset * 0.2f));
    }
}
