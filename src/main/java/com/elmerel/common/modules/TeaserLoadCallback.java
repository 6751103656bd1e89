package com.elmerel.common.modules;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;

import java.util.List;

/**
 * Handles the first phase for non-lookup types. On a cancel or an empty list no update task
 * follows, so `ready` is reopened here.
 */
class TeaserLoadCallback implements TaskListener {
    final TeaserRefreshTask refreshTask;

    TeaserLoadCallback(TeaserRefreshTask task) {
        refreshTask = task;
    }

    // returned: list of items in the list type
    @Override
    public void onTaskFinished(final Task task) {
        if (task.isCancelled()) {
            // no data to show teaser
            refreshTask.creator.ready.open();
            return;
        }

        WordListItemsTask listTask = (WordListItemsTask) task;

        List<Integer> items = listTask.itemIds;

        // no data to show teaser
        if (items.size() == 0) {
            refreshTask.creator.ready.open();
            return;
        }

        // phase 2. create teaser from the list
        refreshTask.loadAndShowTeaser(items);
    }
}
