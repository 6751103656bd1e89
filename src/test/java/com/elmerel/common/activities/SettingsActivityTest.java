/*
 * Robolectric tests that drive the settings screen through its preference fragment. They tap
 * switches, the language list, the About entries, the website entry and the drawer's share item.
 * Each tap is checked by the preference it stores, the intent the app starts or the text the next
 * screen shows. The language test changes the app's language and the static drawer items, so the
 * After method clears that list before the next test.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.Screens;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Settings: switches and the language take effect; the About entries open the info screens, and the drawer shares the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Opens settings with only the barTitle extra; switchesAndLanguageTakeEffect uses
     * settingsAboveHome instead because it needs the screen not to be the task root.
     */
    static Activity settings() throws Exception {
        return Screens.open(new Intent().putExtra("barTitle", "Settings"), SettingsActivity.class.getName());
    }

    /** Taps the preference with the key in that string resource and follows the screen it opens. */
    static Activity tap(Activity settings, int key) throws Exception {
        // The fragment is looked up anew on each call, so any activity hosting the preference
        // fragment in settings_frame can be passed; another activity makes the casts or lookups
        // throw.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) settings)
                .getSupportFragmentManager().findFragmentById(R.id.settings_frame);
        // performClick runs the preference's own click handling as a tap would; findPreference
        // returns null for an unknown key, so a wrong resource id fails here with a
        // NullPointerException.
        fragment.findPreference(settings.getString(key)).performClick();
        Screens.idle(250);
        // follow is called even for switches, which open no screen; callers that tap a switch
        // ignore the result.
        return Screens.follow();
    }

    /** Opens the settings screen as the app does above the home screen: not the task root. */
    static Activity settingsAboveHome(Intent intent) {
        // create runs before the shadow flag is set so the activity exists; the lifecycle then
        // goes on from start, so later callbacks see isTaskRoot as false.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).create();
        Shadows.shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void switchesAndLanguageTakeEffect() throws Exception {
        // Home is opened first and paused so that settings sits above it, and home can later be
        // resumed to see the new language.
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        AccountsTest.pause(home);
        Activity settings = settingsAboveHome(new Intent().putExtra("barTitle", "Settings"));
        // One tap must turn each switch off; the notification check reads the stored value with
        // default true, so it passes only if false was written.
        tap(settings, R.string.PREF_SOUND);
        assertFalse(Utilities.isSoundEnabled());
        tap(settings, R.string.PREF_WOTD_NOTIF);
        assertFalse(SharedPrefsHelper.getBoolean(settings.getString(R.string.PREF_WOTD_NOTIF), true));

        tap(settings, R.string.PREF_LANGUAGE);
        // The list preference shows its choices in a DialogFragment under the support library's
        // fixed tag; position 1 is the choice the locale check below expects to be Spanish, "es".
        AlertDialog languages = (AlertDialog) ((DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG")).getDialog();
        languages.getListView().performItemClick(null, 1, 1);
        Screens.idle(250);
        // Choosing a language finishes settings and starts it again; the restart intent is popped
        // from the shadow application's queue of started activities.
        assertTrue(settings.isFinishing());
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted settings is built above home again; it already has the Spanish locale and
        // finishes itself after the idle.
        Activity restarted = settingsAboveHome(restart);
        assertEquals("es", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Screens.idle(250);
        assertTrue(restarted.isFinishing());

        // Resuming the paused home must make the app replace it with a new instance of the same
        // class whose strings, drawer and nav bar are in Spanish.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Screens.idle(250);
        Activity recreated = BritannicaAppliction.getInstance().getCurrentActivity();
        assertNotSame(home, recreated);
        assertEquals(home.getClass(), recreated.getClass());
        assertEquals("Ajustes", recreated.getString(R.string.SettingsActivityTitle));
        List<String> drawer = BaseActivityTest.titles(recreated.findViewById(R.id.left_drawer));
        assertTrue(drawer.toString(), drawer.contains("Ajustes"));
        assertEquals("Aprender", ((TextView) recreated.findViewById(R.id.navbar_learn)).getText().toString());
    }

    /** The drawer's items are a static list that outlives a test: the next test loads them again, in English. */
    @After
    public void forgetDrawerItems() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails every
        // test of this class at teardown.
        Field items = BaseActivity.class.getDeclaredField("drawerItemsAll");
        items.setAccessible(true);
        items.set(null, null);
    }

    @Test
    public void aboutEntriesOpenTheInfoScreens() throws Exception {
        // The About, terms and privacy entries each open a screen; the about text must also carry
        // the version string "version 1.0".
        Activity settings = settings();
        String about = Screens.texts(tap(settings, R.string.PREF_ABOUT));
        assertTrue(about, about.contains(settings.getString(R.string.about_us_text)) && about.contains("version 1.0"));
        String terms = Screens.texts(tap(settings, R.string.PREF_TOS));
        assertTrue(terms, terms.contains(settings.getString(R.string.tos_text)));
        // The privacy WebView must have loaded the localized privacy URL; its path after the local
        // server's base URL is then fetched directly to check the page served.
        WebView privacy = tap(settings, R.string.PREF_PRIVACY_POLICY).findViewById(R.id.webview);
        assertEquals(Utilities.getLocalizeConsts().getPrivacyPolicyUrl(), Shadows.shadowOf(privacy).getLastLoadedUrl());
        assertTrue(Screens.server("GET", Shadows.shadowOf(privacy).getLastLoadedUrl().replace(localserver.LocalServer.BASE_URL, ""), null, null).contains("Privacy Policy"));

        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((FragmentActivity) settings)
                .getSupportFragmentManager().findFragmentById(R.id.settings_frame);
        // The website entry opens no screen to follow, so its intent is read from the
        // started-activity queue; the URL must be the local website address followed by a query
        // string.
        fragment.findPreference(settings.getString(R.string.PREF_GO_TO_WEBSITE)).performClick();
        Intent website = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertTrue(website.getDataString(), website.getDataString().startsWith(Utilities.getLocalizeConsts().getLocalWebsiteURL() + "?"));

        ListView drawer = settings.findViewById(R.id.left_drawer);
        // The share row is found by its English title; the app starts a wrapping intent whose
        // EXTRA_INTENT holds the ACTION_SEND with the share text.
        drawer.performItemClick(null, BaseActivityTest.titles(drawer).indexOf("Share the App"), 0);
        Intent share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(settings.getString(R.string.share_body), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
