/*
 * Opens the launcher entry as a guest and checks the drawer's items, the back key with the drawer
 * open, an item click, and the effect of turning off ads. titles() reads the NavigationDrawerItem
 * titles from the adapter rather than from the rendered rows.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.elmerel.common.R;
import com.elmerel.common.models.NavigationDrawerItem;
import com.elmerel.common.modules.RemoveAdsPurchaseManager;
import com.elmerel.dictionary.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer: a guest's items from DrawerItems, filtered by login and ads; an item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    static List<String> titles(ListView drawer) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titles.add(((NavigationDrawerItem) drawer.getAdapter().getItem(i)).IconTitle);
        }
        return titles;
    }

    @Test
    public void drawerShowsTheGuestItemsAndOpensTheChosenScreen() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                SplashActivity.class.getName());
        ListView drawer = home.findViewById(R.id.left_drawer);
        List<String> items = titles(drawer);
        // A guest sees the log-in, ads and about items, but neither log-out nor password change.
        assertTrue(items.toString(), items.contains("Log In / Register") && items.contains("Remove Ads") && items.contains("About"));
        assertFalse(items.toString(), items.contains("Log Out") || items.contains("Change Password"));

        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open when back is
        // pressed.
        drawerLayout.openDrawer(drawer, false);
        home.onBackPressed();
        assertFalse("back with the drawer open only closes the drawer", home.isFinishing());

        // No row view is passed; the position is found by the item's title.
        drawer.performItemClick(null, items.indexOf("Settings"), 0);
        assertEquals(SettingsActivity.class, Screens.follow().getClass());

        RemoveAdsPurchaseManager.getInstance().setNoAds(true);
        // Gives the drawer time to refresh after the no-ads change, since the same ListView is
        // read again.
        Screens.idle(250);
        assertFalse(titles(drawer).contains("Remove Ads"));
    }
}
