package com.weltevex.quiz2;

import android.content.Context;

import com.elmerel.common.activities.BaseActivity;

public abstract class ActivityRouter {

    /**
     * Lets the hosting activity show its uncaught error state.
     */
    public void notifyActivity(Context context) {
        // Any other kind of context is ignored, so no error is shown.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showUncaughtError();
        }
    }
}
