package com.weltevex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.dictionary.Screens;
import com.weltevex.dialogs.ImageGameHelperDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The picture spelling game from its home tile: letters tapped into the spaces, points, the next question, the synced place. */
@RunWith(RobolectricTestRunner.class)
public class ImageGameActivityTest {

    /** Taps the first enabled letter tile that shows the text (the tutorial may have lifted it above the grid). */
    static boolean tap(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && view.isEnabled() && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void spelledWordScoresAndTheNextQuestionIsSynced() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        String mail = "ig" + System.nanoTime() + "@example.com";
        MyZoneActivityTest.logIn(mail);
        home.findViewById(R.id.choose_game_image_game).findViewById(R.id.choose_game_container).performClick();
        Activity game = Screens.follow();
        // Start pressed as a finger does: scrolled into sight, then touched at its middle.
        View start = game.findViewById(R.id.image_game_btn_start);
        start.requestRectangleOnScreen(new Rect(0, 0, start.getWidth(), start.getHeight()), true);
        Screens.idle(500);
        int[] at = new int[2];
        start.getLocationInWindow(at);
        float x = at[0] + start.getWidth() / 2f, y = at[1] + start.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Screens.idle(1000);
        assertEquals(View.GONE, start.getVisibility());
        // A longer word follows shorter ones on the same tiles.
        for (String word : new String[] {"cat", "dog", "house"}) {
            for (char letter : word.toCharArray()) {
                assertTrue(word, tap(game.getWindow().getDecorView(), String.valueOf(letter)));
                Screens.idle(500);
            }
            Screens.idle(2000);
            assertTrue(Screens.texts(game), Screens.texts(game).contains("Very good!"));
            // The word card's question is done: joker and bomb wait for the next one.
            assertFalse(word, game.findViewById(R.id.image_game_joker).isEnabled() || game.findViewById(R.id.image_game_bomb).isEnabled());
            game.findViewById(R.id.image_game_btn_next).performClick();
            Screens.idle(2000);
        }
        assertTrue(Screens.texts(game), Screens.texts(game).contains("4/5"));
        String place = Screens.server("POST", "/game/SyncImageGame", mail, "{\"CurrentCategory\":0,\"CurrentQuestion\":0,\"CurrentQuestionId\":0,\"Reset\":false}");
        assertTrue(place, place.contains("\"CurrentQuestion\":3"));
    }

    @Test
    public void jokerAndRemoveLettersCostTheirPriceAndAreRefusedWithoutTheCoins() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        home.findViewById(R.id.choose_game_image_game).findViewById(R.id.choose_game_container).performClick();
        Activity game = Screens.follow();
        int before = VirtualCurrencyManager.getInstance().getBalance();
        game.findViewById(R.id.image_game_bomb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_game_helper_dialog_ok).performClick();
        Screens.idle(1000);
        assertEquals(before - 10, VirtualCurrencyManager.getInstance().getBalance());
        // Removed tiles are off; the tiles still on hold every letter of the first word, "cat".
        ViewGroup tiles = game.findViewById(R.id.image_game_letters);
        String on = "";
        for (int i = 0; i < tiles.getChildCount(); i++) {
            on += tiles.getChildAt(i).isEnabled() ? ((TextView) tiles.getChildAt(i)).getText() : "";
        }
        assertTrue(on, on.length() < tiles.getChildCount() && on.contains("c") && on.contains("a") && on.contains("t"));
        game.findViewById(R.id.image_game_joker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_game_helper_dialog_ok).performClick();
        Screens.idle(1000);
        assertEquals(before - 30, VirtualCurrencyManager.getInstance().getBalance());

        // "Don't ask again" was left ticked: the next joker is charged at once, or refused for a short balance.
        VirtualCurrencyManager.getInstance().addCurrency(-VirtualCurrencyManager.getInstance().getBalance() + 5);
        game.findViewById(R.id.image_game_joker).performClick();
        Screens.idle(1000);
        assertEquals(5, VirtualCurrencyManager.getInstance().getBalance());
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof ImageGameHelperDialog));
    }

    @After
    public void forgetState() throws Exception {
        new MyZoneActivityTest().forgetState();
    }
}
