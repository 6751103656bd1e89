// Stand-in for MoPub's Facebook Audience Network renderer and its view binder; no ad ever
// reaches it.
package com.mopub.nativeads;

/**
 * Only the layout id survives, because each Builder setter drops its view id and returns the
 * builder; the library's binder keeps every id for binding.
 */
public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder viewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public static class FacebookViewBinder {
        private final int layoutId;

        private FacebookViewBinder(int layoutId) {
            this.layoutId = layoutId;
        }

        public static class Builder {
            private final int layoutId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(layoutId);
            }
        }
    }
}
