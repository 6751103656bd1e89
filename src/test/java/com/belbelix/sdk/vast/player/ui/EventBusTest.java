/*
 * Checks two asynchronous paths: VastMediaResolver turning a parsed VAST document into a playable
 * Uri for progressive media, and VastEventReceiver delivering player events to a subscribed
 * callback. Results arrive through listeners rather than as return values. Each test therefore
 * polls with waitFor until the expected number of items has arrived, pumping the main looper
 * between short sleeps. A LocalServer serves the VAST media, so the fetch runs over real HTTP.
 */
package com.belbelix.sdk.vast.player.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.belbelix.sdk.LocalServer;
import com.belbelix.sdk.vast.domain.CompanionAdPicker;
import com.belbelix.sdk.vast.domain.MediaFileMatcherFactory;
import com.belbelix.sdk.vast.domain.MediaPicker;
import com.belbelix.sdk.vast.domain.Vast;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.player.VastEventReceiver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EventManager carries the media load events (progressive media reaching the player) and the player events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 s in all, then requires exactly count
     * items, so more items than expected also fail.
     */
    private static void waitFor(List<?> received, int count) throws InterruptedException {
        for (int i = 0; i < 250 && received.size() < count; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, received.size());
    }

    private List<Uri> resolve(String vast) throws Exception {
        final VastModel model = VastModel.Processor.prepare(Vast.process(vast),
                new MediaPicker(context, new MediaFileMatcherFactory()), null, new CompanionAdPicker(context));
        // A thread-safe list, because the resolver's listener may add to it while the test thread
        // reads it.
        final List<Uri> uris = new CopyOnWriteArrayList<>();
        final VastMediaResolver resolver = new VastMediaResolver(context, model);
        resolver.setListener(uris::add);
        resolver.resolveMedia();
        // One report is awaited; a fetch that fails still reports once, with a null Uri.
        waitFor(uris, 1);
        return uris;
    }

    @Test
    public void progressiveMediaIsCachedAndHandedToThePlayer() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/media/ad-640x360.mp4", "video bytes");
            // The resolved Uri points at a local file whose bytes are the body the server sent.
            final Uri cached = resolve(server.inlineVast()).get(0);
            assertEquals("video bytes", new String(Files.readAllBytes(Paths.get(cached.getPath())), StandardCharsets.UTF_8));

            // Media that cannot be fetched gives no Uri, and the view reports the error.
            assertEquals(Arrays.asList((Uri) null), resolve(server.inlineVast().replace("ad-640x360", "gone")));
        }
    }

    @Test
    public void playerEventsReachTheSubscribedCallback() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        // The subscription is made through a static method, so it is not tied to this test
        // instance.
        VastEventReceiver.subscribe(new VastEventReceiver.Callback() {
            public void closed() { events.add("closed"); }
            public void completed() { events.add("completed"); }
            public void started() { events.add("started"); }
            public void clicked() { events.add("clicked"); }
            public void error() { events.add("error"); }
        });
        VastEventReceiver.sendStarted(context);
        VastEventReceiver.sendClicked(context);
        VastEventReceiver.sendCompleted(context);
        // Only three of the five callbacks are triggered; the count and order show that each send
        // reaches its matching callback once, in send order.
        waitFor(events, 3);
        // Clears the static subscription so that later tests in the same JVM do not feed this
        // list.
        VastEventReceiver.unsubscribe();
        assertEquals(Arrays.asList("started", "clicked", "completed"), events);
    }
}
