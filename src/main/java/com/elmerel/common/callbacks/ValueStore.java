/*
 * Same shape as StorageAccessor: get by String key, put without a key.
 */
package com.elmerel.common.callbacks;

public interface ValueStore {
    Object get(String key);
    void put(Object val);
}
