/*
 * Drives the contact form opened from the home tile. A send with a bad address is refused with an
 * error dialog. A valid send delivers a mail to the server's outbox, shows a confirmation, and
 * finishing that dialog closes the screen with RESULT_OK.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.dictionary.Screens;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Contact us from the home screen's tile: a bad address is refused; a message reaches the server's outbox. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void messageFromTheHomeTileIsSent() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                SplashActivity.class.getName());
        home.findViewById(R.id.live_tile_contact_us).performClick();
        Activity contact = Screens.follow();
        ((EditText) contact.findViewById(R.id.contact_us_email)).setText("no address");
        ((EditText) contact.findViewById(R.id.contact_us_subject)).setText("Sound");
        ((EditText) contact.findViewById(R.id.contact_us_content)).setText("No sound in the game");
        // With an invalid address the send is refused, and the latest dialog shows the not-valid
        // message.
        contact.findViewById(R.id.sendMailButton).performClick();
        assertEquals(contact.getString(R.string.msg_email_not_valid), message(ShadowDialog.getLatestDialog()));

        // A unique sender address lets the test find its own message among everything in the
        // shared outbox.
        String mail = "contact" + System.nanoTime() + "@example.com";
        ((EditText) contact.findViewById(R.id.contact_us_email)).setText(mail);
        contact.findViewById(R.id.sendMailButton).performClick();
        // Waits up to 20 rounds of 250 ms while the newest dialog is still an ErrorDialog, as the
        // one from the refused send is.
        for (int wait = 0; wait < 20 && ShadowDialog.getLatestDialog() instanceof ErrorDialog; wait++) {
            Screens.idle(250);
        }
        String sent = LocalServer.outbox.stream().filter(m -> m.startsWith("From: " + mail)).findFirst().orElse("");
        // The mail holds the subject after a fixed topic label and ends with the message text.
        assertTrue(sent, sent.contains("Technical question or issues : Sound") && sent.endsWith("No sound in the game"));

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(contact.getString(R.string.contact_us_message_sent_dialog_message), message(done));
        ViewGroup buttons = done.findViewById(R.id.btnsLayout);
        // The last button in the row closes the dialog, and the screen finishes with RESULT_OK.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertTrue(contact.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(contact).getResultCode());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.msgTextView)).getText().toString();
    }
}
