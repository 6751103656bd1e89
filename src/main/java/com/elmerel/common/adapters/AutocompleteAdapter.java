/*
 * Shows autocomplete suggestions in a RecyclerView, taking its rows from a cursor built by
 * AutocompleteCursorAdapter.AutocompleteQueryProvider. A Filter runs the provider's query, then
 * swaps in the new cursor, sends item range notifications worked out from the previous count, and
 * asks the search view to update suggestion visibility. Each row is bound to the left or right
 * side of one shared item layout, according to the language marker in the cursor. Clicking a row
 * submits its word as a search and clears the search view.
 */
package com.elmerel.common.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.SearchViewListener;
import com.elmerel.common.views.CustomSearchView;

public class AutocompleteAdapter extends RecyclerView.Adapter implements Filterable {

    private Context context;
    private CustomSearchView searchView;
    private Integer cachedPosition = null;
    private Cursor cursor;

    // Resource values are loaded once and shared by all instances; -999 and "null" mark "not loaded yet"
    private static int iconBgColorL1 = -999;
    private static int iconBgColorL2 = -999;


    private static String fontL1 = "null";
    private static String fontL2 = "null";


    /**
     * Each adapter owns its own provider, so the provider's remembered last query and
     * second-language list belong to this adapter alone.
     */
    FilterQueryProvider queryProvider = new AutocompleteCursorAdapter.AutocompleteQueryProvider();


    public AutocompleteAdapter(Context context, CustomSearchView searchView) {
        this.context = context;
        this.searchView = searchView;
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
        // Starts a first filter pass with an empty constraint, so the list gets an initial cursor
        // and the search view's suggestion visibility is set from it.
        getFilter().filter("");
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; performFiltering runs on the Filter's worker thread
        // and publishResults comes back on the main thread, so the cursor is swapped in on the
        // main thread.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Cursor c = queryProvider.runQuery(constraint);
                FilterResults fr = new FilterResults();
                fr.count = c.getCount();
                fr.values = c;
                return fr;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                applyCursor((Cursor) results.values);
                searchView.updateSuggestionsVisibility();
            }

            // itemCount holds the count last reported by getItemCount, so the notifications
            // describe the change from what the RecyclerView last saw. Going from 5 rows to 2
            // changes rows 0 and 1 and removes 3 rows from position 2. Going from 2 to 5 changes 2
            // rows and inserts 3 at position 2. Going from 0 to 0 falls to the last branch with
            // two empty ranges.
            private void applyCursor(Cursor cursor) {
                AutocompleteAdapter.this.cursor = cursor;
                int oldCount = itemCount;
                int newCount = cursor.getCount();

                if (oldCount == 0 && cursor.getCount() > 0)
                    notifyItemRangeInserted(0, cursor.getCount());
                else if (oldCount == newCount && newCount != 0)
                    notifyItemRangeChanged(0, oldCount);
                else if (oldCount > newCount) {
                    if (newCount == 0) {
                        notifyItemRangeRemoved(0, oldCount);
                    } else {
                        notifyItemRangeChanged(0, newCount);
                        notifyItemRangeRemoved(newCount, oldCount - newCount);
                    }
                } else {
                    notifyItemRangeChanged(0, oldCount);
                    notifyItemRangeInserted(oldCount, newCount - oldCount);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAutocompleteViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AutocompleteViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Refreshed on every getItemCount call and read by applyCursor as the previous count.
     */
    int itemCount = 0;

    @Override
    public int getItemCount() {
        itemCount = cursor == null ? 0 : cursor.getCount();
        return itemCount;
    }


    public AutocompleteViewHolder createAutocompleteViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_autocomplete, parent, false);
        return new AutocompleteViewHolder(view);
    }

    public void bindViewHolder(AutocompleteViewHolder holder, int position) {
        String iconText = fontL1;
        int iconBgColor = iconBgColorL1;
        AutocompleteCursorAdapter.CursorViewHolder wordsHolder = null;

        // Column 2 carries the "l1" or "l2" marker and column 1 the word, as written into the rows
        // by the query provider.
        cursor.moveToPosition(position);
        if (cursor.getString(2).equals("l1")) {  // langauge


            wordsHolder = holder.loadViews(AutocompleteCursorAdapter.CursorViewHolder.LAYOUT_LEFT_LANG);

        } else {
            // Second-language rows take their layout type from AppConfig and switch to the second
            // icon text and colour.
            wordsHolder = holder.loadViews(AppConfig.localNonEnglishWordsGravity);

            iconText = fontL2;
            iconBgColor = iconBgColorL2;

        }

        if (AppConfig.showAutocompleteIcons) {
            wordsHolder.iconText.setText(iconText);
            wordsHolder.iconText.setTextColor(iconBgColor);
        }
        wordsHolder.wordText.setText(cursor.getString(1));
    }

    public class AutocompleteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AutocompleteCursorAdapter.CursorViewHolder binding;

        public AutocompleteViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Passes the current binding so that obtainHolder works on this holder's object instead of
         * the view tag; the result is kept for onClick.
         */
        private AutocompleteCursorAdapter.CursorViewHolder loadViews(int layoutType) {
            binding = AutocompleteCursorAdapter.CursorViewHolder.obtainHolder(layoutType, itemView, binding);
            return binding;
        }

        @Override
        public void onClick(View view) {
            // Reads the word from the bound text view, so a row must have been bound before a
            // click can be handled.
            SearchViewListener.submitSearch(binding.wordText.getText().toString(), searchView, context);
            searchView.setSearchActive(false);
            searchView.setTextOnly("");
        }
    }
}
