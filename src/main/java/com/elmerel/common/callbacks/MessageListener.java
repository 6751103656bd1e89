/*
 * A single callback that receives a message as a String.
 */
package com.elmerel.common.callbacks;

public interface MessageListener {
    void onMessage(String message);
}
