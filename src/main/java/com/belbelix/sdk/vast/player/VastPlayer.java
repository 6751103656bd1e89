/*
 * Plays a VAST video onto a SurfaceView or TextureView through a lazily created media player,
 * tracking its own state object and reporting each change to a listener. The media is prepared
 * only once both a URI and a surface exist, whichever arrives last. A start() requested while
 * either is missing is remembered and carried out later. Public commands are checked against the
 * current state by VastPlayerStateChecker, player callbacks move the state forward, and a
 * TinyScheduler polls position and duration while playing.
 */
package com.belbelix.sdk.vast.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.belbelix.sdk.vast.util.VASTLog;

public class VastPlayer implements MediaPlayerController.PlaybackListener {

    private VastPlayerState state;
    Surface surface;
    Uri uri;
    MediaPlayerController mediaPlayer;
    private final SurfaceCallbacks surfaceCallbacks;
    private final PlayerFactory playerFactory;
    private final TinyScheduler progressScheduler;
    private final VastPlayerStateChecker stateChecker;
    private StateChangeListener stateListener;
    private VideoSizeListener sizeListener;
    /**
     * Set when start() is allowed but the URI or surface is missing; resumeOrPrepare() consumes it
     * the next time either becomes available.
     */
    private boolean pendingStart;

    public interface StateChangeListener {
        void proceed(VastPlayerState.Loading state);

        void proceed(VastPlayerState.Prepared state);

        void proceed(VastPlayerState.Playing state);

        void proceed(VastPlayerState.Paused state);

        void proceed(VastPlayerState.Completed state);

        void proceed(VastPlayerState.Error state);
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    public interface ProgressListener {
        void onVideoProgressChanged(long elapsedMillis, long durationMillis);
    }

    public VastPlayer(PlayerFactory playerFactory, TinyScheduler progressScheduler, VastPlayerStateChecker stateChecker) {
        surfaceCallbacks = new SurfaceCallbacks();
        state = new VastPlayerState.Idle();
        this.playerFactory = playerFactory;
        this.progressScheduler = progressScheduler;
        this.stateChecker = stateChecker;
    }

