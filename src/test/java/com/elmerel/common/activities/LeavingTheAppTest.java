package com.elmerel.common.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.elmerel.common.models.UserDetails;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.LoginHelper;
import com.weltevex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The state the user leaves the app in is the one a new process starts from. A class of its own (its own JVM), so the only started screen is the one left. */
@RunWith(RobolectricTestRunner.class)
public class LeavingTheAppTest {

    @Test
    public void aUserWhoLeavesTheAppIsStillLoggedInWhenItsProcessComesBack() throws Exception {
        localserver.LocalServer.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        String mail = "leave" + System.nanoTime() + "@example.com";
        AppState.getInstance().setUserDetails(new UserDetails(mail, "", LoginHelper.encodeCredentials(mail, "secret1")), true);

        // From Android 9 on, the system saves a screen's state after stopping it.
        home.pause().stop().saveInstanceState(new Bundle());
        // The process ends; a new one starts with the app's statics as they were first.
        String[] fields = {"instance", "_IsFirstRunAfterUpgrade", "bLoadStateFromCache"};
        Object[] values = {null, false, true};
        for (int i = 0; i < fields.length; i++) {
            java.lang.reflect.Field field = AppState.class.getDeclaredField(fields[i]);
            field.setAccessible(true);
            field.set(null, values[i]);
        }

        assertTrue(AppState.getInstance().getUserDetails().isLoggedInUser());
    }
}
