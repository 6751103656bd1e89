/*
 * Decides which current states allow each public VastPlayer command by testing the state's
 * concrete class. Volume and position are allowed in the six states from Idle through Completed.
 * Duration, seek and start need at least Prepared, pause needs Playing, Paused or Completed, and
 * prepare needs Loading.
 */
package com.belbelix.sdk.vast.player;

class VastPlayerStateChecker {

  private static boolean isIdle(VastPlayerState state) {
    return state instanceof VastPlayerState.Idle;
  }

  private static boolean isLoading(VastPlayerState state) {
    return state instanceof VastPlayerState.Loading;
  }

  private static boolean isPrepared(VastPlayerState state) {
    return state instanceof VastPlayerState.Prepared;
  }

  private static boolean isPlaying(VastPlayerState state) {
    return state instanceof VastPlayerState.Playing;
  }

  static boolean isPaused(VastPlayerState state) {
    return state instanceof VastPlayerState.Paused;
  }

  private static boolean isCompleted(VastPlayerState state) {
    return state instanceof VastPlayerState.Completed;
  }

  /**
   * Error and End match none of the checks, so every method here returns false for them.
   */
  boolean canSetVolume(VastPlayerState state) {
    return isIdle(state)
        || isLoading(state)
        || isPrepared(state)
        || isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  boolean canGetPosition(VastPlayerState state) {
    return isIdle(state)
        || isLoading(state)
        || isPrepared(state)
        || isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  boolean canGetDuration(VastPlayerState state) {
    return isPrepared(state)
        || isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  boolean canSeek(VastPlayerState state) {
    return isPrepared(state)
        || isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  boolean canStart(VastPlayerState state) {
    return isPrepared(state)
        || isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  boolean canPause(VastPlayerState state) {
    return isPlaying(state)
        || isPaused(state)
        || isCompleted(state);
  }

  /**
   * Only Loading, entered by setUri, permits preparing; once onVideoPrepared sets Prepared,
   * further prepare calls are ignored.
   */
  boolean canPrepare(VastPlayerState state) {
    return isLoading(state);
  }
}
