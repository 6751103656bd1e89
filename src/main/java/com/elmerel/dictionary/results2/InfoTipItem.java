package com.elmerel.dictionary.results2;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A tip row of the results list, shown with the layout layoutId. The text icon is shown when set,
 * otherwise drawableIcon.
 */
public class InfoTipItem {

    public int layoutId;
    public CharSequence title;
    public CharSequence text;
    public String icon;
    public Drawable drawableIcon;
    public View.OnClickListener listener;

    public InfoTipItem(int layoutId, CharSequence title, CharSequence text, String icon, Drawable drawableIcon, View.OnClickListener listener) {
        this.layoutId = layoutId;
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.drawableIcon = drawableIcon;
        this.listener = listener;
    }
}
