/*
 * Exercises the account flows end to end against the local server: registration, e-mail log-in,
 * log-in from a personal link, cancelling a Facebook log-in, log-out, and changing or resetting
 * the password. The helpers open screens by class name through Screens, follow the screen each
 * click starts, and pause the previous screen as the system would. until() gives the app time for
 * asynchronous server replies but never fails on its own, so each test asserts the condition again
 * afterwards. Accounts are made straight on the server with register(), or also stored on the
 * device with loggedIn(). A fresh address for each test instance keeps them apart, since the
 * server refuses an address it already has.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elmerel.common.R;
import com.elmerel.common.models.NavigationDrawerItem;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.dictionary.Screens;
import com.weltevex.activities.QuizTabActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Accounts: register, log in (e-mail, Facebook), log out, change and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * nanoTime makes the address unique for each test instance; a taken address is refused at
     * registration, as registrationRejectsABadMailMismatchedPasswordsAndATakenMail shows.
     */
    private final String mail = "user" + System.nanoTime() + "@example.com";

    /** The app's state outlives a test in this JVM: each test starts as a guest. */
    @Before
    public void startAsGuest() {
        AppState.getInstance().getUserDetails().ClearAuthorization();
    }

    static Activity home() throws Exception {
        return Screens.open(new Intent(), "com.weltevex.activities.HomeActivity");
    }

    /** Taps the drawer item with the given title and follows the screen it opens. */
    public static Activity drawer(Activity screen, String title) throws Exception {
        ListView items = screen.findViewById(R.id.left_drawer);
        for (int i = 0; i < items.getCount(); i++) {
            // Titles must match exactly, so the names passed to drawer() have to equal the drawer
            // labels.
            if (((NavigationDrawerItem) items.getItemAtPosition(i)).IconTitle.equals(title)) {
                // performItemClick needs a row view, so the adapter builds one; the position is
                // passed both as position and as id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                // The click starts the item's screen, which Screens.follow() then creates and
                // returns.
                return Screens.follow();
            }
        }
        // An AssertionError, so a missing item counts as a test failure rather than an error.
        throw new AssertionError(title + " is not in the drawer");
    }

    /** The system pauses a screen when the next one comes up. */
    static void pause(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    /** Lets the app run until the condition holds (at most about 25 s of app time). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Stops quietly after 100 rounds of 250 ms, so callers must check the condition
        // themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.idle(250);
        }
    }

    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String dialog(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Makes an account on the server; the HTTP status. */
    static int register(String mail) throws Exception {
        // Makes sure the server is running before the request is sent.
        LocalServer.start();
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalServer.BASE_URL + "/drupal/user").openConnection();
        // Turning on output makes HttpURLConnection send a POST, with the JSON account as its
        // body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"name\":\"" + mail + "\",\"mail\":\"" + mail + "\",\"pass\":\"secret1\"}").getBytes());
        return connection.getResponseCode();
    }

    /** The server's answer to a log-in with these credentials: 200 or 403. */
    static int logIn(String mail, String pass) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalServer.BASE_URL + "/drupal/restws/session/token").openConnection();
        // Basic authorization built by the app's encodeCredentials, the same string the app stores
        // as its auth token after a log-in.
        connection.setRequestProperty("Authorization", "Basic " + LoginHelper.encodeCredentials(mail, pass));
        return connection.getResponseCode();
    }

    /** Opens the e-mail log-in from the screen (pausing it, as the system does) and submits the mail and password; the log-in screen. */
    public static Activity logInByMail(Activity from, String mail, String pass) throws Exception {
        from.findViewById(R.id.img_btn_morfix_login).performClick();
        // The previous screen is paused before following, as the system pauses it when the next
        // screen comes up.
        pause(from);
        Activity login = Screens.follow();
        fill(login, R.id.login_drupal_user, mail);
        fill(login, R.id.login_drupal_pass, pass);
        login.findViewById(R.id.loginToDrupalBtn).performClick();
        return login;
    }

    /** An account made on the server, logged in on this device. */
    void loggedIn() throws Exception {
        assertEquals(201, register(mail));
        // Stores the credentials on the device directly, without going through the log-in screens.
        LoginHelper.saveLoginData(false, new JSONObject().put("user", mail).put("pass", "secret1"), false);
    }

    @Test
    public void registerFromTheDrawerLogsInAndWelcomes() throws Exception {
        Activity home = home();
        Activity preRegister = drawer(home, "Log In / Register");
        pause(home);
        preRegister.findViewById(R.id.img_btn_morfix_register).performClick();
        pause(preRegister);
        Activity registration = Screens.follow();
        fill(registration, R.id.reg_email, mail);
        fill(registration, R.id.reg_password, "secret1");
        fill(registration, R.id.reg_password_confirm, "secret1");
        registration.findViewById(R.id.btnRegister).performClick();
        // Registration waits for the server, so the test waits until the screen finishes.
        until(registration::isFinishing);

        assertTrue(registration.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(registration).getResultCode());
        // The stored token is the encoded mail and password, so registering also logs the user in.
        assertEquals(LoginHelper.encodeCredentials(mail, "secret1"), LoginHelper.loadCredentials().getAuthToken());
        // Resumed after the registration result, the pre-register screen finishes itself; home is
        // resumed last and shows the post-registration dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(preRegister);
        until(preRegister::isFinishing);
        assertTrue(preRegister.isFinishing());
        pause(preRegister);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals(home.getString(R.string.post_registration_dialog_title), dialog(R.id.titleTextView));
    }

    @Test
    public void registrationRejectsABadMailMismatchedPasswordsAndATakenMail() throws Exception {
        Activity registration = Screens.open(new Intent(), RegistrationActivity.class.getName());
        fill(registration, R.id.reg_email, "not-a-mail");
        fill(registration, R.id.reg_password, "secret1");
        fill(registration, R.id.reg_password_confirm, "secret1");
        registration.findViewById(R.id.btnRegister).performClick();
        // The check runs right after the click, with no waiting, so a bad address is refused on
        // the device before any request; the same holds for mismatched passwords below.
        assertEquals(registration.getString(R.string.msg_email_not_valid), shown(registration, R.id.msgLabel));

        fill(registration, R.id.reg_email, mail);
        fill(registration, R.id.reg_password_confirm, "secret2");
        registration.findViewById(R.id.btnRegister).performClick();
        assertEquals(registration.getString(R.string.msg_passwords_dont_match), shown(registration, R.id.msgLabel));

        // Registering on the server first turns the app's own attempt into a duplicate; that
        // message depends on the server's reply, so the test waits for the label to appear.
        assertEquals(201, register(mail));
        fill(registration, R.id.reg_password_confirm, "secret1");
        registration.findViewById(R.id.btnRegister).performClick();
        until(() -> registration.findViewById(R.id.msgLabel).getVisibility() == View.VISIBLE);
        assertEquals(registration.getString(R.string.registration_response_duplicate_user_msg), shown(registration, R.id.msgLabel));
    }

    @Test
    public void logInWithEmailAfterAWrongPassword() throws Exception {
        Activity preRegister = drawer(home(), "Log In / Register");
        assertEquals(201, register(mail));
        Activity login = logInByMail(preRegister, mail, "wrong");
        // The failure message depends on the server's answer, so the test waits for it.
        until(() -> login.findViewById(R.id.msgLabel).getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.msg_login_failed), shown(login, R.id.msgLabel));

        // The same log-in screen accepts a second try; success finishes it with RESULT_OK and
        // stores the token.
        fill(login, R.id.login_drupal_pass, "secret1");
        login.findViewById(R.id.loginToDrupalBtn).performClick();
        until(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertEquals(LoginHelper.encodeCredentials(mail, "secret1"), LoginHelper.loadCredentials().getAuthToken());
    }

    static Activity link(String path) throws Exception {
        // The path of the viewed link decides where the splash screen leads, as the three link()
        // calls below show.
        return Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://dictionary.example" + path)), SplashActivity.class.getName());
    }

    @Test
    public void logInFromAPersonalLinkOpensTheList() throws Exception {
        assertEquals(201, register(mail));
        // Puts a "cat" entry in the user's list on the server before the link is opened.
        Screens.server("POST", "/drupal/restws/save-multiple-to-list/user", mail, "{\"entries\":[{\"ID\":\"1001\",\"title\":\"cat\"}]}");
        // The personal link leads to a screen with the e-mail log-in button; once logged in, the
        // app opens the quiz tabs on the list tab.
        Activity dialog = link("/MyZone/user/list");
        Activity login = logInByMail(dialog, mail, "secret1");
        until(login::isFinishing);

        Activity tabs = Screens.follow();
        assertEquals(QuizTabActivity.class, tabs.getClass());
        assertEquals("ListTabview", tabs.getIntent().getStringExtra("QUIZ_TABS_ACTIVITY_OPENED_WITH_TAB_INTENT"));
        assertTrue(Screens.texts(tabs).contains("cat"));
        assertEquals(UpdateMyWordListSizeActivity.class, link("/Purchase/Words").getClass());
        assertEquals(SplashActivity.class, link("/MyZone/problem/list").getClass()); // an empty list opens nothing
    }

    @Test
    public void facebookLogInOpensFacebooksScreenAndCancelComesBack() throws Exception {
        Activity preRegister = Screens.open(new Intent(), PreRegisterActivity.class.getName());
        // The click starts Facebook's own activity and disables the button while its result is
        // pending.
        preRegister.findViewById(R.id.facebook_login_btn).performClick();
        Intent facebook = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertFalse(preRegister.findViewById(R.id.facebook_login_btn).isEnabled());

        // A cancelled result enables the button again, possibly after asynchronous work, hence the
        // until().
        Shadows.shadowOf(preRegister).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        until(() -> preRegister.findViewById(R.id.facebook_login_btn).isEnabled());
        assertTrue(preRegister.findViewById(R.id.facebook_login_btn).isEnabled());
    }

    @Test
    public void logOutFromTheDrawerClearsCredentialsAndResetsCoins() throws Exception {
        loggedIn();
        Activity home = home();
        VirtualCurrencyManager.getInstance().addCurrency(25);
        // After 25 coins are added, the shown balance is 75; after log-out it is 50, the value the
        // test name calls reset.
        until(() -> shown(home, R.id.virtual_currency_text_view).equals("75"));
        assertEquals("75", shown(home, R.id.virtual_currency_text_view));
        drawer(home, "Log Out");
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.btnsLayout);
        // The second button in the dialog's button row is the one that logs out here; waiting for
        // the dialog to close gives the log-out time to finish.
        buttons.getChildAt(1).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LoginHelper.loadCredentials().hasCredentials());
        assertEquals("50", shown(home, R.id.virtual_currency_text_view));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        loggedIn();
        Activity change = drawer(home(), "Change Password");
        fill(change, R.id.change_cur_password, "secret1");
        fill(change, R.id.change_password, "secret2");
        fill(change, R.id.change_password_confirm, "secret2");
        change.findViewById(R.id.btnChangePassword).performClick();
        // The test waits for the progress bar to hide before reading the success dialog.
        until(() -> change.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);

        assertEquals(change.getString(R.string.msg_pass_changed), dialog(R.id.msgTextView));
        // The server accepts the new password, which proves the change reached it.
        assertEquals(200, logIn(mail, "secret2"));
    }

    @Test
    public void resetPasswordMailsANewOne() throws Exception {
        assertEquals(201, register(mail));
        Activity login = Screens.open(new Intent(), LoginActivity.class.getName());
        login.findViewById(R.id.forgotPasswordLink).performClick();
        Activity reset = Screens.follow();
        fill(reset, R.id.drupalEmailEditText, mail);
        reset.findViewById(R.id.resetPasswordBtn).performClick();
        // The test waits for the progress bar to hide before reading the result dialog.
        until(() -> reset.findViewById(R.id.myProgressBar).getVisibility() != View.VISIBLE);

        assertEquals(reset.getString(R.string.reset_password_success_text), dialog(R.id.msgTextView));
        // The newest mail in the server's outbox is the reset mail, addressed to the user.
        String sent = LocalServer.outbox.get(LocalServer.outbox.size() - 1);
        assertTrue(sent, sent.startsWith("To: " + mail));
        // The new password is the last word of the mail, after its final space; logging in with it
        // gives 200.
        assertEquals(200, logIn(mail, sent.substring(sent.lastIndexOf(' ') + 1)));
    }
}
