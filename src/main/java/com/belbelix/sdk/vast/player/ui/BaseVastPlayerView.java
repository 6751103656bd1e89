/*
 * Base view for a VAST video ad that ties the player, visibility and tracking together. On attach
 * it registers activity lifecycle callbacks, becomes the player's listener and starts media
 * resolution, which hands a URI to the player in onUriReady. When the player reports Prepared, it
 * checks the duration and creates a visibility tracker whose visible and invisible callbacks start
 * and pause playback. State changes and progress ticks become EventTracker calls, and size changes
 * are fitted to the base dimensions for subclasses to apply. Detach unregisters the callbacks,
 * destroys the tracker and releases the player.
 */
package com.belbelix.sdk.vast.player.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belbelix.sdk.mediation.HierarchyVisibilityChecker;
import com.belbelix.sdk.mediation.ViewVisibilityTracker;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.mediation.VisibilityOptions;
import com.belbelix.sdk.utils.ContextUtils;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.player.VastPlayer;
import com.belbelix.sdk.vast.player.VastPlayerState;
import com.belbelix.sdk.vast.player.VideoPlayerViewProxy;
import com.belbelix.sdk.vast.player.tracking.EventTracker;

public abstract class BaseVastPlayerView<T> extends RelativeLayout
        implements ViewVisibilityTracker.Listener, VastPlayer.StateChangeListener,
        VastPlayer.ProgressListener, VastPlayer.VideoSizeListener,
        VideoPlayerViewProxy<T>, VastMediaResolver.UriReadyCallback {

    /**
     * Shared with subclasses, which can report further events such as clicks or skips through it.
     */
    protected final EventTracker eventTracker;
    protected final VastPlayer vastPlayer;
    private final VastMediaResolver presenter;

    /**
     * Static, so every instance builds its trackers with the same options and checker.
     */
    private static final int visibilityRatio = 50;
    private static final VisibilityOptions visibilityOptions =
            new VisibilityOptions(visibilityRatio);
    private static final VisibilityChecker visibilityChecker = new HierarchyVisibilityChecker();

    /**
     * Created in proceed(Prepared) and torn down in destroyVisibilityTracker; it stays null before
     * the player is prepared.
     */
    private ViewVisibilityTracker visibilityTracker;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Video height divided by width. It stays 0 until the player reports a size, which keeps
     * updateVideoSize a no-op.
     */
    private double videoAspectRatio;

    protected BaseVastPlayerView(Context context,
                                 VastModel vastModel,
                                 VastPlayer vastPlayer,
                                 EventTracker eventTracker) {
        super(context);
        this.eventTracker = eventTracker;
        this.vastPlayer = vastPlayer;
        presenter = new VastMediaResolver(context, vastModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered here and removed on detach, so the application's callback list holds this
        // view only while it is attached.
        registerLifecycleCallbacks();

        // Listeners are set before resolveMedia so that no player callback arrives with no
        // listener set.
        vastPlayer.setStateChangeListener(this);
        vastPlayer.setVideoSizeChangeListener(this);
        vastPlayer.setProgressChangeListener(this);

        presenter.setListener(this);
        presenter.resolveMedia();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterLifecycleCallbacks();
        // After detach the player is released and any visibility tracker is destroyed.
        clear();
    }

    protected VastModel getVastModel() {
        return presenter.getModel();
    }

    @Override
    public void onUriReady(Uri uri) {
        vastPlayer.setUri(uri);
    }

    @Override
    public void onVideoProgressChanged(final long currentPositionMills, final long durationMillis) {

        // Ignores ticks with a negative position or no known duration, which would also make the
        // division below meaningless.
        if (currentPositionMills < 0 || durationMillis <= 0) {
            return;
        }

        final float progressCoefficient = (float) currentPositionMills / (float) durationMillis;
        final float quartileCoefficient = 4;
        // Truncated quarter index: at 30000 of 100000 ms the coefficient is 0.3, times 4 is 1.2,
        // truncated to 1, so firstQuartile is sent.
        final float quartile = (int) (progressCoefficient * quartileCoefficient);

        // Sent on every valid tick; storage decides which progress models are due at this
        // position.
        eventTracker.progress(currentPositionMills, durationMillis);

        // At the full duration the index is 4, so no quartile event is sent; completion comes from
        // proceed(Completed).
        if (quartile == 0) {
            eventTracker.start(currentPositionMills, durationMillis);
        } else if (quartile == 1) {
            eventTracker.firstQuartile(currentPositionMills, durationMillis);
        } else if (quartile == 2) {
            eventTracker.midPoint(currentPositionMills, durationMillis);
        } else if (quartile == 3) {
            eventTracker.thirdQuartile(currentPositionMills, durationMillis);
        }
    }

    @Override
    public void clear() {
        destroyVisibilityTracker();
        vastPlayer.release();
    }

    private void registerLifecycleCallbacks() {
        final Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        lifecycleCallbacks = new LifecycleForwarder(getLifecycleCallbacks());
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycleCallbacks() {
        final Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        // Removes whatever registerLifecycleCallbacks stored; if no activity was found on attach,
        // nothing was registered.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onViewVisible(View view) {
        vastPlayer.start();
    }

    @Override
    public void onViewInvisible(View view) {
        vastPlayer.pause();
    }

    @Override
    public void onVideoSizeChanged(final int videoWidth, final int videoHeight) {
        // Example: a 1920x1080 video gives a ratio of 0.5625.
        videoAspectRatio = videoHeight / (double) videoWidth;
        updateVideoSize();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the display metrics, so the fit is recomputed with the stored ratio.
        updateVideoSize();
    }

    private void updateVideoSize() {
        if (videoAspectRatio <= 0.0d) {
            return;
        }

        int width = getBaseWidth();
        int height = getBaseHeight();

        // Fits the video inside the base size while keeping its ratio. On a 1080x1920 base with
        // ratio 0.5625, 1080*0.5625 gives 607, which is below 1920, so the size becomes 1080x607.
        // On a 1920x1080 base with ratio 0.75, 1920*0.75 gives 1440, which exceeds 1080, so the
        // width becomes 1080/0.75 = 1440.
        if (height > (int) (width * videoAspectRatio)) {
            // limited by narrow width; restrict height
            height = (int) (width * videoAspectRatio);
        } else {
            // limited by short height; restrict width
            width = (int) (height / videoAspectRatio);
        }

        onAdjustVideoSurfaceSize(width, height);
    }

    protected abstract void onAdjustVideoSurfaceSize(int width, int height);

    /**
     * Defaults to the full display size; subclasses can override both methods to fit within a
     * smaller area.
     */
    protected int getBaseWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected int getBaseHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void proceed(VastPlayerState.Loading loading) {
        // do nothing
    }

    @Override
    public void proceed(VastPlayerState.Prepared prepared) {
        final VastModel vastModel = getVastModel();
        if (vastModel != null && vastModel.mediaModel != null) {
            // Exact millisecond comparison: any difference from the expected duration reports
            // error 202, but setup still continues.
            if (vastPlayer.getDuration() != vastModel.mediaModel.expectedDurationMillis) {
                eventTracker.error(202);
            }
        }

        // Any earlier tracker is removed first, so at most one tracker drives start and pause.
        destroyVisibilityTracker();

        visibilityTracker = ViewVisibilityTracker.from(BaseVastPlayerView.this,
                visibilityOptions, visibilityChecker);

        // Without a tracker nothing here calls start, so playback depends on some other caller.
        if (visibilityTracker == null) {
            return;
        }

        visibilityTracker.setListener(new VisibilityDeduplicator(BaseVastPlayerView.this));
    }

    @Override
    public void proceed(VastPlayerState.Playing playing) {
        // The first play reports an impression; later plays flagged as resuming report resume
        // instead.
        if (playing.resuming) {
            eventTracker.resume(vastPlayer.getCurrentPosition(), vastPlayer.getDuration());
        } else {
            eventTracker.impression(vastPlayer.getCurrentPosition(), vastPlayer.getDuration());
        }
    }

    @Override
    public void proceed(VastPlayerState.Paused paused) {
        eventTracker.pause(vastPlayer.getCurrentPosition(), vastPlayer.getDuration());
    }

    @Override
    public void proceed(VastPlayerState.Completed completed) {
        eventTracker.complete(vastPlayer.getCurrentPosition(), vastPlayer.getDuration());
    }

    @Override
    public void proceed(VastPlayerState.Error error) {
        eventTracker.error(100);
    }

    /**
     * The tracker is destroyed before its listener is cleared and the field is nulled, so no later
     * visibility callback reaches this view.
     */
    private void destroyVisibilityTracker() {
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker.setListener(null);
            visibilityTracker = null;
        }
    }

    /**
     * Application-wide callbacks fire for every activity, so this decides which activity events
     * belong to the activity hosting the view.
     */
    protected boolean isTargetActivity(Activity activity) {
        return activity == ContextUtils.getActivity(getContext());
    }

    /**
     * Hook for subclasses; the null default means the forwarder only manages the visibility
     * tracker.
     */
    protected Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return null;
    }

    @Override
    public final ViewGroup getPlayerView() {
        return this;
    }

    /**
     * Self-typed builder: T is the concrete builder returned by each setter through self(), and R
     * is the view that create() produces.
     */
    public abstract static class Builder<T extends Builder<T, R>, R extends BaseVastPlayerView> {

        private VastModel vastModel;
        private VastPlayer vastPlayer;
        private EventTracker eventTracker;

        protected Builder() {
        }

        public T setVastModel(VastModel vastModel) {
            this.vastModel = vastModel;
            return self();
        }

        public T setVastPlayer(VastPlayer vastPlayer) {
            this.vastPlayer = vastPlayer;
            return self();
        }

        public T setTracker(EventTracker tracker) {
            this.eventTracker = tracker;
            return self();
        }

        public R build(Context context) {

            // Returns null rather than throwing when the model, player or tracker is missing, or
            // when the model has no media.
            if (vastModel == null || vastPlayer == null || eventTracker == null) {
                return null;
            }

            if (vastModel.mediaModel == null) {
                return null;
            }

            return create(context, vastModel, vastPlayer, eventTracker);
        }

        protected abstract R create(Context context,
                                    VastModel vastModel,
                                    VastPlayer vastPlayer,
                                    EventTracker eventTracker);

        protected abstract T self();
    }

    /**
     * Passes resumed and paused events to the subclass delegate for any activity. For the hosting
     * activity only, it also resumes or stops the visibility tracker.
     */
    private class LifecycleForwarder extends ActivityLifecycleCallbacksAdapter {
        private final Application.ActivityLifecycleCallbacks delegate;

        private LifecycleForwarder(Application.ActivityLifecycleCallbacks delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (delegate != null) {
                delegate.onActivityResumed(activity);
            }

            if (!isTargetActivity(activity)) {
                return;
            }

            if (visibilityTracker != null) {
                visibilityTracker.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (delegate != null) {
                delegate.onActivityPaused(activity);
            }

            if (!isTargetActivity(activity)) {
                return;
            }

            if (visibilityTracker != null) {
                visibilityTracker.stop();
            }
        }

    }
}
