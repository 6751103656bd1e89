package com.weltevex.contracts;

import android.support.v4.app.Fragment;

/**
 * Pager adapter that keeps its live fragments by position.
 */
public interface PagerAdapterWithFragments {
    Fragment getCachedFragment(int index);
}
