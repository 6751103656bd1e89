/*
 * Builds the media player that VastPlayer drives, preferring the ExoPlayer-backed implementation
 * and falling back to the MediaPlayer-backed one when the first factory returns null. Whichever is
 * chosen is wrapped in a delegating controller that forwards every call unchanged. The exception
 * is the playback listener it installs, which re-posts each callback onto the main thread's
 * looper. Callers therefore receive prepared, completed, size and error events on the main thread,
 * one message later than the underlying player raised them.
 */
package com.belbelix.sdk.vast.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.belbelix.sdk.vast.player.exoplayer.ExoPlayerFactory;
import com.belbelix.sdk.vast.player.playback.MediaPlayerFactory;
import com.belbelix.sdk.vast.util.VASTLog;

class PlayerFactory {

  private final Context appContext;

  PlayerFactory(Context context) {
    // Only the application context is kept, so the factory holds no reference to an Activity or
    // other short-lived context passed in.
    appContext = context.getApplicationContext();
  }

  MediaPlayerController createPlayer() {
    return new DelegatingMediaPlayer(createBestPlayer(appContext));
  }

  /**
   * A null from ExoPlayerFactory is the signal that ExoPlayer cannot be used; the MediaPlayer
   * result is returned as is, without a further null check.
   */
  private static MediaPlayerController createBestPlayer(Context context) {
    MediaPlayerController player = ExoPlayerFactory.createPlayer(context);
    if (player != null) {
      VASTLog.d("Proceeding with [ExoPlayer]");
      return player;
    }

    VASTLog.d("[ExoPlayer] is not available. Proceeding with [MediaPlayer]");
    return MediaPlayerFactory.createPlayer(context);
  }

  private static class DelegatingMediaPlayer implements MediaPlayerController {

    private final MediaPlayerController delegate;

    private DelegatingMediaPlayer(MediaPlayerController delegate) {
      this.delegate = delegate;
    }

    @Override
    public void setSurface(Surface surface) {
      delegate.setSurface(surface);
    }

    @Override
    public void setVolume(float volume) {
      delegate.setVolume(volume);
    }

    @Override
    public float getVolume() {
      return delegate.getVolume();
    }

    @Override
    public void setUri(Uri uri) {
      delegate.setUri(uri);
    }

    @Override
    public void prepareAsync() {
      delegate.prepareAsync();
    }

    @Override
    public void start() {
      delegate.start();
    }

    @Override
    public void pause() {
      delegate.pause();
    }

    @Override
    public void seekTo(long millis) {
      delegate.seekTo(millis);
    }

    @Override
    public void release() {
      delegate.release();
    }

    @Override
    public void reset() {
      delegate.reset();
    }

    @Override
    public long getCurrentPosition() {
      return delegate.getCurrentPosition();
    }

    @Override
    public long getDuration() {
      return delegate.getDuration();
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
      // Each call wraps the new listener in a fresh main-looper Handler, so events arrive
      // asynchronously on the main thread whichever thread the delegate reports from.
      delegate.setPlaybackListener(new MainThreadListener(listener, new Handler(Looper.getMainLooper())));
    }

    private static class MainThreadListener implements PlaybackListener {

      private final PlaybackListener listener;
      private final Handler handler;

      private MainThreadListener(PlaybackListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
      }

      @Override
      public void onVideoPrepared() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onVideoPrepared();
          }
        });
      }

      @Override
      public void onPlaybackCompleted() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onPlaybackCompleted();
          }
        });
      }

      @Override
      public void onVideoSizeChanged(final int videoWidth, final int videoHeight) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onVideoSizeChanged(videoWidth, videoHeight);
          }
        });
      }

      @Override
      public void onError(final PlayerException exception) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onError(exception);
          }
        });
      }
    }
  }
}
