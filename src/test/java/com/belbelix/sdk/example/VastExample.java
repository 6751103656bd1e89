/*
 * Takes one VAST document through the whole flow on Robolectric. The text is parsed with
 * Vast.process, turned into a VastModel with the same pickers VastTest uses, and the chosen media,
 * click-through and tracking URLs are printed. The media URI is then registered with
 * ShadowMediaPlayer and VastPlayer is driven by idling the main looper, with each state and
 * progress step printed. Nothing is asserted, so the run fails only if a call throws.
 */
package com.belbelix.sdk.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;

import com.belbelix.sdk.vast.domain.CompanionAdPicker;
import com.belbelix.sdk.vast.domain.MediaFileMatcherFactory;
import com.belbelix.sdk.vast.domain.MediaPicker;
import com.belbelix.sdk.vast.domain.Vast;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.domain.VastTrackingModel;
import com.belbelix.sdk.vast.player.VastPlayer;
import com.belbelix.sdk.vast.player.VastPlayerState;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The README's example, run by surefire on request (-Dtest=VastExample): parses a VAST file
 * (stubs/belbelix/inline.xml, or -Dvast.file=...), prints the chosen media and tracking URLs and
 * plays the media with VastPlayer on Robolectric's MediaPlayer, which is told the ad's duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastExample {

    /**
     * tracking.eventId is an index into this array, and slot 0 is empty. eventId 3 prints "click"
     * and 8 prints "start", the same ids VastTest expects. An id above 25 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] EVENTS = {"", "error", "impression", "click", "iconView", "iconClick",
            "companionClick", "creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete",
            "pause", "resume", "close", "closeLinear", "progress", "skip", "companionView", "acceptInvitation",
            "collapse", "mute", "unmute", "fullscreen", "exitFullscreen"};

    @Test
    public void run() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // A relative path resolves against the working directory of the test run.
        final String file = System.getProperty("vast.file", "stubs/belbelix/inline.xml");
        final Vast vast = Vast.process(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        final VastModel model = VastModel.Processor.prepare(vast,
                new MediaPicker(app, new MediaFileMatcherFactory()), null, new CompanionAdPicker(app));

        System.out.println("Media: " + model.mediaModel.mediaUrl + " (" + model.mediaModel.expectedDurationMillis
                + " ms, " + model.mediaModel.cacheStatus.status + ")");
        System.out.println("Click-through: " + model.mediaModel.videoClickThroughUrl);
        for (VastTrackingModel tracking : model.trackings) {
            System.out.println("Tracking " + EVENTS[tracking.eventId] + ": " + tracking.url);
        }

        final Uri media = Uri.parse(model.mediaModel.mediaUrl);
        // The shadow player plays only data sources it has MediaInfo for. Here that is the ad's
        // duration, cast from long to int milliseconds, with a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, media),
                new ShadowMediaPlayer.MediaInfo((int) model.mediaModel.expectedDurationMillis, 0));
        final VastPlayer player = VastPlayer.buildDefault(app);
        player.setStateChangeListener(new VastPlayer.StateChangeListener() {
            public void proceed(VastPlayerState.Loading state) { System.out.println("Player: loading"); }
            public void proceed(VastPlayerState.Prepared state) { System.out.println("Player: prepared"); }
            public void proceed(VastPlayerState.Playing state) { System.out.println("Player: playing"); }
            public void proceed(VastPlayerState.Paused state) { System.out.println("Player: paused"); }
            public void proceed(VastPlayerState.Completed state) { System.out.println("Player: completed"); }
            public void proceed(VastPlayerState.Error state) { System.out.println("Player: error " + state.code); }
        });
        player.setProgressChangeListener((elapsed, duration) -> {
            // Prints only on exact multiples of 5000 ms, for example "10 s of 30 s" at 10000 ms.
            // Other progress values print nothing.
            if (elapsed % 5000 == 0) {
                System.out.println("Player: " + elapsed / 1000 + " s of " + duration / 1000 + " s");
            }
        });
        final TextureView view = new TextureView(app);
        player.setTextureView(view);
        // A Robolectric TextureView never creates a surface, so the view's surface listener is
        // called by hand with a dummy 640x360 texture.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        player.setUri(media);
        // Runs the queued main-looper tasks so the loading triggered by setUri is handled before
        // start().
        shadowOf(getMainLooper()).idle();
        player.start();
        // Moves the shadow clock one second past the expected end. For a 30000 ms ad that is 31000
        // ms, enough for the completed state to arrive before release.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(model.mediaModel.expectedDurationMillis + 1000));
        player.release();
    }
}
