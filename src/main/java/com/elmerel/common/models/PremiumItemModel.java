/*
 * Pairs a button's text with the click listener to run for a premium offer entry.
 */
package com.elmerel.common.models;

import android.view.View;

public class PremiumItemModel {
    public String btn;
    public View.OnClickListener onClickListener;

    public PremiumItemModel(String btn, View.OnClickListener onClickListener) {
        this.btn = btn;
        this.onClickListener = onClickListener;
    }
}
