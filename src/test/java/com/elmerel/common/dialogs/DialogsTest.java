/*
 * Tests the dialogs the app raises as a user moves through it. Each dialog is found through
 * ShadowDialog's latest dialog or the fragment manager, then checked by the intent it starts or
 * the coins it grants. nextStarted pops the shadow application's queue of started activities, so
 * each call takes the next intent and removes it. The tests share the app's singletons, such as
 * server settings, app state and the currency manager, and set the values they need before acting.
 */
package com.elmerel.common.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.elmerel.common.R;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.dictionary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs the app shows from its flows: what's new, upgrade, tutorial, rate us and share. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newVersionShowsWhatsNewAndAnOlderOneMustUpgrade() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                SplashActivity.class.getName());
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhatsNewDialog);

        // With the latest version raised to 2, the screen opened next, here the one behind the
        // contact tile, must show the upgrade dialog.
        BritannicaAppliction.getInstance().serverSettings.Config_Latest_App_Version = "2";
        home.findViewById(R.id.live_tile_contact_us).performClick();
        Activity next = Screens.follow();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof UpgradeDialog);
        upgrade.findViewById(R.id.upgrade_button).performClick();
        Screens.idle(250);
        // The upgrade button must open the store page for the app's package and finish the screen
        // that showed it.
        assertEquals(Uri.parse("market://details?id=" + next.getPackageName()), nextStarted().getData());
        assertTrue(next.isFinishing());
    }

    @Test
    public void tutorialLinkOpensTheTutorialOnHome() throws Exception {
        FragmentActivity home = (FragmentActivity) Screens.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://dictionary.example/Dialogs/ShareTutorial")), SplashActivity.class.getName());
        DialogFragment tutorial = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(tutorial instanceof TutorialDialog && tutorial.getDialog().isShowing());
        // Three taps on next walk through the tutorial and close it, after which the fragment is
        // no longer added.
        for (int tap = 0; tap < 3; tap++) {
            tutorial.getView().findViewById(R.id.share_tutorial_next).performClick();
        }
        Screens.idle(250);
        assertFalse(tutorial.isAdded());
    }

    @Test
    public void rateUsAfterEnoughGamesAndSharingGiveCoins() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                SplashActivity.class.getName());
        // The last score is set to the configured threshold so the score condition holds; the
        // first Config_rate_every_x_games calls must return false and the next one true, so with a
        // setting of 3, calls one to three are false and the fourth is true.
        AppState.getInstance().lastQuizScore = BritannicaAppliction.getInstance().serverSettings.Config_score_for_rate;
        int games = BritannicaAppliction.getInstance().serverSettings.Config_rate_every_x_games;
        for (int game = 0; game < games; game++) {
            assertFalse(RateUsDialog.showIfEligible(home, "vocab", () -> { }));
        }
        assertTrue(RateUsDialog.showIfEligible(home, "vocab", () -> { }));
        // The expected balance is taken before the tap: rating opens the store page and adds the
        // configured rate reward.
        int coins = VirtualCurrencyManager.getInstance().getBalance() + BritannicaAppliction.getInstance().serverSettings.Config_rate_reward;
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_us_dialog_rate).performClick();
        assertTrue(nextStarted().getDataString().endsWith("details?id=" + home.getPackageName()));
        assertEquals(coins, VirtualCurrencyManager.getInstance().getBalance());
        // Once the user has rated, the dialog is not offered again.
        assertFalse(RateUsDialog.showIfEligible(home, "vocab", () -> { }));

        new ShareAppDialog(home).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareBtn).performClick();
        Screens.idle(500);
        // Sharing starts a chooser and adds the share reward on top of the rate reward.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertEquals(coins + BritannicaAppliction.getInstance().serverSettings.Config_coins_for_share_app, VirtualCurrencyManager.getInstance().getBalance());
    }
}
