/*
 * Contract with a single callback for being told that some data has changed.
 */
package com.weltevex.contracts;

public interface DataListener{
    public void onDataChanged();
}
