/*
 * View contract for a quiz list screen: a progress indicator, showing a loaded list and refreshing
 * it.
 */
package com.weltevex.contracts;

import com.elmerel.common.models.QuizListItemsModel;

public interface QuizListView {
    void showProgress();

    void hideProgress();

    void showList(QuizListItemsModel results);

    boolean isListShown();

    void refreshList();
}
