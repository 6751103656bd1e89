/*
 * Tests link routing by opening each app link as a VIEW intent through the splash and comparing
 * the simple class name of the screen reached, so screens from any package match. All links run in
 * one test on the same app state. The dialog and ad state they leave are checked after the loop,
 * and the dictionary link comes last and is checked by the text it shows.
 */
package com.elmerel.common.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each web link of the app, opened from another app, reaches its screen (a guest's personal links ask to log in first). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * Each path is appended to the same host, so it must begin with a slash.
     */
    static Activity open(String path) throws Exception {
        return Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://dictionary.example" + path)), SplashActivity.class.getName());
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        SharedPrefsHelper.putInt("PREF_POP_UP_LOAD_COUNTER_KEY", 99); // the start-up log-in offer is used up
        String[][] links = {
                {"/GameList/QuickQuizes?category=2", "QuickQuizesMetaActivity"}, {"/GameList/QuickQuizes/20", "MultiChoiceActivity"},
                {"/GameList/Games", "QuizGameActivtiy"}, {"/GameList/Games/5", "MultiChoiceActivity"},
                {"/GameList/Vocabulary", "WordListMetaDataActivity"}, {"/en/GameList/Vocabulary/1/flashcard", "QuizTabActivity"},
                {"/MyZone/user", "LoginDialogActivity"}, {"/Purchase/Words", "LoginDialogActivity"},
                {"/GameList/ImageGames?free_coins=5", "ImageGameActivity"}, {"/Dialogs/ShareTutorial", "HomeActivity"},
                {"/RemoveAds", "HomeActivity"}, {"/info/aboutus", "AboutUsActivity"}, {"/info/termsofuse", "TOSActivity"},
                {"/info/contactus", "ContactUsActivity"}, {"/Premium", "HomeActivity"}};
        for (String[] link : links) {
            // The path is the assertion message, so a failure names the link.
            assertEquals(link[0], link[1], open(link[0]).getClass().getSimpleName());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumPromptDialog);
        // No link buys anything, so ads are still shown after /RemoveAds and /Premium.
        assertTrue(Utilities.shouldShowAds());

        String shown = Screens.texts(open("/en/house"));
        // A word path must open the dictionary showing its translation, here "casa" for house.
        assertTrue(shown, shown.contains("casa"));
    }
}
