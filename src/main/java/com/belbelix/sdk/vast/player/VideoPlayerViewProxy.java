package com.belbelix.sdk.vast.player;

import android.view.ViewGroup;

/**
 * A view that plays a video ad and reports to a listener of type T.
 */
public interface VideoPlayerViewProxy<T> {
    void setListener(T listener);

    void clear();

    ViewGroup getPlayerView();
}
