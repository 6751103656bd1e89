package com.belbelix.sdk.mediation;

/**
 * How much of a view must show to count as visible, in percent of its area.
 */
public class VisibilityOptions {

    final int percent;

    public VisibilityOptions(int percent) {
        this.percent = percent;
    }
}
