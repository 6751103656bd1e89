/*
 * A single callback that reports whether loading is on or off.
 */
package com.elmerel.common.callbacks;

public interface FlagListener {
    void setLoading(boolean isLoading);
}
