/*
 * Requests a private quiz from the game service and fills the QuizListItemsModel supplied by the
 * caller. Only the body and the parsing differ from the inherited task. buildRequestEntity sends
 * the correct answers of the last stored result for the list, unless the list is a teaser or no
 * result exists, together with the id list. get parses the reply into quiz items and stores them
 * on the shared quizList.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.MultiChoiceItemResult;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class GetQuizPrivateTask extends PublicQuizTask {

  /**
   * Gson uses the field names as JSON keys, giving
   * {"ListItemResult":[...],"ListMelingoIDs":[...]}.
   */
  private class QuizPrivatePayload
  {
    public QuizPrivatePayload(List<MultiChoiceItemResult> correctItems, List<Integer> melingoIds) {
      this.ListItemResult = correctItems;
      this.ListMelingoIDs = melingoIds;
    }
    public List<MultiChoiceItemResult> ListItemResult;
    public List<Integer> ListMelingoIDs;
  }

  private QuizPrivatePayload privatePayload;
  protected List<Integer> melingoIds;

  public GetQuizPrivateTask(WordListsMetaDataModel wordList, TaskListener listener, long timeout,
                            List<Integer> melingoIds, boolean isFromNotification, QuizListItemsModel quizList) {
    super(wordList, listener, timeout, isFromNotification);
    this.melingoIds = melingoIds;
    this.url = AppConfig.gameServiceBaseUrl + "/GetQuizPrivate/";
    this.quizList = quizList;
  }

  @Override
  protected StringEntity buildRequestEntity() throws UnsupportedEncodingException {
    MultiChoiceGameResult lastResult = AppState.getInstance().GamesResults.getResultForList(wordList, false);
    if ( lastResult != null && !wordList.isTeaser) {
      // saveResult fills the inherited payload.b with the correct answers, which are then sent as
      // ListItemResult.
      saveResult(lastResult);
      privatePayload = new QuizPrivatePayload(payload.b, melingoIds);
    }
    else
      privatePayload = new QuizPrivatePayload(new ArrayList<MultiChoiceItemResult>(), melingoIds);

    Gson gson = new Gson();
    String jsonString = gson.toJson(privatePayload);
    Log.d("getLastMultiChoiceResult", jsonString);
    return new StringEntity(jsonString);
  }

  @Override
  public Object get(String json) {
    // The parsed list replaces the items of the quizList passed to the constructor, so the
    // caller's object holds the result.
    List<QuizItemModel> list = QuizItemModel.parseMWJsonToListOfQuizItems(json, wordList.type, error, null, wordList.ID);
    quizList.ListDictionaryItem = list;
    return quizList;
  }

}
