/*
 * Collects optional size, margin and rule values and turns them into one
 * RelativeLayout.LayoutParams in build(). Width and height are required, while margins and rules
 * are applied only if they were set. The two rule collections are created lazily by the first
 * matching addRule call.
 */
package com.belbelix.sdk.vast.player.ui;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class that is responsible for building a proper {@link RelativeLayout.LayoutParams}.
 */
public class RelativeLayoutParams {

    private Integer width;
    private Integer height;

    private Integer leftMargin;
    private Integer rightMargin;
    private Integer topMargin;
    private Integer bottomMargin;
    /**
     * Rules added without an anchor value; duplicates collapse because this is a set.
     */
    private Set<Integer> rules;
    /**
     * Rules with an anchor value; adding the same rule again replaces its earlier value.
     */
    private Map<Integer, Integer> rulesWithValues;

    public RelativeLayoutParams setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public RelativeLayoutParams setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public RelativeLayoutParams setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public RelativeLayoutParams setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public RelativeLayoutParams setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public RelativeLayoutParams setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public RelativeLayoutParams addRule(Integer rule) {
        if (rules == null) {
            rules = new HashSet<>();
        }
        rules.add(rule);
        return this;
    }

    /**
     * A HashMap with Integer keys is kept on purpose, and lint would otherwise suggest
     * SparseArray.
     */
    @SuppressLint("UseSparseArrays")
    public RelativeLayoutParams addRule(Integer rule, int value) {
        if (rulesWithValues == null) {
            rulesWithValues = new HashMap<>();
        }
        rulesWithValues.put(rule, value);
        return this;
    }

    /**
     * @return the valid {@link RelativeLayout.LayoutParams}
     * @throws IllegalArgumentException in case that mandatory parameters are missing
     */
    public RelativeLayout.LayoutParams build() {

        if (width == null) {
            throw new IllegalArgumentException("width");
        }

        if (height == null) {
            throw new IllegalArgumentException("height");
        }

        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(width, height);


        final Set<Integer> rules = this.rules;

        // Rules without a value are applied before rules with one, so if a rule appears in both,
        // the valued call runs last and its value is the one kept.
        if (rules != null && !rules.isEmpty()) {
            for (final Integer rule : rules) {
                layoutParams.addRule(rule);
            }
        }

        final Map<Integer, Integer> rulesWithValues = this.rulesWithValues;

        if (rulesWithValues != null && !rulesWithValues.isEmpty()) {
            for (final Map.Entry<Integer, Integer> rule : rulesWithValues.entrySet()) {
                layoutParams.addRule(rule.getKey(), rule.getValue());
            }
        }

        // Each margin is written only when set; unset margins keep the LayoutParams default of 0.
        if (leftMargin != null) {
            layoutParams.leftMargin = leftMargin;
        }

        if (rightMargin != null) {
            layoutParams.rightMargin = rightMargin;
        }

        if (topMargin != null) {
            layoutParams.topMargin = topMargin;
        }

        if (bottomMargin != null) {
            layoutParams.bottomMargin = bottomMargin;
        }

        return layoutParams;
    }
}
