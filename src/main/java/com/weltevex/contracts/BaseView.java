package com.weltevex.contracts;

/**
 * Marker for a screen that a presenter drives.
 */
public interface BaseView {
}
