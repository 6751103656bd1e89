package com.elmerel.common.models;

/**
 * The title and subtitle a screen shows in its toolbar.
 */
public class ActivityTitles {
    public String title;
    public String subTitle;

    public ActivityTitles(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }
}
