/*
 * Maps between flat list positions and (section, row) pairs by walking the sections from 0 and
 * adding up each section's size, which is its rows plus one slot when it has a header. Every
 * position lookup and getCount repeats this walk, so each costs time linear in the number of
 * sections. A header slot comes back as row -1, and that is the single test behind view type 0,
 * disabled positions, null items and ignored clicks.
 */
package com.elmerel.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A list adapter in sections, for HeaderListView: each section is its header row (when it has one)
 * followed by its items. Subclasses give the sections, rows, header views and item clicks.
 */
public abstract class SectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    public abstract boolean hasSectionHeaderView(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id);

    /**
     * False for a section number outside the list.
     */
    public boolean hasSectionHeader(int section) {
        return section >= 0 && section < numberOfSections() && hasSectionHeaderView(section);
    }

    /**
     * 0 for a section number outside the list.
     */
    public int getSectionItemCount(int section) {
        return section >= 0 && section < numberOfSections() ? numberOfRows(section) : 0;
    }

    /**
     * The section that holds the list position.
     */
    public int getSection(int position) {
        // Example: section 0 has a header and 2 rows (size 3), and section 1 has 1 row and no
        // header (size 1). Positions 0 to 2 give section 0, and position 3 gives section 1.
        int start = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            int size = sectionSize(section);
            if (position < start + size) {
                return section;
            }
            start += size;
        }
        // A position past the end gives the last section, and with zero sections it gives -1.
        return numberOfSections() - 1;
    }

    /**
     * The item's row within its section; -1 for a header row.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            int size = sectionSize(section);
            if (position < start + size) {
                // Subtracting the header slot makes the header itself -1 and the first row 0. In
                // section 0 above, position 1 gives row 0.
                return position - start - (hasSectionHeader(section) ? 1 : 0);
            }
            start += size;
        }
        // A position past the end also gives -1, so isSectionHeader treats it as a header.
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSection(position) == -1;
    }

    private int sectionSize(int section) {
        // hasSectionHeader range-checks the section, so an out-of-range section counts only its
        // rows.
        return numberOfRows(section) + (hasSectionHeader(section) ? 1 : 0);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            count += sectionSize(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null : getRowItem(getSection(position), getPositionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the flat position, so ids shift whenever an earlier section gains or loses
        // rows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers use type 0 and rows use type 1, so the ListView only hands getView a convertView
        // of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling header positions keeps them from being selected or clicked.
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getRowView(section, getPositionInSection(position), convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header clicks are dropped, so onRowItemClick never receives row -1.
        if (!isSectionHeader(position)) {
            onRowItemClick(parent, view, getSection(position), getPositionInSection(position), id);
        }
    }
}
