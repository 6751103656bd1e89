/*
 * Lists grammar quiz categories as the level choices of the shared word-list binder and saves the
 * user's pick. reloadMetaData starts a GrammarQuiz loader, and the level names come from the
 * "grammar" list type's categories. A level click waits for the level list's toggle animation to
 * end, then logs the category, stores its index under the preference key that
 * getSelectedLevelIndex reads back, and shows the activity's progress indicator.
 */
package com.weltevex.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.weltevex.activities.WordListMetaDataActivity;
import com.weltevex.quiz2.GrammarQuiz;

public class GrammarQuizSelector extends WordListsMetaDataBinder {

    public GrammarQuizSelector(Context context, ViewGroup rootView, ProgressBar progressBar, Intent newIntent) {

        super(context, rootView, progressBar, false, true, true, newIntent);
    }

    @Override
    public void reloadMetaData(boolean download) {

        sourceActivity = UiEnums.ActivityTarget.MultiChoiceActivity;

        // The binder passes itself so the loader can report back to it; download is negated on the
        // way in, so reloadMetaData(true) passes false.
        metaDataLoader = new GrammarQuiz(this, context, !download);
        metaDataLoader.refresh();
    }

    @Override
    protected String getLevelName(int level) {
        // level indexes straight into the category array, so it must lie in 0..length-1; level 2
        // returns the third category.
        return ((ListTypeModel) ListTypeHelper.getListTypes().get("grammar")).getSetCategory()[level];
    }

    @Override
    protected int getSelectedLevelIndex() {
        // Returns -1 when no category has been saved yet.
        return SharedPrefsHelper.getInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION", -1);
    }

    @Override
    protected AdapterView.OnItemClickListener getLevelItemClickListener() {

        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View clickedView, final int position, long arg3) {

                toggleLevelList(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Log selected category
                        AnalyticsTracker.sendEvent("QuickQuiz", "SelectCategory", ((ListTypeModel) ListTypeHelper.getListTypes().get("grammar")).getSetCategory()[position]);

                        // Stored only after the toggle animation ends, under the same key
                        // getSelectedLevelIndex reads, so saving position 3 here makes 3 the
                        // selected level next time.
                        SharedPrefsHelper.putInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION", position);

                        ((WordListMetaDataActivity) context).showProgress();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                }, 0);
            }
        };
    }

    @Override
    protected boolean shouldShowLevelSelector(boolean searchMode) {
        // The level selector is shown both in normal and in search mode.
        return true;
    }

    @Override
    protected String getListType() {
        return "grammar";
    }

    @Override
    protected boolean isSpanish() {
        return false;
    }
}
