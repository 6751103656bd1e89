/*
 * Holds one currency purchase choice: an image resource id, a coin amount, button text and the
 * listener run on click.
 */
package com.elmerel.common.models;

import android.view.View;

public class PurchaseCurrencyItemModel {
    public int imageSrc;
    public int coins;
    public String btn;
    public View.OnClickListener onClickListener;

    public PurchaseCurrencyItemModel(int imageSrc, int coins, String btn, View.OnClickListener onClickListener) {
        this.imageSrc = imageSrc;
        this.coins = coins;
        this.btn = btn;
        this.onClickListener = onClickListener;
    }
}
