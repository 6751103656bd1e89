/*
 * Each test gets its own LocalServer, and server.inlineVast() points every URL in the stub
 * document at it. That lets the wrapper fetch, tracking pings and error pings be read back with
 * take. prepare builds a VastModel with the default media and companion pickers, and trackings
 * turns its tracking list into "eventId url" strings for comparison. The cases cover picking the
 * media, icon and companion, resolving a wrapper over HTTP, error codes on bad documents, and
 * EventTracker's firing rules.
 */
package com.belbelix.sdk.vast.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.belbelix.sdk.LocalServer;
import com.belbelix.sdk.vast.player.tracking.EventTracker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Parsing, wrapper resolution, picking for the screen and tracking, through the library's public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastTest {

    /**
     * JUnit builds a new instance for every test method, so each test starts its own server. That
     * is why the constructor declares throws Exception.
     */
    private final LocalServer server = new LocalServer();

    public VastTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.close();
    }

    static VastModel prepare(Vast vast) {
        final Context context = RuntimeEnvironment.getApplication();
        return VastModel.Processor.prepare(vast, new MediaPicker(context, new MediaFileMatcherFactory()),
                null, new CompanionAdPicker(context));
    }

    private static List<String> trackings(VastModel model) {
        final List<String> result = new ArrayList<>();
        for (VastTrackingModel tracking : model.trackings) {
            // The ids match the EVENTS table in VastExample: 2 is impression, 3 click, 5
            // iconClick, 6 companionClick, 8 start and 19 companionView.
            result.add(tracking.eventId + " " + tracking.url);
        }
        return result;
    }

    @Test
    public void picksTheMediaFileIconAndCompanionOfAPodAdForTheScreen() throws Exception {
        final VastModel model = prepare(Vast.process(server.inlineVast()));

        // The default 320x470 screen is nearest to the 640x360 file; the ad is second in its pod.
        assertEquals(server.url("/media/ad-640x360.mp4"), model.mediaModel.mediaUrl);
        assertEquals(CacheStatus.Status.IS_LOADING, model.mediaModel.cacheStatus.status);
        assertEquals(30000, model.mediaModel.expectedDurationMillis);
        assertEquals("http://advertiser.example.com/landing", model.mediaModel.videoClickThroughUrl);
        assertTrue(model.iconModel.resource.contains(server.url("/icon.png")));
        assertEquals("http://advertiser.example.com/about", model.iconModel.clickThroughUrl);
        assertEquals(300, model.companionAdModel.width);
        assertTrue(model.companionAdModel.resource.contains(server.url("/companion.png")));
        // containsAll ignores order and any extra trackings.
        assertTrue(trackings(model).containsAll(Arrays.asList(
                "3 " + server.url("/click"), "5 " + server.url("/iconClick"),
                "6 " + server.url("/companionClick"), "19 " + server.url("/companionView"))));
    }

    @Test
    public void fetchesTheWrapperChainAndMergesTheWrapperTracking() throws Exception {
        // Serving the inline document at /inline.xml gives the wrapper's VASTAdTagURI something to
        // resolve to.
        server.serve("/inline.xml", server.inlineVast());
        final String wrapper = "<VAST version=\"3.0\"><Ad id=\"w\"><Wrapper><AdSystem>Wrapper</AdSystem>"
                + "<Impression>" + server.url("/wrapperImpression") + "</Impression>"
                + "<VASTAdTagURI>" + server.url("/inline.xml") + "</VASTAdTagURI>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"start\">"
                + server.url("/wrapperStart") + "</Tracking></TrackingEvents><VideoClicks><ClickTracking>"
                + server.url("/wrapperClick") + "</ClickTracking></VideoClicks></Linear></Creative></Creatives>"
                + "</Wrapper></Ad></VAST>";

        // The model already holds the inline media, so the chain has been fetched by the time
        // process returns.
        final VastModel model = prepare(Vast.process(wrapper));

        assertEquals("/inline.xml", server.take());
        assertEquals(server.url("/media/ad-640x360.mp4"), model.mediaModel.mediaUrl);
        // The wrapper's impression (2), start (8) and click (3) URLs sit alongside the inline
        // document's own impression2.
        assertTrue(trackings(model).containsAll(Arrays.asList(
                "2 " + server.url("/impression2"), "2 " + server.url("/wrapperImpression"),
                "8 " + server.url("/wrapperStart"), "3 " + server.url("/wrapperClick"))));
    }

    @Test
    public void reportsVastErrorCodesOnBadInput() throws Exception {
        // The error URL carries the [ERRORCODE] macro, which shows up expanded in the recorded
        // query, for example code=101 for the document without a version.
        final String error = "<Error>" + server.url("/error?code=[ERRORCODE]") + "</Error>";
        try {
            Vast.process("<VAST>" + error + "</VAST>");
            fail("a document without version was accepted");
        } catch (VastException expected) {
            assertEquals("/error?code=101", server.take());
        }

        // A version 4.0 document still parses, so the result is non-null, but it pings code 102.
        assertNotNull(Vast.process(server.inlineVast().replace("<VAST version=\"3.0\">", "<VAST version=\"4.0\">" + error)));
        assertEquals("/error?code=102", server.take());

        final String brokenWrapper = "<VAST version=\"3.0\">" + error + "<Ad><Wrapper><AdSystem>W</AdSystem>"
                + "<Error>" + server.url("/wrapperError?code=[ERRORCODE]") + "</Error>"
                + "<VASTAdTagURI>" + server.url("/missing.xml") + "</VASTAdTagURI></Wrapper></Ad></VAST>";
        try {
            Vast.process(brokenWrapper);
            fail("a wrapper without a reachable document gave ads");
        } catch (VastException expected) {
            // The three requests can arrive in any order, so they are compared as sets. They are
            // the 404 fetch of /missing.xml, the wrapper's own error with 301, and the outer error
            // with 101.
            assertEquals(new HashSet<>(Arrays.asList("/missing.xml", "/wrapperError?code=301", "/error?code=101")),
                    new HashSet<>(Arrays.asList(server.take(), server.take(), server.take())));
        }

        try {
            Vast.process("<VAST version=\"3.0\"><Ad></VAST>");
            fail("malformed XML was accepted");
        } catch (WrappedIOException expected) {
            // parse errors surface as WrappedIOException
        }
    }

    @Test
    public void firesTrackingWithItsMacrosOnceEachAndErrorsEveryTime() throws Exception {
        final VastModel model = prepare(Vast.process(server.inlineVast()));
        final EventTracker tracker = EventTracker.buildDefault(model);

        tracker.impression(0, 30000);
        assertTrue(server.take().matches("/impression\\?cb=\\d{8}"));
        assertEquals("/impression2", server.take());
        tracker.impression(0, 30000);

        tracker.start(1500, 30000);
        // 1500 ms is written into the at parameter as 00:00:01.500.
        assertEquals("/start?at=00:00:01.500", server.take());
        tracker.progress(5000, 30000);
        // Of the two progress calls, only the one at 10500 ms produces a request, /progress10.
        tracker.progress(10500, 30000);
        assertEquals("/progress10", server.take());
        tracker.firstQuartile(7500, 30000);
        assertEquals("/firstQuartile", server.take());
        tracker.click(8000, 30000);
        assertEquals("/click", server.take());

        // The media macro puts the chosen media URL into the query URL-encoded.
        final String error = "/error?code=405&media=" + URLEncoder.encode(model.mediaModel.mediaUrl, "UTF-8");
        tracker.error(405);
        assertEquals(error, server.take());
        // Unlike the other events, error fires again on every call.
        tracker.error(405);
        assertEquals(error, server.take());
        // A quiet 300 ms poll shows that no unexpected request is left in the queue.
        assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));
    }
}
