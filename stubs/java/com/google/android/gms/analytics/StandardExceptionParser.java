// Stand-in for Google Analytics v4's StandardExceptionParser: describes an exception by its
// class and message.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        return t.getClass().getSimpleName() + ": " + t.getMessage();
    }
}
