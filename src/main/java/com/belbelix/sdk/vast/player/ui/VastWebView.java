package com.belbelix.sdk.vast.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbelix.sdk.device.StaticDeviceData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * WebView for ad markup. Navigation is blocked and JS dialogs are cancelled. Touches are sorted
 * into clicks and swipes, and load failures reach subclasses through onLoadError.
 */
public class VastWebView extends WebView {
    private final ClickTouchListener touchListener;

    @SuppressLint("SetJavaScriptEnabled")
    public VastWebView(Context context) {
        // The view is built on the application context, so it never keeps the caller's context,
        // such as an Activity, as its own.
        super(context.getApplicationContext());

        // style stuff
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Color 0 is fully transparent, so whatever sits behind the view shows through.
        setBackgroundColor(0);

        setFocusableInTouchMode(false);
        // CancellingChromeClient cancels all JS dialogs
        setWebChromeClient(new CancellingChromeClient());
        // JavaScript stays on for the ad markup, while file and content URI access is turned off.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setUserAgentString(StaticDeviceData.getInstance(context).getUserAgent());

        // hardware layer rendering for api >= 19, software otherwise
        setLayerType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);

        // api >= 16, deny file:// urls access to other file:// urls and to any origin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        touchListener = new ClickTouchListener();
        // The listener only observes touches and normally returns false, so the WebView still
        // handles each event itself.
        setOnTouchListener(touchListener);

        // error handling stuff
        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Both failure callbacks route to the same hook, so subclasses see network errors
                // and HTTP error statuses of the page alike. This callback reports the page only.
                onLoadError();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // A failed image or script inside a page that loaded is not a load error.
                if (request.isForMainFrame()) {
                    onLoadError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation the page starts, link taps included.
                // Clicks are reported only through the touch listener.
                return true; // don't allow url loading
            }
        });
    }

    /**
     * Default is a no-op. It can be reached from either failure callback, so a single load may
     * trigger it more than once.
     */
    protected void onLoadError() {
        // Callback for derived ones, to handle load errors.
    }

    @Override
    public void destroy() {
        // detach from the parent before destroying
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The WebView is detached from its parent and emptied before destroy(), so the destroyed
        // instance is left in no view hierarchy.
        removeAllViews();
        super.destroy();
    }

    public void setOnVastClickListener(View.OnClickListener listener) {
        touchListener.setClickListener(listener);
    }

    public void loadResource(String resourceUrlOrData) {
        if (URLUtil.isNetworkUrl(resourceUrlOrData)) {
            loadUrl(resourceUrlOrData);
        } else {
            // Markup is passed as is: loadData would read a '#' or '%' in it as URL encoding.
            loadDataWithBaseURL(null, resourceUrlOrData, "text/html", "utf-8", null);
        }
    }

    /**
     * Tracks one touch sequence from DOWN to UP. UP fires the click unless the sequence was marked
     * a swipe or over.
     */
    private static class ClickTouchListener implements View.OnTouchListener {
        private View.OnClickListener clickListener;

        /**
         * SOURCE retention means these are plain ints at runtime. START is 0, the field default,
         * so a new listener begins there.
         */
        @Retention(RetentionPolicy.SOURCE)
        private @interface TouchState {
            int START = 0;
            int IN_DISPOSITION = 1;
            int IS_SWIPE = 2;
            int IS_OVER = 3;
        }

        private
        @TouchState
        int touchState;
        private float startX;
        private float startY;

        void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    startX = motionEvent.getX();
                    startY = motionEvent.getY();
                    // A DOWN while a sequence is still open (IN_DISPOSITION or IS_SWIPE) ends it as
                    // IS_OVER instead of starting over. After START or a finished IS_OVER, a new
                    // sequence starts.
                    touchState = touchState == TouchState.START || touchState == TouchState.IS_OVER ? TouchState.IN_DISPOSITION : TouchState.IS_OVER;
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // Every state except IS_SWIPE and IS_OVER counts as a click. Both branches
                    // reset to START for the next sequence.
                    if (touchState != TouchState.IS_SWIPE && touchState != TouchState.IS_OVER) {
                        touchState = TouchState.START;
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        } else {
                            // no listener set, fall back to the view's own click handling
                            return view.performClick();
                        }
                    } else {
                        touchState = TouchState.START;
                        break;
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    final float diffX = motionEvent.getX() - startX;
                    final float diffY = motionEvent.getY() - startY;
                    // Distance in pixels from the DOWN point. A move of 3 across and 4 down gives
                    // 5, which is not below the limit and so counts as movement.
                    final double distance = Math.sqrt(diffX * diffX + diffY * diffY);
                    // filter for same point
                    if (distance < 5) {
                        break;
                    }

                    // Movement becomes a swipe only from IN_DISPOSITION or IS_SWIPE. Once IS_OVER,
                    // the sequence stays over.
                    if (touchState == TouchState.IN_DISPOSITION || touchState == TouchState.IS_SWIPE) {
                        touchState = TouchState.IS_SWIPE;
                    } else {
                        touchState = TouchState.IS_OVER;
                    }
                }
                break;
                default: {
                    // getAction() is not masked, so cancel and extra-finger pointer actions all
                    // land here and end the sequence.
                    touchState = TouchState.IS_OVER;
                }
            }
            // False leaves the event to the WebView's own handling.
            return false;
        }
    }

}
