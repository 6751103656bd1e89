package com.weltevex.contracts;

import com.elmerel.common.models.WordListsMetaDataModel;

/**
 * Opens a word list that the user picked.
 */
public interface ListLoadListener {
    void selectList(WordListsMetaDataModel model);
}
