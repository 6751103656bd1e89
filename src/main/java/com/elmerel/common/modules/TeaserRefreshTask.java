/*
 * Loads one new quiz item for a teaser type and stores it in the creator's map. It runs on the
 * main thread through runAfterReady. Once it closes the creator's ready gate, every path has to
 * open it again: TeaserLoadCallback on a cancelled or empty list, the null-metadata return, or
 * TeaserUpdateCallback after the quiz task.
 */
package com.elmerel.common.modules;

import android.content.Context;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.Utilities;

import java.util.List;

class TeaserRefreshTask implements Runnable {

    final PersonalQuizzesTeaserCreator creator;
    final String teaserType;
    final boolean forceUpdate;
    final Context context;

    TeaserRefreshTask(PersonalQuizzesTeaserCreator creator, String teaserType, boolean forceUpdate, Context context) {
        this.creator = creator;
        this.teaserType = teaserType;
        this.forceUpdate = forceUpdate;
        this.context = context;
    }

    @Override
    public void run() {
        // still exists in current teaser set
		if (creator.teasers.get(teaserType) != null && !forceUpdate) {
            return;
        }

        // check for place to show teaser
        if (! creator.shouldShowTeaser(teaserType)) {
            return;
        }

        // block access to teasers
        creator.ready.close();
        if (teaserType.equals("lookups")) {
            List<Integer> previousTranslations = AppState.getInstance().getPreviousTranslations();
            loadAndShowTeaser(previousTranslations);
        } else {
            // set callback
            WordListsMetaDataModel meta = AppState.getInstance().findListMetaData(teaserType);
            TaskListener callback = new TeaserLoadCallback(this);
            // For list types, the item ids come from the list's items task, and TeaserLoadCallback
            // passes them to loadAndShowTeaser.
            WordListItemsTask listTask = new WordListItemsTask(meta, callback, 0, true, true, null);
            listTask.execute();
        }
    }

    final void loadAndShowTeaser(List<Integer> items) {
        WordListsMetaDataModel meta;

        if (teaserType.equals("lookups") && !AppState.getInstance().getUserDetails().isLoggedInUser()) {
            meta = new WordListsMetaDataModel();
            meta.icon = AppConfig.myLookupsFont;
            meta.type = "lookups";
            meta.description = AppConfig.myLookupsListDescription;
            meta.category_name = meta.description;
            meta.setName(context, R.string.my_translations_list_title);
        } else {
            meta = AppState.getInstance().findListMetaData(teaserType);
        }

        // no data to show teaser
        if (meta == null) {
            creator.ready.open();
            return;
        }

        // try to avoid duplicate teaser
        if (creator.hasTeaser(teaserType) && items.size() > 1) {
            // When more than one id is left, the current teaser's word is removed so the new pick
            // differs. Boxing it makes this remove(Object) rather than remove by index.
            items.remove(new Integer(creator.getTeaser(teaserType).MelingoID));
        }

        // Both callers pass a non-empty list: lookups needs at least 10 translations, and
        // TeaserLoadCallback stops on an empty list.
        int index = Utilities.randomInt(0, items.size() - 1);

        // A one-id list, so the quiz task builds exactly one item to use as the teaser.
        List<Integer> randomUserWordList = items.subList(index, index+1);

        TaskListener updateCallback = new TeaserUpdateCallback(this);

        AnonymousQuizTask anonymousQuizTask = new AnonymousQuizTask(0L, updateCallback, randomUserWordList,meta);
        anonymousQuizTask.execute();
    }
}
