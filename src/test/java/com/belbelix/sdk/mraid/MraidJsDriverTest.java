/*
 * Sends command URLs into MraidJsDriver with a recording handler and a list that collects scripts
 * in place of a web view. It then checks the handler calls in order and the single error script
 * the page would receive. The resize properties captured from the valid command are then turned
 * into layout params for a real activity, and the orientation script is checked after the activity
 * requests portrait.
 */
package com.belbelix.sdk.mraid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.belbelix.sdk.mraid.properties.ResizeProperties;
import com.belbelix.sdk.mraid.internal.OrientationState;
import com.belbelix.sdk.mraid.layout.LayoutParamsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MRAID command URLs from the page reach the handler; bad resize properties come back as an error event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MraidJsDriverTest {

    /**
     * Each callback appends one short line, and the assertion compares the whole list, so both
     * order and count matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Only onSetResizeProperties sets this. The command with width=abc never reaches it.
     */
    private ResizeProperties resize;

    private final MraidCommandHandler handler = new MraidCommandHandler() {
        public void open(String url) { calls.add("open " + url); }
        public void close() { calls.add("close"); }
        public void unload() { calls.add("unload"); }
        public void resize() { calls.add("resize"); }
        public void expand(String url) { calls.add("expand " + url); }
        public void createCalendarEvent(String eventJSON) { calls.add("calendar " + eventJSON); }
        public void storePicture(String url) { calls.add("storePicture " + url); }
        public void playVideo(String uri) { calls.add("playVideo " + uri); }
        public void onSetOrientationProperties(Map<String, String> commandMap) {
            calls.add("orientation " + commandMap.get("allowOrientationChange") + " " + commandMap.get("forceOrientation"));
        }
        public void onSetResizeProperties(ResizeProperties properties) { resize = properties; calls.add("resizeProperties"); }
        public void onSetExpandProperties(Map<String, String> commandMap) { calls.add("expandProperties"); }
        public void onAddEventListener(String event) { calls.add("listen " + event); }
        public void onRemoveAllEventListeners(String event) { calls.add("unlisten " + event); }
    };

    @Test
    public void dispatchesCommandUrlsToTheHandler() throws Exception {
        final List<String> scripts = new ArrayList<>();
        final MraidJsDriver driver = new MraidJsDriver(handler);
        // The method reference collects each script the driver would run in the page, in order.
        driver.setWebView(scripts::add);

        driver.parseCommandUrl("mraid://close");
        // The url value is percent-decoded before it reaches the handler: %3A becomes ":", %2F
        // "/", %3F "?" and %3D "=".
        driver.parseCommandUrl("mraid://open?url=http%3A%2F%2Fadvertiser.example.com%2Fa%3Fb%3Dc");
        driver.parseCommandUrl("mraid://expand?url=http%3A%2F%2Fads.example.com%2Fexpanded.html");
        driver.parseCommandUrl("mraid://setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape");
        driver.parseCommandUrl("mraid://setResizeProperties?width=320&height=50&offsetX=0&offsetY=10&allowOffscreen=false");
        // A width that is not a number records no handler call and instead yields the single
        // fireErrorEvent script checked below.
        driver.parseCommandUrl("mraid://setResizeProperties?width=abc&height=50&offsetX=0&offsetY=0");
        driver.parseCommandUrl("mraid://resize");
        // A URL without the mraid scheme adds nothing to calls.
        driver.parseCommandUrl("https://advertiser.example.com/close");

        // Eight URLs give six entries, because the bad resize and the https URL give none.
        assertEquals(Arrays.asList("close", "open http://advertiser.example.com/a?b=c",
                "expand http://ads.example.com/expanded.html", "orientation false landscape",
                "resizeProperties", "resize"), calls);
        assertEquals(Collections.singletonList(
                "mraid.fireErrorEvent('Missing one or more required parameters', 'setResizeProperties');"), scripts);

        // The 320x50 dp ad, 10 dp down from a slot at x=300, is pulled back inside a 320 px wide screen.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected width and height are 320 and 50, the same as the dp values, at
        // Robolectric's default density. The left margin is 0 because 300 + 320 would pass the 320
        // px screen edge. The top margin is the offsetY of 10.
        final ViewGroup.MarginLayoutParams params = LayoutParamsFactory.createLayoutParams(activity, resize,
                new Rect(300, 0, 350, 50), new Rect(0, 0, 320, 470));
        assertEquals(Arrays.asList(320, 50, 0, 10), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // fromActivity reads the orientation requested on the line above, so it must be called
        // after setRequestedOrientation.
        assertEquals("mraid.setCurrentAppOrientation('portrait', true)", OrientationState.fromActivity(activity).toScript());
    }
}
