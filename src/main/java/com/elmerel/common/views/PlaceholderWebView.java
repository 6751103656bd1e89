package com.elmerel.common.views;

import android.webkit.WebView;

/**
 * A placeholder WebView; constructing it with a null context fails.
 */
public class PlaceholderWebView extends WebView
{
    /**
     * Protected, so only subclasses or this package can call it.
     */
    protected PlaceholderWebView()
    {
        super(null);
    }
}
