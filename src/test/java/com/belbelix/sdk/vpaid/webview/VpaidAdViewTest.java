/*
 * Runs a VPAID creative through VpaidAdView with no browser: the test plays the wrapper page's
 * part by calling VpaidJavascriptInterface methods directly, and after each call it checks the
 * JavaScript the player evaluates in reply. The exchange follows a fixed order: page finished,
 * wrapper ready, handshake version, ad loaded, then the playback callbacks. The main looper is
 * idled after each setup step so that replies posted there run. The playback callbacks are checked
 * by the tracking requests that reach the LocalServer and by the outcome the listener records.
 */
package com.belbelix.sdk.vpaid.webview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.belbelix.sdk.LocalServer;
import com.belbelix.sdk.vast.VideoAdPlayerViewListener;
import com.belbelix.sdk.vast.domain.MediaFileMatcherFactory;
import com.belbelix.sdk.vast.domain.MediaPicker;
import com.belbelix.sdk.vast.domain.Vast;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.player.tracking.EventTracker;
import com.belbelix.sdk.vpaid.VpaidJavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * A VPAID creative driven through the bridge: the calls the wrapper page would make on
 * window.Android, and the scripts the player answers with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VpaidAdViewTest {

    @Test
    public void drivesTheCreativeFromHandshakeToCompletion() throws Exception {
        try (LocalServer server = new LocalServer()) {
            final String creative = server.url("/creative.js");
            // (?s) lets .* cross line breaks, and because it is greedy, everything from the first
            // <MediaFiles> to the last </MediaFiles> becomes a single JavaScript VPAID media file
            // served locally.
            final String vast = server.inlineVast().replaceAll("(?s)<MediaFiles>.*</MediaFiles>",
                    "<MediaFiles><MediaFile apiFramework=\"VPAID\" type=\"application/javascript\">"
                            + creative + "</MediaFile></MediaFiles>");
            // A set-up Activity gives the view a window to attach to.
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final VastModel model = VastModel.Processor.prepare(Vast.process(vast),
                    new MediaPicker(activity, new MediaFileMatcherFactory()), null, null);
            final List<String> outcome = new ArrayList<>();
            final VpaidAdView view = new VpaidAdView(activity, model, EventTracker.buildDefault(model));
            view.setListener(new VideoAdPlayerViewListener() {
                public void onError() { outcome.add("error"); }
                public void onCompleted() { outcome.add("completed"); }
                public void onClosed() { outcome.add("closed"); }
            });

            // Attaching the view makes its VpaidWebView the first child and loads the wrapper
            // page, which the next lines read.
            activity.setContentView(view);
            final VpaidWebView webView = (VpaidWebView) view.getChildAt(0);
            final ShadowWebView page = shadowOf(webView);
            // The bridge is registered under "Android", the name the wrapper page calls as
            // window.Android.
            final VpaidJavascriptInterface bridge = (VpaidJavascriptInterface) page.getJavascriptInterface("Android");
            // The creative's URL is written into the loaded HTML as a script source.
            assertTrue(page.getLastLoadDataWithBaseURL().data.contains("script.src = '" + creative + "'"));

            page.getWebViewClient().onPageFinished(webView, null);
            shadowOf(getMainLooper()).idle();
            // The finished page is answered by starting the wrapper; the bridge calls below then
            // walk the handshake one reply at a time.
            assertEquals("initVpaidWrapper()", page.getLastEvaluatedJavascript());
            bridge.onWrapperReady();
            shadowOf(getMainLooper()).idle();
            assertEquals("avoVPAIDWrapperInstance.getHandshakeVersion(2.0)", page.getLastEvaluatedJavascript());
            bridge.onHandshakeVersionResult("2.0");
            shadowOf(getMainLooper()).idle();
            // initAd must carry two numeric sizes, the 'normal' view mode, 720, the VAST
            // AdParameters passed as a JSON string, and an object with a slot.
            assertTrue(page.getLastEvaluatedJavascript().matches("avoVPAIDWrapperInstance\\.initAd\\(\\d+,\\d+,'normal',720,"
                    + "\\{'AdParameters': JSON\\.stringify\\(\\{\"campaign\":\"example\"\\}\\)\\},\\{ slot: .*\\)"));
            bridge.onAdLoaded();
            shadowOf(getMainLooper()).idle();
            assertEquals("avoVPAIDWrapperInstance.startAd()", page.getLastEvaluatedJavascript());

            // These callbacks run on the test thread without idling, and their tracking requests
            // are still seen through server.take().
            bridge.onAdStarted(0, 30);
            bridge.onAdVideoFirstQuartile(8, 30);
            // server.take() gives the path of the next request the server received, here the
            // firstQuartile tracking URL.
            assertEquals("/firstQuartile", server.take());
            bridge.onAdVideoComplete(30, 30);
            assertEquals("/complete", server.take());
            // Completion reaches the listener exactly once, with no error or close reported.
            assertEquals(1, outcome.size());
            assertEquals("completed", outcome.get(0));
        }
    }
}
