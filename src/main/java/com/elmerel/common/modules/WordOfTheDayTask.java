/*
 * Gets the term of the day, first from a SharedPreferences file keyed by day of year and otherwise
 * by a GET request whose daily count is capped by a server setting. A fetched reply may be one
 * object or an array; entry k is cached under today's day number plus k, so later days can be
 * served without a request. The same file holds the daily attempt counter, and both saving a reply
 * and the first attempt of a day clear it. Cached results reach the listener straight from
 * execute, fetched ones through put.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.NewTermOfTheDayModel;
import com.elmerel.common.models.TermOfTheDayModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WordOfTheDayTask extends BaseFetchTask {
    public BaseTermOfTheDayModel termOfTheDay = null;

    public WordOfTheDayTask(TaskListener listener, long id) {
        super(UiEnums.HttpMethod2.GET, id, listener);
        url = AppConfig.wordOfTheDayUrl + "?DayNum=" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public Object get(String data) {
        // An empty body yields null and leaves the cache untouched.
        if (data.isEmpty()) return null;

        // A single object is wrapped so both reply shapes parse as a list: {...} becomes [{...}].
        if (data.charAt(0) != '[') data = "[" + data + "]";

        Gson gson = new Gson();
        // Hebrew maps to TermOfTheDayModel and every other language to NewTermOfTheDayModel;
        // execute must make the same choice when reading the cache back.
        Type type = AppConfig.localLanguage == Language.Hebrew
                ? new TypeToken<List<TermOfTheDayModel>>() {
        }.getType()
                : new TypeToken<List<NewTermOfTheDayModel>>() {
        }.getType();
        try {
            // Gson builds an ArrayList for a List type, so this assignment holds; the first entry
            // is today's term.
            ArrayList<BaseTermOfTheDayModel> exo = gson.fromJson(data, type);
            if (exo != null && !exo.isEmpty()) {
                termOfTheDay = exo.get(0);

                // cache each entry under consecutive days of the year, starting today
                Calendar calendar = Calendar.getInstance();
                SharedPreferences cache = BritannicaAppliction.getInstance().getSharedPreferences("WOTD_CACHE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = cache.edit();
                // Clearing drops all older entries and the attempt counter before the new days are
                // written.
                editor.clear();
                for (BaseTermOfTheDayModel i : exo) {
                    String json = gson.toJson(i);
                    String key = String.valueOf(calendar.get(Calendar.DAY_OF_YEAR));
                    // calendar.add rolls over the year end: on day 365 of a non-leap year a
                    // three-entry reply is stored under 365, 1 and 2.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    editor.putString(key, json);
                }
                editor.apply();
            } else {
                termOfTheDay = null;
            }

        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e, "WordOfDay json: " + data);
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            error = e;
            // The exception itself becomes the result, so put hands it to handleError.
            return e;
        }

        return termOfTheDay;
    }

    @Override
    public void put(Object object) {
        handleError(object);
        listener.onTaskFinished(this);
    }

    @Override
    public boolean isCancelled() {
        return super.isCancelled();
    }

    @Override
    public void execute() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        String key = String.valueOf(day);

        SharedPreferences cache = BritannicaAppliction.getInstance().getSharedPreferences("WOTD_CACHE", Context.MODE_PRIVATE);
        // A cache hit is parsed on the calling thread and the listener is called directly, with no
        // request and no call to put.
        if (cache.contains(key)) {
            String json = cache.getString(key, null);
            Gson gson = new Gson();
            try {
                termOfTheDay = gson.fromJson(json, AppConfig.localLanguage == Language.Hebrew ? TermOfTheDayModel.class : NewTermOfTheDayModel.class);
                // An entry without a term to search counts as no result, but the listener is still
                // notified.
                if (termOfTheDay.getTermToSearch() == null) {
                    termOfTheDay = null;
                }
            } catch (Exception e) {
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e, json);
                Log.e("JSON Parser", "Error parsing data " + json);
                error = e;
            }

            listener.onTaskFinished(this);
        } else { // nothing cached for today
            // The attempt is counted before the request starts, so failed requests use up the
            // daily allowance too.
            if (retryAfterRelogin()) {
                super.execute();
            } else {
                // A refused request is reported through put on the main thread, with the
                // limitReached code and an error set.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        error = new Exception("Reach word of the day request limit");
                        put(AppConfig.RequestCodes.limitReached);
                    }
                });
            }
        }
    }

    /**
     * Counts attempts under "numOfAttempts-<day>" and allows one more while the count is below the
     * limit: with a limit of 3 the first three calls store 1, 2 and 3 and return true, and the
     * fourth returns false without writing.
     */
    private boolean retryAfterRelogin() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences cache = BritannicaAppliction.getInstance().getSharedPreferences("WOTD_CACHE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cache.edit();
        String key = "numOfAttempts-" + String.valueOf(day);
        int numOfAttempt = cache.getInt(key, 0);
        if (numOfAttempt == 0) {
            // On the first attempt of a day the whole file is cleared, old days and counters
            // included; the counter put below still survives, because an Editor applies clear
            // before its puts.
            editor.clear();
        }
        // Limit the number of requests per day
        if (numOfAttempt < BritannicaAppliction.getInstance().serverSettings.Config_word_of_the_day_requests_limit) {
            editor.putInt(key, ++numOfAttempt);
            editor.apply();
            return true;
        }
        return false;
    }
}
