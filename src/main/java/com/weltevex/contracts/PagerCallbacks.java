package com.weltevex.contracts;

/**
 * Marks the activity that hosts the quiz pager screens; the fragments hand it to their views.
 */
public interface PagerCallbacks {
}
