/*
 * Builds and displays two-language autocomplete suggestions. AutocompleteQueryProvider requests
 * suggestions over HTTP for a search term and parses the JSON reply into a first-language list and
 * a second-language list. It then turns them into a MatrixCursor whose rows are marked "l1" or
 * "l2". The CursorAdapter here installs that provider as its filter query and binds each row
 * through CursorViewHolder, which AutocompleteAdapter also uses to pick the left or right word and
 * icon views of the shared item layout. The provider keeps the previous term and the last
 * second-language list between calls, so each result depends on the query before it.
 */
package com.elmerel.common.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CursorAdapter version of the suggestion list; the constructor hands the initial cursor to the
 * superclass with auto-requery turned off.
 */
public class AutocompleteCursorAdapter extends CursorAdapter {

    /**
     * Shared by all instances and filled on first construction, with -999 and "null" meaning not
     * yet loaded.
     */
    private static int iconBgColorL1 = -999;
    private static int iconBgColorL2 = -999;
    private Context context;

    private String query = "";
    private String previousQuery = "";

    private static String fontL1 = "null";
    private static String fontL2 = "null";


    FilterQueryProvider queryProvider = new AutocompleteQueryProvider();

    public AutocompleteCursorAdapter(Context context, int layout, String q, Cursor c) {
        super(context, c, false);
        query = q;
        this.context = context;
        if (iconBgColorL1 == -999) {
            iconBgColorL1 = context.getResources().getColor(R.color.autocomplete_icon_bg_l1);
        }
        if (iconBgColorL2 == -999) {
            iconBgColorL2 = context.getResources().getColor(R.color.autocomplete_icon_bg_l2);
        }

        if (fontL1 == "null") {
            fontL1 = context.getResources().getString(R.string.britannica_font_autocomplete_l1);
        }
        if (fontL2 == "null") {
            fontL2 = context.getResources().getString(R.string.britannica_font_autocomplete_l2);
        }
        // Makes the CursorAdapter's filter call AutocompleteQueryProvider.runQuery for each
        // constraint.
        setFilterQueryProvider(queryProvider);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String iconText = fontL1;
        int iconBgColor = iconBgColorL1;


        CursorViewHolder wordsHolder;
        if (cursor.getString(2).equals("l1")) {  // langauge
            // No holder is passed, so obtainHolder looks for one in the view's tag and stores a
            // new one there.
            wordsHolder = CursorViewHolder.obtainHolder(CursorViewHolder.LAYOUT_LEFT_LANG, view, null);
        } else {
            wordsHolder = CursorViewHolder.obtainHolder(AppConfig.localNonEnglishWordsGravity, view, null);
            iconText = fontL2;
            iconBgColor = iconBgColorL2;

        }

        if (AppConfig.showAutocompleteIcons) {
            wordsHolder.iconText.setText(iconText);
            wordsHolder.iconText.setTextColor(iconBgColor);
        }

        wordsHolder.wordText.setText(cursor.getString(1));


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Takes the inflater from the context given to the constructor rather than the one passed
        // to this method.
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.list_item_autocomplete, viewGroup, false);
        return view;
    }

    /**
     * Tracks which text and icon views of the item layout hold the word and the icon; the layout
     * has a left pair and a right pair, and only one pair is shown at a time.
     */
    public static class CursorViewHolder {
        public SpecialCharsTextView iconText;
        public TextView wordText;
        public ImageView searchIcon;
        public static final int LAYOUT_LEFT_LANG = 3;
        private int layoutType = 0;

        /**
         * A holder passed in takes priority over the view's tag. A holder that is found is
         * returned unchanged when its stored layoutType equals the requested one; otherwise its
         * views are looked up again for the requested side. Only the tag path writes the holder
         * back to the view, so RecyclerView callers keep their holder themselves.
         */
        public static CursorViewHolder obtainHolder(int layoutType, View view, CursorViewHolder holder) {
            CursorViewHolder result;

            if (holder != null)
                result = holder;
            else
                result = (CursorViewHolder) view.getTag();

            if (result != null) {
                if (result.layoutType == layoutType)
                    return result;
            } else
                result = new CursorViewHolder();
            result.searchIcon = (ImageView) view.findViewById(R.id.searchIcon);

            // Show the word and icon views for the requested side and hide the other side's
            if (layoutType == LAYOUT_LEFT_LANG) {
                result.wordText = (TextView) view.findViewById(R.id.txtAutocompleteWord);
                result.iconText = (SpecialCharsTextView) view.findViewById(R.id.IconAutoComplete);

                ((TextView) view.findViewById(R.id.txtAutocompleteWordRightLang)).setVisibility(View.GONE);
                ((SpecialCharsTextView) view.findViewById(R.id.IconAutoCompleteRightLang)).setVisibility(View.GONE);

            } else {
                result.wordText = (TextView) view.findViewById(R.id.txtAutocompleteWordRightLang);
                result.iconText = (SpecialCharsTextView) view.findViewById(R.id.IconAutoCompleteRightLang);

                ((TextView) view.findViewById(R.id.txtAutocompleteWord)).setVisibility(View.GONE);
                ((SpecialCharsTextView) view.findViewById(R.id.IconAutoComplete)).setVisibility(View.GONE);
            }
            result.wordText.setVisibility(View.VISIBLE);
            result.iconText.setVisibility(View.VISIBLE);
            if (holder == null)
                view.setTag(result);
            // SRC_IN keeps the search icon's shape and paints it with the chosen word view's
            // current text colour, so the icon matches whichever side is shown.
            result.searchIcon.setColorFilter(result.wordText.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
            return result;
        }
    }

    /**
     * _id is the column CursorAdapter requires. Index 1 holds the word and index 2 the language
     * marker, while runQuery never fills index 3, which stays null.
     */
    private static String[] PROJECTION = { "_id", "suggest_text_1", "suggest_icon_2", "suggest_icon_1"};

    public static class AutocompleteQueryProvider implements FilterQueryProvider {

        private String wordsApiUrl = AppConfig.localAutocompleteUrl;
        private String resultsKey = "Results";
        private String resultsL2Key = "ResultsL2";
        private String statusKey = "Status";
        private String statusL2Key = "StatusL2";
        private String successValue = "Success";

        /**
         * Second-language list from the last fetch, set as a side effect of fetchSuggestions and
         * read by runQuery right after it.
         */
        private ArrayList<String> suggestions;
        private String lastQuery = "";

        @Override
        public Cursor runQuery(CharSequence constraint) {
            MatrixCursor result = new MatrixCursor(PROJECTION);
            // A null constraint yields an empty cursor without any request.
            if (constraint != null) {
                try {
                    ArrayList<String> matches = fetchSuggestions(constraint.toString());
                    if ((matches == null || matches.isEmpty()) && (suggestions == null || suggestions.isEmpty())) {
                        return result;
                    }
                    // Rows of the first language are marked "l1", those of the second language "l2"
                    int i = 0;
                    // The same array is refilled for every row, and ids continue across both
                    // lists: matches [a, b] and suggestions [c] give rows (0, a, l1), (1, b, l1),
                    // (2, c, l2).
                    String[] tmp = new String[4];
                    for (String match : matches) {
                        tmp[0] = Integer.toString(i++);
                        tmp[1] = match;
                        tmp[2] = "l1";
                        result.addRow(tmp);
                    }
                    if (suggestions != null && !suggestions.isEmpty()) {
                        for (String match : suggestions) {
                            tmp[0] = Integer.toString(i++);
                            tmp[1] = match;
                            tmp[2] = "l2";
                            result.addRow(tmp);
                        }
                        matches.addAll(suggestions);
                    }
                } catch (Exception e) {
                    // On any exception the failure is reported and logged, and the rows added so
                    // far are still returned.
                    AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                    Log.e("AutoCompleteAdapter", "[runQueryOnBackgroundThread]" + e.toString());
                }
            }
            return result;
        }


        private ArrayList<String> fetchSuggestions(String term) {
            // Spaces become underscores before the term is URL-encoded and appended to the
            // configured base URL.
            term = term.replace(" ", "_");
            HttpURLConnection conn = null;
            InputStreamReader in = null;
            ArrayList<String> result = null;
            // Cleared first so that a URL or network failure leaves no list from an earlier query.
            suggestions = null;
            try {
                if (Utilities.isEmptyString(term)) {
                    lastQuery = term;
                    suggestions = new ArrayList<String>();
                    return new ArrayList<String>();
                }
                // Deleting the last character of the previous query does not trigger a new request
                if (lastQuery.length() != 0 && lastQuery.substring(0, lastQuery.length() - 1).equals(term)) {
                    // For example, after "house", the term "hous" returns two empty lists, so
                    // runQuery yields an empty cursor; lastQuery still moves to the shorter term.
                    lastQuery = term;
                    suggestions = new ArrayList<String>();
                    return new ArrayList<String>();
                }

                // Saved before the request, so the backspace check above also uses this term when
                // the request fails.
                lastQuery = term;

                StringBuilder sb = new StringBuilder(wordsApiUrl).append(Uri.encode(term));
                URL autoCompleteURL = new URL(sb.toString());
                conn = (HttpURLConnection) autoCompleteURL.openConnection();
                StringBuilder builder = new StringBuilder();
                in = new InputStreamReader(conn.getInputStream());
                char[] buffer = new char[1024];
                int index = 0;
                // Reads the body in chunks of up to 1024 chars until the end of the stream.
                while ((index = in.read(buffer)) != -1) {
                    builder.append(buffer, 0, index);
                }
                JSONObject response = new JSONObject(builder.toString());
                // A missing Results array throws JSONException and leaves result null.
                JSONArray resultsL1 = response.getJSONArray(resultsKey);
                result = new ArrayList<String>(resultsL1.length());
                for (int i = 0; i < resultsL1.length(); i++) {
                    result.add(resultsL1.getString(i));
                }
                // getString throws when StatusL2 is absent; the first-language list is then
                // returned with suggestions still null, so only l1 rows appear.
                String statusL2 = response.getString(statusL2Key);
                if (!Utilities.isNullString(statusL2) && statusL2.equals(successValue)) {
                    JSONArray resultsL2 = response.getJSONArray(resultsL2Key);
                    suggestions = new ArrayList<String>(resultsL2.length());
                    for (int i = 0; i < resultsL2.length(); i++) {
                        suggestions.add(resultsL2.getString(i));
                    }
                } else {
                    suggestions = new ArrayList<String>();
                }
            } catch (MalformedURLException mue) {
                Log.e("AutoCompleteAdapter", "[autocomplete]Error processing Words API URL", mue);
                return null;
            } catch (IOException ioe) {
                Log.e("AutoCompleteAdapter", "[autocomplete]Error connecting to Words API", ioe);
                return null;
            } catch (JSONException je) {
                Log.e("AutoCompleteAdapter", "[autocomplete]Cannot process JSON results", je);
            } finally {
                // Runs on every path, including the early returns above.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

    }

}
