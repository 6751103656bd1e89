/*
 * Shows quiz items as summary rows. Each QuizItemModel is wrapped once, in the constructor, in a
 * QuizItemEntry that starts unselected, and later changes to the passed list are not reflected.
 * getView reuses a QuickQuizSummaryItem when one is recycled, or creates one, and hands it the
 * entry, so the selection flag stays on the entry rather than on the recycled view.
 */
package com.weltevex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elmerel.common.models.QuizItemModel;
import com.weltevex.views.QuickQuizSummaryItem;

import java.util.ArrayList;
import java.util.List;

public class QuizItemListAdapter extends BaseAdapter {

    List<QuizItemEntry> items = new ArrayList<>();
    Context context;

    public QuizItemListAdapter(Context context, List<QuizItemModel> items) {
        this.context = context;
        for (QuizItemModel model : items) {
            QuizItemEntry item = new QuizItemEntry(model, false);
            this.items.add(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public QuizItemEntry getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickQuizSummaryItem itemView;
        // Recycled views of any other type are ignored, and a new summary item is built.
        if (convertView != null && convertView instanceof  QuickQuizSummaryItem) {
            itemView = (QuickQuizSummaryItem) convertView;
        } else {
            itemView = new QuickQuizSummaryItem(context);
        }

        final QuizItemEntry entry = getItemAt(position);
        itemView.setItemModel(entry);


        return itemView;
    }

    /**
     * Pairs a model with a mutable selection flag that callers may change directly.
     */
    public static class QuizItemEntry {
        public QuizItemModel model;
        public boolean selected;

        public QuizItemEntry(QuizItemModel model, boolean selected) {
            this.model = model;
            this.selected = selected;
        }

    }
}
