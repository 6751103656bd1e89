/*
 * Reads an asset stream on a background thread, converts the text through the StorageAccessor
 * callback, and hands that result, or the caught exception, back to the same callback on the main
 * thread. start registers the task in a shared list, records the start time and runs it on the
 * thread pool. params and callback must be set before start.
 */
package com.elmerel.common.modules;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StorageAccessor;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.AssetTaskParams;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AssetAsyncTask<T> extends AsyncTask<AssetTaskParams<T>, Void, Object> {

	private String logTag = "AssetAsyncTaskBase";

	protected AssetTaskParams<T> params;
	protected StorageAccessor callback;

	public Exception exception;

	@Override
	protected Object doInBackground(AssetTaskParams<T>... params) {
		return readAsset(params);
	}

	protected Object readAsset(AssetTaskParams<T>... params) {
		String json = readAssetFile(params[0]);
		// When readAssetFile returns the AppConfig.EMPTY_ASSET object itself, the callback is
		// skipped and the result is an empty string.
		return json != AppConfig.EMPTY_ASSET ? callback.get(json) : "";
	}

	private long startTime;
	private long endTime;


	protected String readAssetFile(AssetTaskParams<T> param) {
		String json = null;
		try {
			json = Utilities.readStreamAsString(param.fileInput);
			// On dev-server builds, the time since executeTask set startTime is logged.
			if (AppConfig.isDevServer) {
				if (json != null) {
					try {
						endTime = System.currentTimeMillis();
						long elapsedTime = endTime - startTime;
						if (param != null &&
								param.fileInput != null) {
							Log.d("read asset task",
									"response time (milisec)" + " for " + "{" + param.fileInput.toString() + "}"
											+ ": " + String.valueOf(elapsedTime));
						}
					}
					catch (Exception e) {
						AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
						Log.e("[" + logTag + "][readAsset] Failed to write service time to log", e.toString());
					}
				}
			}
		}
		catch (Exception e) {
			// The exception is kept for onPostExecute, which passes it to the callback instead of
			// the result.
			exception = e;
			Log.e(logTag, e.toString());
		}
		return json;
	}

	@Override
	protected void onPostExecute(Object result) {
		runningTasks.remove(this);
		isRunning = false;

		if (callback != null) {
			if (exception != null) {
				callback.put(exception);
			}
			else {
				callback.put(result);
			}

		}
	}

	public void start() {
		executeTask();
	}

	public boolean isRunning = false;

	protected void executeTask() {
		runningTasks.add(this);
		isRunning = true;
		startTime = System.currentTimeMillis();
		// From Honeycomb on, plain execute runs tasks one at a time, so the thread pool lets asset
		// reads run in parallel.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
		else {
			execute(params);
		}
	}

	/**
	 * Holds each started task until its onPostExecute removes it.
	 */
	private static List<AssetAsyncTask> runningTasks = Collections.synchronizedList(new ArrayList<AssetAsyncTask>());

}
