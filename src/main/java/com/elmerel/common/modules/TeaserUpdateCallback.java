/*
 * Last step of a teaser refresh. It stores the first item of the built quiz as the type's teaser,
 * or removes the type's teaser if the task was cancelled or returned no items. It then saves the
 * map and reopens the ready gate.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.models.QuizListItemsModel;

class TeaserUpdateCallback implements TaskListener {

    final TeaserRefreshTask refreshTask;

    TeaserUpdateCallback(TeaserRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task.isCancelled()) {
            refreshTask.creator.teasers.remove(refreshTask.teaserType);
        } else {
            QuizListItemsModel result = (QuizListItemsModel) task.getResult();
            if (result.ListDictionaryItem.size() == 0) {
                refreshTask.creator.teasers.remove(refreshTask.teaserType);
            } else {
                refreshTask.creator.teasers.put(refreshTask.teaserType, result.ListDictionaryItem.get(0));
            }
        }

        refreshTask.creator.saveTeasers();
        // Opened last, after the map is saved, so queued runnables run only after the refresh
        // result is stored.
        refreshTask.creator.ready.open();
    }
}
