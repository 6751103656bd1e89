/*
 * Callbacks that set a text label and a boolean selected state.
 */
package com.elmerel.common.callbacks;

public interface StatusListener {
    void setLabel(String text);
    void setSelected(boolean b);
}
