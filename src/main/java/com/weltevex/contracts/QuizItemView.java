/*
 * View contract for showing one quiz item at a time, optionally with its answer revealed. It also
 * reports the current index, level, position, items and list metadata, and accepts a shuffle
 * setting.
 */
package com.weltevex.contracts;

import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public interface QuizItemView {

    void showItem(QuizItemModel item);

    void showItemWithFlag(boolean revealAnswer, QuizItemModel item);

    int getCurrentIndex();

    void setShuffled(boolean shuffled);

    int getLevel();

    int getPosition();

    List<QuizItemModel> getItems();

    WordListsMetaDataModel getListMetaData();
}
