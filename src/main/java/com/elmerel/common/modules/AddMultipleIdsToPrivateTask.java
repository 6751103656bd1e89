/*
 * Sends a list of integer ids for one quiz as a POST to the add-multiple-ids-to-private REST path
 * under drupalServiceBaseUrl. The constructor fixes the URL and stores the ids. buildRequest
 * serializes the ids into the JSON body and sets the JSON headers. get ignores the reply, and put
 * runs handleError and then notifies the listener.
 */
package com.elmerel.common.modules;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class AddMultipleIdsToPrivateTask extends BaseFetchTask {
  private List<Integer> melingoIds;

  public AddMultipleIdsToPrivateTask(String quizId,List<Integer> melingoIds, TaskListener listener, long timeout){
    super(UiEnums.HttpMethod2.POST, timeout, listener);
    this.url = AppConfig.drupalServiceBaseUrl + "/restws/add-multiple-ids-to-private/" + quizId;
    this.melingoIds = melingoIds;
  }

  @Override
  protected void buildRequest() {
    super.buildRequest();
    try {
      Gson gson = new Gson();
      // With ids 3 and 7, Gson yields [3,7], so the body becomes {"ids":[3,7]}. A null list
      // serializes as null.
      String jsonList = gson.toJson(melingoIds);
      String jsonString = "{\"ids\":" + jsonList + "}";

      requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
      requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
      body = new StringEntity(jsonString);
      request = new RequestData(this.url, requestParams, requestHeaders, body);
    }
    catch (Exception ex) {
      AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
      error = ex;
    }
  }

  @Override
  public Object get(String json){
    // The response body is not parsed, so any reply that reaches here yields true.
    return true;
  }

  @Override
  public void put(Object result) {
    handleError(result);
    if (listener == null) {
      return;
    }
    listener.onTaskFinished(this);
  }
}
