/*
 * Loads a quiz list from a bundled asset and builds a quiz session from it, optionally pinning
 * chosen items. doInBackground reads the asset through the parent and keeps the model in
 * quizItems2. get parses the source text, using a separate parser for quick-quiz lists, and picks
 * the items whose NodeID or MelingoID matches the selection. It then builds the session from the
 * stored game result for the list. getResult returns quizItems2.
 */
package com.elmerel.common.modules;

import android.util.SparseIntArray;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.models.AssetTaskParams;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.ArrayList;
import java.util.List;

public class QuizListAssetTask extends WordListOfflineTask{
  public QuizListItemsModel quizItems2;
  private int wordListId2;
  /**
   * Null means no selection. When set, flag chooses between pinning the selected items inside a
   * built session and using only them.
   */
  WordListFactory.WordListParams selection;
  @Override
  protected Object doInBackground(AssetTaskParams<QuizListItemsModel>... o) {
    return readAsset(o);
  }
  public QuizListAssetTask(AssetTaskParams<QuizListItemsModel> parser, TaskListener listener, int wordListID, boolean isFromNotification , WordListsMetaDataModel metaData, WordListFactory.WordListParams selection) {
    super(parser, listener, wordListID, isFromNotification, metaData);
    // The metadata ID, not the wordListID argument, keys the lookup of the stored game result when
    // the session is built.
    wordListId2 = metaData.ID;
    this.selection = selection;
  }

  @Override
  protected Object readAsset(AssetTaskParams<QuizListItemsModel>... task) {
    quizItems2 = (QuizListItemsModel)super.readAsset(task);
    return quizItems2;

  }

  @Override
  public Object getResult() {
    return quizItems2;
  }

  @Override
  public Object get(String source) {
    if (!metaData.isQuickQuizList()) {
      super.get(source);
    } else {
      SparseIntArray times = new SparseIntArray();
      // times goes to the parser and then into the model.
      List<QuizItemModel> items = QuizItemModel.parseMWQuickQuizJsonToListOfQuizItems(source, metaData.type, this.exception, times);
      quizItems = new QuizListItemsModel(this.wordListId, items, metaData, times);
    }

    List<QuizItemModel> selectedItems = null;

    // select items
    if (selection != null) {
      selectedItems = new ArrayList<>();

      // matches a quiz item by its node id or its Melingo id
      class IdMatcher
      {
       private Integer id;

          IdMatcher(Integer id) {
              this.id = id;
          }

          @Override
          public boolean equals(Object param) {
              if(!(param instanceof QuizItemModel))
                  return false;

              QuizItemModel quiz = (QuizItemModel) param;
              return id.intValue() == quiz.NodeID || id.intValue() == quiz.MelingoID;
          }
      }

      // Ids with no match are skipped, and a duplicate id adds the same item twice.
      for (Integer id: selection.ids) {
        IdMatcher matcher = new IdMatcher(id);
        // ArrayList.indexOf calls equals on the matcher against each element, so this one-sided
        // equals finds the first item matching the id.
        int index = quizItems.ListDictionaryItem.indexOf(matcher);
        if (index != -1)
          selectedItems.add(quizItems.ListDictionaryItem.get(index));
      }
    }

    quizItems2 = (QuizListItemsModel)quizItems.cloneWithoutListDictionaryItem();
    // A built session is used when there is no selection or flag is set. Otherwise the session is
    // exactly the selected items, in selection order.
    if (selectedItems == null || selection.flag) {
      quizItems2.ListDictionaryItem = QuizSessionBuilder.buildQuizSession(quizItems.ListDictionaryItem, AppState.getInstance().GamesResults.getResult(wordListId2, UiEnums.GameType.getGameType(metaData), true), !quizItems.ListsMetaData.isQuickQuizList());

      if (selectedItems != null) {
        // put the selected items at the start of the session
        for (int i = selectedItems.size() - 1, j = 0 ; i >= 0 ; --i, ++j) {
          QuizItemModel item = (QuizItemModel)selectedItems.get(i);
          quizItems2.ListDictionaryItem.remove(selectedItems);
          // An item not in the session takes the place of the session's last one.
          if (!quizItems2.ListDictionaryItem.remove(item) && !quizItems2.ListDictionaryItem.isEmpty())
            quizItems2.ListDictionaryItem.remove(quizItems2.ListDictionaryItem.size() - 1);
          quizItems2.ListDictionaryItem.add(0, item);
        }
      }
    } else
      quizItems2.ListDictionaryItem = selectedItems;

    return quizItems2;
  }
}
