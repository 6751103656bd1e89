package com.elmerel.common.callbacks;

/**
 * Values are read by string key, but put takes no key, so the implementation chooses where it
 * goes.
 */
public interface ValueStore {
    Object get2(String key);
    void put(Object val);
}
