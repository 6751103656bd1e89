/*
 * Callbacks to hide, to report success, or to show text with a proceed flag.
 */
package com.elmerel.common.callbacks;

public interface StateListener {
    void hide();
    void onSuccess();
    void showMessage(String text, boolean allowProceed);
}
