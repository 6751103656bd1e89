/*
 * Callbacks for a selection change with an extra-list flag and an offset, plus a clear action.
 */
package com.elmerel.common.callbacks;

public interface ActionListener  {
    void onSelectionChanged(boolean hasExtraList, int offset);
    void clear();
}
