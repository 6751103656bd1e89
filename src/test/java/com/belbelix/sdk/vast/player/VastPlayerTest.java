/*
 * Plays registered media through VastPlayer and checks the states its listener reports, the first
 * progress callback and the error codes. play() registers the media for a URL, builds the default
 * player and records every state as a string in the shared states list. It then gives the player a
 * TextureView whose surface is made available, sets the URI, lets the main looper run and starts
 * playback. The tests advance the main looper's clock with idleFor, so playback time, progress and
 * scheduled errors follow that clock rather than real time.
 */
package com.belbelix.sdk.vast.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** VastPlayer on Android's MediaPlayer (ExoPlayer is absent): its states, progress and error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastPlayerTest {

    /**
     * Shared by every player a test creates, so with two players their states interleave in the
     * order the callbacks arrive.
     */
    private final List<String> states = new ArrayList<>();

    private VastPlayer play(String url, ShadowMediaPlayer.MediaInfo media) {
        final Application app = RuntimeEnvironment.getApplication();
        // The media has to be registered for this data source before the player sets the same URI,
        // or ShadowMediaPlayer has nothing to play for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), media);
        final VastPlayer player = VastPlayer.buildDefault(app);
        player.setStateChangeListener(new VastPlayer.StateChangeListener() {
            public void proceed(VastPlayerState.Loading state) { states.add("Loading"); }
            public void proceed(VastPlayerState.Prepared state) { states.add("Prepared"); }
            // A Playing state that resumes after a pause is recorded as "Resumed", so the expected
            // list can tell a restart from the first start.
            public void proceed(VastPlayerState.Playing state) { states.add(state.resuming ? "Resumed" : "Playing"); }
            public void proceed(VastPlayerState.Paused state) { states.add("Paused"); }
            public void proceed(VastPlayerState.Completed state) { states.add("Completed"); }
            public void proceed(VastPlayerState.Error state) { states.add("Error " + state.code); }
        });
        final TextureView view = new TextureView(app);
        player.setTextureView(view);
        // Calls the listener that the player installed on the view, as the system would once the
        // surface exists.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        player.setUri(Uri.parse(url));
        // Runs what the player posted to the main thread, so preparation finishes before start();
        // the expected lists show Loading and Prepared before Playing.
        shadowOf(getMainLooper()).idle();
        player.start();
        return player;
    }

    @Test
    public void playsThroughItsStatesAndReportsProgress() {
        final List<String> progress = new ArrayList<>();
        // MediaInfo(3000, 0) is a 3000 ms clip that is prepared without delay.
        final VastPlayer player = play("http://127.0.0.1/ad.mp4", new ShadowMediaPlayer.MediaInfo(3000, 0));
        player.setProgressChangeListener((elapsed, duration) -> progress.add(elapsed + "/" + duration));

        // After 1000 ms on the clock, the first progress report is "1000/3000": elapsed time over
        // duration, in milliseconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        player.pause();
        player.start();
        // 3000 ms more covers the remaining 2000 ms of the clip, so Completed is reached.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(Arrays.asList("Loading", "Prepared", "Playing", "Paused", "Resumed", "Completed"), states);
        assertEquals("1000/3000", progress.get(0));
    }

    @Test
    public void mapsMediaPlayerErrorsToVastCodes() {
        final ShadowMediaPlayer.MediaInfo timingOut = new ShadowMediaPlayer.MediaInfo(3000, 0);
        // Each clip fails 500 ms into playback with MEDIA_ERROR_UNKNOWN; only the extra code
        // differs, and that is what yields the different VAST codes.
        timingOut.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        play("http://127.0.0.1/slow.mp4", timingOut);
        final ShadowMediaPlayer.MediaInfo unsupported = new ShadowMediaPlayer.MediaInfo(3000, 0);
        unsupported.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        play("http://127.0.0.1/odd.mp4", unsupported);

        // Both players are running when the clock advances, so both errors fire within these 1000
        // ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

        // The first player's three states come before the second's because play() idles the looper
        // before it returns; the timed-out extra gives 402 and the unsupported extra gives 405.
        assertEquals(Arrays.asList("Loading", "Prepared", "Playing", "Loading", "Prepared", "Playing",
                "Error 402", "Error 405"), states);
    }
}