    public static VastPlayer buildDefault(Context context) {
        return new VastPlayer(
            new PlayerFactory(context),
            new TinyScheduler(new Handler(Looper.getMainLooper())),
            new VastPlayerStateChecker()
        );
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setVideoSizeChangeListener(VideoSizeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Replaces the scheduler's listener. Each tick reports position and duration, which read 0 and
     * -1 in states where the checker forbids querying them.
     */
    public void setProgressChangeListener(final ProgressListener listener) {
        progressScheduler.setListener(new TinyScheduler.Listener() {
            @Override
            public void doStuff() {
                if (listener != null) {
                    listener.onVideoProgressChanged(getCurrentPosition(), getDuration());
                }
            }
        });
    }

    public void setVolume(float volume) {
        if (stateChecker.canSetVolume(state)) {
            ensurePlayer().setVolume(volume);
        }
    }

    /**
     * Unlike the other accessors, this one is not state-checked, and it creates the player if none
     * exists yet.
     */
    public float getVolume() {
        return ensurePlayer().getVolume();
    }

    public long getCurrentPosition() {
        if (stateChecker.canGetPosition(state)) {
            return ensurePlayer().getCurrentPosition();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (stateChecker.canGetDuration(state)) {
            return ensurePlayer().getDuration();
        } else {
            return -1;
        }
    }

    public void seekTo(long millis) {
        if (stateChecker.canSeek(state)) {
            ensurePlayer().seekTo(millis);
        }
    }

    public void start() {
        // Only Prepared, Playing, Paused and Completed allow starting, so a call in Idle or
        // Loading does nothing and is not remembered.
        if (stateChecker.canStart(state)) {
            if (uri == null || surface == null) {
                pendingStart = true;
            } else {
                progressScheduler.start();
                ensurePlayer().start();
                // isPaused() is evaluated before the state changes, so Playing records whether
                // this start resumed from Paused.
                setState(new VastPlayerState.Playing(isPaused()));
            }
        }
    }

    public void pause() {
        if (stateChecker.canPause(state)) {
            progressScheduler.stop();
            ensurePlayer().pause();
            setState(new VastPlayerState.Paused());
        }
    }

    /**
     * Both steps are state-gated, so replay has no effect before preparation; from Completed it
     * seeks to 0 and plays again.
     */
    public void replay() {
        seekTo(0);
        start();
    }

    public boolean isPaused() {
        return VastPlayerStateChecker.isPaused(state);
    }

    public void setTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(surfaceCallbacks);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(surfaceCallbacks);
    }

    public void setUri(Uri uri) {
        if (uri == null) {
            VASTLog.e("VAST video URI is null");
            // A null URI moves straight to Error with code 401 and leaves any earlier URI in
            // place.
            setState(new VastPlayerState.Error(401));
        } else {
            this.uri = uri;
            setState(new VastPlayerState.Loading());
            resumeOrPrepare();
        }
    }

    /**
     * Called when the URI is set and when a surface becomes available. For example, after a pause
     * the surface is destroyed and start() sets pendingStart; the recreated surface then triggers
     * the start here instead of a new prepare.
     */
    private void resumeOrPrepare() {
        if (pendingStart) {
            pendingStart = false;
            start();
        } else {
            prepareMedia();
        }
    }

    void prepareMedia() {
        if (stateChecker.canPrepare(state)) {
            // Outside Loading this does nothing; inside it, a missing URI or surface just waits
            // for the other callback to call again.
            if (uri == null || surface == null) {
                return;
            }

            MediaPlayerController player = ensurePlayer();
            player.reset();
            player.setUri(uri);
            player.prepareAsync();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressScheduler.destroy();
        // Listeners are cleared before the End state is set, so End is never reported to a state
        // listener.
        stateListener = null;
        sizeListener = null;
        setState(new VastPlayerState.End());
    }

    /**
     * Creates the player on first use and registers this object as its listener, so every callback
     * below arrives through the factory's main-thread wrapper.
     */
    MediaPlayerController ensurePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = playerFactory.createPlayer();
            mediaPlayer.setPlaybackListener(this);
        }
        return mediaPlayer;
    }

    private void setState(VastPlayerState state) {
        this.state = state;

        if (stateListener == null) {
            return;
        }

        // Notification is handed to the new state's accept method; with no listener, the state
        // still changes silently.
        this.state.accept(stateListener);
    }

    private void setSurface(Surface surface) {
        // The previous Surface is released only when a different one replaces it, including when
        // it is cleared to null.
        if (this.surface != null && this.surface != surface) {
            this.surface.release();
        }

        this.surface = surface;
        // A null surface is forwarded only to an existing player, so clearing the surface never
        // creates one.
        if (this.surface != null || mediaPlayer != null) {
            ensurePlayer().setSurface(this.surface);
        }
    }

    @Override
    public void onVideoPrepared() {
        setState(new VastPlayerState.Prepared());
    }

    @Override
    public void onPlaybackCompleted() {
        progressScheduler.stop();
        setState(new VastPlayerState.Completed());
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public void onError(PlayerException exception) {
        progressScheduler.stop();

        // For example, an exception with code 1 becomes Error(405), and a code outside 0 to 2
        // becomes Error(900).
        int code = mapErrorCode(exception.getCode());
        setState(new VastPlayerState.Error(code));
    }

    // Maps player error types to VAST error codes
    private int mapErrorCode(int code) {
        switch (code) {
            case 0:
                return 401;

            case 1:
                return 405;

            case 2:
                return 402;

            default:
                return 900;
        }
    }

    private class SurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurface(holder.getSurface());
            resumeOrPrepare();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurface(null);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            //noop
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            setSurface(new Surface(surface));
            resumeOrPrepare();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            //noop
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            setSurface(null);
            // Returning true tells the TextureView that it may release the SurfaceTexture itself
            // after this callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            //noop
        }
    }
}
