/*
 * Describes one navigation drawer entry: its text, its title, the activity it targets and whether
 * it is emphasized.
 */
package com.elmerel.common.models;

import com.elmerel.common.games.UiEnums;

public class NavigationDrawerItem
{
    public String IconText;
    public String IconTitle;
    public UiEnums.ActivityTarget ActivityEnum;
    public boolean IsEmphasized;

    public NavigationDrawerItem()
    {
        this.IconText = "";
        this.IconTitle = "";
    }

    public NavigationDrawerItem(String iconText, String iconTitle, UiEnums.ActivityTarget activityEnum, String isEmphasized)
    {
        this.IconText = iconText;
        this.IconTitle = iconTitle;
        ActivityEnum = activityEnum;
        // The flag arrives as text: null gives false, and Boolean.valueOf treats only "true", in
        // any case, as true.
        this.IsEmphasized = (isEmphasized == null ? false : Boolean.valueOf(isEmphasized));
    }


}
