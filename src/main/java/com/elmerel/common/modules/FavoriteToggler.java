/*
 * Flips whether a word is on the user's personal list. It reads the current state from the user
 * details, takes the opposite as the new state and runs a PersonalListWordTask through the
 * activity's task fragment. Each request stores its callback in a static map under a key made from
 * word id and target language, and takeCallback later removes it once. The context passed to the
 * toggle methods must be a FacebookLoginActivity, because it is cast to reach the task fragment.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.callbacks.ActionListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.utilities.Utilities;

import java.util.concurrent.ConcurrentHashMap;

public class FavoriteToggler {

    /**
     * Pending callbacks keyed by makeKey; a newer request for the same word and language replaces
     * the older entry.
     */
    private static ConcurrentHashMap<Long, TaskListener> callbacks = new ConcurrentHashMap<>();

    public static void toggleFavorite(final ActionListener actionListener, int melingoID, final Context context, String wordText, final SpecialCharsTextView favoriteStatusTextView, int targetLanguage) {

        // isFavorite is the target state: true when the word is not yet a personal word, so the
        // task adds it.
        boolean isFavorite = !AppState.getInstance().getUserDetails().isPersonalWord(melingoID);
        // The marker changes before the task runs, so the view shows the new state before the
        // request finishes.
        setFavoriteMarker(isFavorite, favoriteStatusTextView, context);

        Log.d("MelingoID", String.valueOf(melingoID));
        Log.d("isFavorite", String.valueOf(isFavorite));

        PersonalListWordTask.WordTaskCallback taskListener = createFavoriteCallback(context, actionListener, melingoID, targetLanguage, null);

        final Task task = new PersonalListWordTask(isFavorite,
                wordText,
                melingoID,
                "user",
                taskListener,
                makeKey(melingoID, targetLanguage));

        // Any other kind of context throws ClassCastException here; the task fragment is given a
        // Runnable that executes the task.
        FacebookLoginActivity activity = (FacebookLoginActivity) context;

        activity.getTaskFragment().startTask(activity, task, false, true, new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });

        if(Utilities.isSoundEnabled())
        {
            Utilities.playSound(context, isFavorite? "favorite" : "unfavorite", false, null);
        }
    }

    /**
     * Same flow as toggleFavorite, but it shows a short add or remove toast instead of updating a
     * marker view. It also passes task completion on to the given listener.
     */
    public static void toggleFavoriteWithToast(final ActionListener actionListener, int melingoID, final Context context, String wordText, final TaskListener listener, int targetLanguage) {

        boolean isFavorite = !AppState.getInstance().getUserDetails().isPersonalWord(melingoID);

        int toastResId = isFavorite ? R.string.add_to_favorite_toast : R.string.remove_from_favorite_toast;
        Toast.makeText(context, context.getString(toastResId), Toast.LENGTH_SHORT).show();

        Log.d("MelingoID", String.valueOf(melingoID));
        Log.d("isFavorite", String.valueOf(isFavorite));

        PersonalListWordTask.WordTaskCallback favoriteListener = createFavoriteCallback(context, actionListener, melingoID, targetLanguage, listener);

        final Task task = new PersonalListWordTask(isFavorite,
                wordText,
                melingoID,
                "user",
                favoriteListener,
                makeKey(melingoID, targetLanguage));

        FacebookLoginActivity activity = (FacebookLoginActivity) context;

        activity.getTaskFragment().startTask(activity, task, false, true, new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }

    public static void setFavoriteMarker(boolean isFavorite, SpecialCharsTextView favoriteStatusTextView, Context context) {
        // Users who are not logged in see no change; the text view keeps its current text.
        if (!AppState.getInstance().getUserDetails().isLoggedInUser()){
            return;
        }

        if (isFavorite) {
            favoriteStatusTextView.setText(context.getResources().getString(R.string.britannica_font_char_favorite_marked));
        } else {
            favoriteStatusTextView.setText(context.getResources().getString(R.string.britannica_font_char_favorite_unmarked));
        }
    }

    public static synchronized PersonalListWordTask.WordTaskCallback createFavoriteCallback(final Context context,
                                                                final ActionListener actionListener,
                                                                int wordId,
                                                                int targetLanguage,
                                                                final TaskListener taskListener) {
        PersonalListWordTask.WordTaskCallback favoriteListener;

        // With an extra listener, the callback first runs the base completion handling and then
        // notifies that listener with the same task.
        if (taskListener != null) {
            favoriteListener = new PersonalListWordTask.WordTaskCallback(context, actionListener) {
                @Override
                public void onTaskFinished(Task task) {
                    super.onTaskFinished(task);
                    taskListener.onTaskFinished(task);
                }
            };
        }
        else {
            favoriteListener = new PersonalListWordTask.WordTaskCallback(context, actionListener);
        }

        callbacks.put(makeKey(wordId, targetLanguage), favoriteListener);

        return favoriteListener;
    }

    /**
     * Returns and removes the callback for a key, or returns null when none is stored; it is
     * synchronized on the class together with createFavoriteCallback.
     */
    public static synchronized TaskListener takeCallback(long key) {
        TaskListener listener = callbacks.get(key);

        if (listener != null) {
            callbacks.remove(key);
        }

        return listener;
    }

    /**
     * Joins the decimal digits of both numbers and parses the result, e.g. word 123 with language
     * 4 gives the string "1234" and the key 1234.
     */
    public static long makeKey(int wordId, long targetLanguage) {
        return Long.valueOf(String.valueOf(wordId) + String.valueOf(targetLanguage));
    }
}
