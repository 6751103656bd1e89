/*
 * Accepts a BaseAdapter, exposes a View and refreshes on request.
 */
package com.elmerel.common.callbacks;

import android.view.View;
import android.widget.BaseAdapter;

public interface AdapterContainer {
    void setAdapter(BaseAdapter adapter);
    View getView();
    void refresh();
}
