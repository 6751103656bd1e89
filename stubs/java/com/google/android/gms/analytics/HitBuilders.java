// Stand-in for Google Analytics v4's HitBuilders: builds each hit as a plain map of fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Event and exception hits are keyed by plain names such as category, or dimension plus the index,
 * not by the parameter keys the library uses, and no builder here records a hit type.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public EventBuilder setCustomDimension(int index, String value) {
            hit.put("dimension" + index, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class ExceptionBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public ExceptionBuilder setDescription(String description) {
            hit.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            hit.put("fatal", String.valueOf(fatal));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
