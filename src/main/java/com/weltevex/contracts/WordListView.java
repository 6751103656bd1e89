/*
 * View contract for a word-list screen: a loading state, the fetched list metadata, level display,
 * a title and a retry action.
 */
package com.weltevex.contracts;

import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public interface WordListView extends BaseView {
    public void showLoading();
    public void showLists(List<WordListsMetaDataModel> result);
    public void showLevels();
    public String getTitle();
    public void onRetry();
}
