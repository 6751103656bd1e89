/*
 * Downloads server settings as a JSON array of per-API records and applies the record that fits
 * this device. get parses the array and caches the raw JSON under PREF_DEFAULT_PREFERENCES. put
 * runs handleError and passes the parsed list to saveServerSettings. That method installs the
 * record matching the device SDK level, else the one tagged defaultApiLevel, on the application
 * and reloads AppConfig. The listener is notified whether or not settings were applied.
 */
package com.elmerel.common.modules;

import android.os.Build;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.ServerSettingsDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServerSettingsStore extends BaseFetchTask {
  static String TAG = "GetServerSettingsTask";
  public List<ServerSettingsDataModel> serverSettings;

  /**
   * The API value that marks the fallback record in the settings array.
   */
  public static int defaultApiLevel = -10;
  public Type listType = new TypeToken<ArrayList<ServerSettingsDataModel>>(){}.getType();
  public ServerSettingsStore(String serverSettingsUrl, TaskListener listener, long timeout) {
    super(UiEnums.HttpMethod2.GET, timeout, listener);
    this.url = serverSettingsUrl;
    this.listener = listener;
  }

  @Override
  public Object get(String json) {
    serverSettings = new ArrayList<ServerSettingsDataModel>();
    Gson gson = new Gson();
    try {
      // The raw JSON is cached only when it parses to a non-null list; Gson returns null for empty
      // input.
      serverSettings = gson.fromJson(json, listType);
      if (serverSettings != null) {
        String defaultString = json;
        SharedPrefsHelper.putString("PREF_DEFAULT_PREFERENCES", defaultString);
        SharedPrefsHelper.commit();
      }
    } catch (Exception ex) {
      // If parsing throws, the empty list created above is returned and the exception is kept in
      // error.
      Log.e("JSON Parser", "Error parsing data " + ex.toString());
      error = ex;
    }
    return serverSettings;
  }

  @Override
  public void put(Object result) {
    if (!handleError(result))
      saveServerSettings((List<ServerSettingsDataModel>)result);
    listener.onTaskFinished(this);
  }

  public static boolean saveServerSettings(List<ServerSettingsDataModel> result) {
    boolean settingsSaved = false;
    try{
      // arrange code to show specific API settings first,
      // if API is not in json string then default will save to
      // config object.
      int apiLevel = Build.VERSION.SDK_INT;
      boolean apiFound = false;
      ServerSettingsDataModel selectedServerSetting = new ServerSettingsDataModel();
      ServerSettingsDataModel defaultServerSetting = new ServerSettingsDataModel();
      // The loop stops at the first record whose API matches the device, so a default record
      // counts only if it comes no later than that match. On SDK 28 with records [-10, 28, 21],
      // the -10 record is noted, then 28 matches and wins.
      for (int k=0; k<result.size() && !apiFound; k++) {
        Object model = result.get(k);
        if (model instanceof ServerSettingsDataModel) {
          if (((ServerSettingsDataModel) model).API == apiLevel) {
            apiFound = true;
            selectedServerSetting = (ServerSettingsDataModel) model;
          }
          if (((ServerSettingsDataModel) model).API == defaultApiLevel) {
            defaultServerSetting = (ServerSettingsDataModel) model;
          }
        }
      }
      if (apiFound){
        defaultServerSetting = selectedServerSetting;
      }
      // When no record matches either level, the blank model created above is the one installed.
      if (defaultServerSetting != null) {
        BritannicaAppliction.getInstance().serverSettings = defaultServerSetting;
        AppConfig.reloadServerSettings();
        settingsSaved = true;
      }
    } catch(Exception ex){
      AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
      Log.e(TAG, "Error on UpdateServerSettingsToSharedPref function. Exception='"+ex.toString()+"'");
    }
    return settingsSaved;
  }
}
