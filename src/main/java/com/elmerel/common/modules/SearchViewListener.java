/*
 * Connects a SearchView to the dictionary screen. Submitted queries and clicked suggestions both
 * go through launchDictionary. It clears focus, hides the keyboard, records the query in AppState,
 * and starts the dictionary activity with ACTION_SEARCH, the query and a caller extra: null for
 * typed queries, autocomplete for suggestions. The activity and searchView fields are
 * package-private and must be set before the SearchView calls back.
 */
package com.elmerel.common.modules;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.utilities.Utilities;

public class SearchViewListener implements SearchView.OnQueryTextListener,
		SearchView.OnSuggestionListener {

	static String TAG = "MySearchView";

    BaseActivity activity;
	SearchView searchView;

	@Override
	public boolean onSuggestionClick(int position) {
		if (this != null) {
			String selectedSuggestion = SearchViewListener.getSuggestionText(
					position, searchView.getSuggestionsAdapter());
			// getSuggestionText returns the literal "null" when it finds nothing. Identical string
			// literals are interned, so this reference check catches that case.
			if (selectedSuggestion != "null") {
				submitSearch(selectedSuggestion, searchView, activity);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onSuggestionSelect(int arg0) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return launchDictionary(query, searchView, activity, null);
	}

	public static String getSuggestionText(int position, CursorAdapter adapter) {

		String selectedSuggestion = "null";

		// A position at or past the adapter count, or an item that is not a MatrixCursor, yields
		// "null"; otherwise column 1 of the cursor is read. Example: with 3 suggestions, position
		// 3 returns "null".
		if (adapter.getCount() > position) {
			Object suggestionObject = adapter.getItem(position);
			MatrixCursor thatSuggestion = null;
			if (suggestionObject instanceof MatrixCursor) {
				thatSuggestion = (MatrixCursor) suggestionObject;
				selectedSuggestion = thatSuggestion.getString(1);
			}

		}
		return selectedSuggestion;
	}

	public static boolean submitSearch(String selectedSuggestion, View view,
			Context ctx) {
		return launchDictionary(selectedSuggestion, view, ctx, "autocomplete");
	}

	public static boolean launchDictionary(String selectedSuggestion,
			View view, Context ctx, String caller) {
		boolean ret = false;
		try {

			if (view != null)
				view.clearFocus();

			Utilities.hideKeyboardFromActivity(ctx);

			Intent i = Utilities
					.getIntentForClassName(
							ctx,
							"com.elmerel.dictionary.activities.DictionaryActivity", true);
			i.setAction(Intent.ACTION_SEARCH);

			AppState.getInstance().currentDictionrySearch = selectedSuggestion;

			if (ctx instanceof BaseActivity) {
				BaseActivity.setAnalyticsCategory((BaseActivity) ctx);
			}

			ctx.startActivity(i.putExtra(SearchManager.QUERY, selectedSuggestion)
                    .putExtra("caller", caller));
			// Reached only once the activity was started. Any exception is logged instead, and
			// false is returned.
			ret = true;
		} catch (Exception e) {
			Log.e(TAG,
					"[CallDictionaryActivity] exception=" + e.toString());
		}

		return ret;
	}

	/**
	 * The character class includes whitespace, so a lone space is also aligned left: "a" and " "
	 * go left, "ab" goes right. Returning true reports the change as handled by this listener.
	 */
	@Override
	public boolean onQueryTextChange(String query) {
		// a single Latin letter is aligned left, anything else right
		if (query.length() == 1 && query.matches("[a-zA-Z\\s]+\\.?")){

			searchView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		}
		else{
			searchView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		}

		return true;

	}



}
