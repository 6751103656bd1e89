/*
 * Each constructed subclass registers its runtime class with GsonUtils as a subtype of
 * PersistableRunnable, which registers itself once at load.
 */
package com.elmerel.common.modules;

import com.elmerel.common.utilities.GsonUtils;

public abstract class PersistableRunnable implements Runnable {
    static {
        GsonUtils.registerClass(PersistableRunnable.class);
    }

    private synchronized void registerInstance() {
        GsonUtils.registerSubType(getClass(), PersistableRunnable.class);
    }

    public PersistableRunnable() {
        registerInstance();
    }
}
