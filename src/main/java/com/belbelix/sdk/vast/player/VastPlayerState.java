/*
 * Models the player's lifecycle as objects that dispatch themselves: calling accept on a state
 * invokes the listener's proceed overload for that exact subclass, so a listener can react per
 * state without instanceof checks. Idle and End have empty bodies, so moving into them tells the
 * listener nothing.
 */
package com.belbelix.sdk.vast.player;

/**
 * The states of VastPlayer. Each one hands itself to the matching proceed method of a listener;
 * Idle and End have none.
 */
public abstract class VastPlayerState {

    /**
     * Package-private, so only code in this package can make a state notify a listener.
     */
    abstract void accept(VastPlayer.StateChangeListener listener);

    public static class Idle extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
        }
    }

    public static class Loading extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class Prepared extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class Playing extends VastPlayerState {
        /**
         * True when playback resumed from a pause.
         */
        public final boolean resuming;

        /**
         * For example, new Playing(true).accept(listener) calls proceed(Playing) with resuming
         * true, which lets the listener tell a resume from a first start.
         */
        public Playing(boolean resuming) {
            this.resuming = resuming;
        }

        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class Paused extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class Completed extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class Error extends VastPlayerState {
        /**
         * The VAST error code.
         */
        public final int code;

        /**
         * The code travels with the state, so proceed(Error) reads it from the object it receives.
         */
        public Error(int code) {
            this.code = code;
        }

        @Override
        void accept(VastPlayer.StateChangeListener listener) {
            listener.proceed(this);
        }
    }

    public static class End extends VastPlayerState {
        @Override
        void accept(VastPlayer.StateChangeListener listener) {
        }
    }
}
