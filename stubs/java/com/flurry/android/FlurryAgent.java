// Stand-in for Flurry Analytics (com.flurry.android), which no registry serves: records nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static class Builder {
        private boolean logEnabled;
        private int logLevel;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * In this stub build ignores the context, key and logging settings and starts nothing,
         * unlike Flurry's builder, which initialises the agent with them.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
