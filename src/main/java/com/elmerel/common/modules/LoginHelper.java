/*
 * Drives sign-in and sign-out for password and Facebook accounts, keeps the result in shared
 * preferences and app state, and tells listeners and observers when the login state changes.
 * Public entry points wrap their work in a LoginTask and pass it to runTask, which either runs it
 * on the main thread at once or queues it on the application session queue. A queued task holds
 * that queue until completeTask opens its ConditionVariable. The static currentSession (a
 * LoginSession) receives background task results through sessionProvider: after authentication it
 * saves login data, loads word-list metadata (id 201), then the personal list items (id 202), and
 * only then marks the user logged in and releases the queue. FacebookTokenTracker turns one
 * Facebook token change into either a profile fetch plus server login or a local sign-out.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.elmerel.common.R;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.RegistrationValidation;
import com.elmerel.common.games.UiEnums.ServiceStatus;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.models.FacebookDetails;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.DesCipher;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Login and logout helpers for regular and Facebook users.
 */
public class LoginHelper {
    public static String TAG = "LoginHelper";

    /**
     * The task currently holding the session queue, set only on runTask's waiting path;
     * completePendingTask opens whichever task is stored here, so each later stored task replaces
     * the earlier one.
     */
    private static LoginTask pendingTask;
    /**
     * Set only when a Facebook profile has no email; takePendingCallback hands it out once for
     * request code -999 and then clears it.
     */
    private static FacebookTokenTracker.InvalidEmailCallback pendingCallback;
    /**
     * Login attempt whose listeners sessionProvider returns; replaced on each new login, resume or
     * setSessionAndRun call. While it is null, sessionProvider returns no listener and
     * resumePendingLogin returns false.
     */
    private static LoginSession currentSession;
    /**
     * Starts true when stored preferences hold a Facebook login flag or a non-empty user name;
     * read and written only through the class-locked accessors below.
     */
    private static boolean loggedIn = LoginHelper.loadCredentials().hasCredentials();
    /**
     * Bound to the main looper; runTask sends every task through it, so task bodies and queue
     * bookkeeping start from the main thread.
     */
    private static ImmediateHandler mainThreadExecutor = new ImmediateHandler(Looper.getMainLooper());
    /**
     * Kept apart from loggedIn: it starts from the same stored-credentials check but changes only
     * when its own setLoggedIn is called, which is what notifies observers.
     */
    private static LoginObservable loginObservable = new LoginObservable();

    public synchronized static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Only updates the flag; observers are told separately through loginObservable.setLoggedIn, so
     * callers that need both must call both.
     */
    public synchronized static void setLoggedIn(boolean loggedIn) {
        LoginHelper.loggedIn = loggedIn;
    }

    /**
     * Observers receive the string "LOGIN_OBSERVABLE_TAG" as the update argument, and only when
     * the observable's state actually flips.
     */
    public static void addLoginObserver(Observer o) {
        loginObservable.addObserver(o);
    }

    public static void removeLoginObserver(Observer o) {
        loginObservable.deleteObserver(o);
    }

    /**
     * Pairs a ServiceStatus with the raw server message; getLoginMessage turns it back into
     * display text and errorCallback checks its status for SUCCESS.
     */
    public static class LoginResult2 {

        ServiceStatus status;
        String message;

        public LoginResult2(ServiceStatus status, String message) {
            this.status = status;
            this.message = message;
        }

        public ServiceStatus getStatus() {
            return status;
        }

    }

    /**
     * Classifies a message by comparing it with localized string resources, so it only matches
     * text produced in the same locale. A null or empty message gives FORBIDDEN. A message equal
     * to msg_service_unavailable gives SERVICE_UNAVAILABLE, and any other non-empty text, for
     * example "Welcome", counts as SUCCESS.
     */
    public static LoginResult2 resultFromMessage(String message, Context context) {
        ServiceStatus status = ServiceStatus.FORBIDDEN;
        if (message != null && message.length() > 0) {
            if (message.equals(context.getString(R.string.msg_service_unavailable))) {
                status = ServiceStatus.SERVICE_UNAVAILABLE;
            } else if (message.equals(context.getString(R.string.msg_login_failed))) {
                status = ServiceStatus.FORBIDDEN;
            } else if (message.equals(context.getString(R.string.msg_generic_error))) {
                status = ServiceStatus.GENERIC_ERROR;
            } else {
                status = ServiceStatus.SUCCESS;
            }
        }
        return new LoginResult2(status, message);
    }

    /**
     * Accepts three result shapes: a LoginResult2, an Integer HTTP status, or an Exception.
     * Anything else, including null, keeps the generic error text. Example: Integer 403 gives
     * msg_login_failed, 503 gives msg_service_unavailable, and 404 falls to the generic text.
     */
    public static String getLoginMessage(Object result, Context context) {
        String message = context.getString(R.string.msg_generic_error);
        if (result instanceof LoginResult2) {
            LoginResult2 response = (LoginResult2) result;
            switch (response.getStatus()) {

                case SUCCESS:
                    Log.d(TAG, "login success.");
                    // A literal rather than a resource; errorCallback decides success from the
                    // status, not from this string.
                    message = "SUCCESS";
                    break;
                case FORBIDDEN:
                    Log.d(TAG, "login failed.");
                    message = context.getString(R.string.msg_login_failed);
                    break;
                case PAGE_NOT_FOUND:
                    Log.d(TAG, "login failed.");
                    message = "PAGE_NOT_FOUND";
                    break;
                case SERVICE_UNAVAILABLE:
                    Log.d(TAG, "service unavailable");
                    // Unlike the Integer 503 branch below, this status shows the generic error
                    // text rather than the service-unavailable one.
                    message = context.getString(R.string.msg_generic_error);
                    break;
                case NETOWRK_UNAVAILABLE:
                    Log.d(TAG, "netword unavailable");
                    message = context.getString(R.string.msg_no_network);
                    break;
                case GENERIC_ERROR:
                    Log.d(TAG, "generic error");
                    message = context.getString(R.string.msg_generic_error);
                    break;
                default:
                    message = context.getString(R.string.msg_generic_error);
            }
        } else if (result instanceof Integer) {
            int status = (Integer) result;
            switch (status) {
                case 403:
                    message = context.getString(R.string.msg_login_failed);
                    break;
                case 503:
                    message = context.getString(R.string.msg_service_unavailable);
                    break;
                default:
                    message = context.getString(R.string.msg_generic_error);
            }
        } else if (result instanceof Exception) {
            Exception exception = (Exception) result;
            if ("forbidden".equals(exception.getMessage()))
                message = context.getString(R.string.msg_login_failed);
            else if (WebServiceTask.isNoInternetError(exception))
                message =
                        AppConfig.localLanguage == Language.Spanish ?
                                context.getString(R.string.msg_operation_require_internet_connection) :
                                context.getString(R.string.msg_no_network);
        }
        return message;
    }

    /**
     * Used by the task fragment to find the listener for a finished task id in currentSession: 203
     * goes to errorCallback, 200 to the session itself, 201 and 202 to wordListCallback, and 204
     * to loginCallback. Any other id gets null. It assumes the fragment's activity is a
     * FacebookLoginActivity.
     */
    public static TaskFragment.TaskLookup sessionProvider = new TaskFragment.TaskLookup() {
        @Override
        public TaskListener findClient(TaskFragment cachedObject, long TaskID) {
            if (currentSession == null)
                return null;
            FacebookLoginActivity activity = (FacebookLoginActivity) cachedObject.getActivity();
            // Rebinds the session to the fragment's current activity, keeping the previous one
            // when the fragment has no activity, so later callbacks and listener lookups use it.
            currentSession.activity = activity == null ? currentSession.activity : activity;

            if (TaskID == 203L)
                return currentSession.errorCallback;
            else if (TaskID == 200L) {
                return currentSession;
            } else if (TaskID == 202L ||
                    TaskID == 201L) {

                return currentSession.wordListCallback;
            } else if (TaskID == 204L) {
                return currentSession.loginCallback;
            } else
                return null;
        }
    };

    /**
     * Builds a Basic-style token by base64-encoding "user:password" with NO_WRAP, so no trailing
     * newline is added. Example: user "a" and password "b" give "a:b", which encodes to "YTpi".
     * Bytes come from the platform default charset.
     */
    public static String encodeCredentials(String userName, String password) {
        String authToken = Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
        return authToken;
    }

    /**
     * Starts a password login. The session created here carries the user and password JSON that
     * saveLoginData reads after success. The authenticated request's result then flows back
     * through sessionProvider to this session's listeners.
     */
    public static void loginWithCredentials(String username, String password, final FacebookLoginActivity activity, final int requestCode, boolean waitForSession) {

        runTask(new LoginTask() {
            @Override
            public void execute() {

                try {

                    if (username != "") {

                        String authToken = encodeCredentials(username, password);

                        // These key names must match what saveLoginData reads back with
                        // getString("user") and getString("pass").
                        JSONObject userJson = new JSONObject();
                        userJson.put("user", username);
                        userJson.put("pass", password);

                        // Cleared before the request so isLoggedIn reports false while the login
                        // is in flight; it becomes true again only after the personal list items
                        // load or reportLoginError finds a logged-in user.
                        setLoggedIn(false);
                        currentSession = new LoginSession(activity, false, userJson, requestCode);

                        final AuthenticatedRequest request = new AuthenticatedRequest(authToken, null, activity);

                        activity.getTaskFragment().startTask(activity, request, false, true, new Runnable() {
                            @Override
                            public void run() {
                                request.execute();
                            }
                        });
                    }

                } catch (Exception e) {
                    // Failures here, such as a JSON error, are reported and logged but not
                    // rethrown, and no message reaches the UI.
                    AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                    Log.e(TAG, e.toString());
                }
            }
        }, waitForSession);
    }

    /**
     * Rebuilds a session from stored credentials without calling the login endpoint and goes
     * straight to loading word lists. Its userJson is null, so no login data is saved again. The
     * flag turns true only when the 202 item load completes.
     */
    public static void resumeSavedSession(final FacebookLoginActivity activity, final int requestCode) {
        runTask(new LoginTask() {
            @Override
            public void execute() {

                setLoggedIn(false);
                Credentials credentials = loadCredentials();

                currentSession = new LoginSession(activity, credentials.facebookLogin, null, requestCode);
                currentSession.loadPersonalWordLists();
            }
        }, true);
    }

    /**
     * Core scheduler. With waitForSession false, the task runs right away and is marked finished
     * when execute returns, even if it started asynchronous work. With true, a Runnable is queued
     * on the session queue: it skips cancelled tasks, stores the task as pendingTask with a closed
     * ConditionVariable, posts execute to the main looper, then blocks until completeTask opens
     * it. The queue must run its Runnables off the main thread, or block() would stop the posted
     * execute from ever running.
     */
    public static void runTask(final LoginTask task, final boolean waitForSession) {
        mainThreadExecutor.runOrPostNow(new Runnable() {
            @Override
            public void run() {
                if (waitForSession) {
                    BritannicaAppliction.getSession().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            // A task cancelled while waiting its turn never becomes pendingTask
                            // and never blocks the queue.
                            if (task.isCancelled())
                                return;

                            pendingTask = task;
                            pendingTask.done = new ConditionVariable(false);

                            // Execute is posted to the main looper instead of running on the queue
                            // thread, so task bodies can touch the activity and its views.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Covers a cancel that lands between taking the queue and the
                                    // posted run: done is opened at once so the queue is released
                                    // without running the task.
                                    if (task.isCancelled())
                                        task.done.open();
                                    else
                                        task.execute();
                                }
                            });
                            // Holds the queue until the pending task is completed.
                            pendingTask.done.block();
                        }
                    });
                } else {
                    task.execute();
                    task.finished = true;
                }
            }
        });
    }

    /**
     * Marks the task finished and opens its ConditionVariable, which releases the queue thread
     * blocked in runTask. It goes through runTask without waiting, so it never queues behind the
     * very task it must release, which would never unblock. A null task does nothing. A task run
     * without waiting has no done variable, so only finished is set.
     */
    public static void completeTask(final LoginTask task) {
        runTask(new LoginTask() {
            @Override
            public void execute() {
                if (task == null)
                    return;
                task.finished = true;
                if (task.done != null)
                    task.done.open();
            }
        }, false);
    }

    /**
     * Releases whichever task holds the queue. Called at the end of the list-load success path,
     * reportLoginError, the password logout path and clearFacebookSession.
     */
    private static void completePendingTask() {
        completeTask(LoginHelper.pendingTask);
    }


    /**
     * Maps a validation result to localized text through the application context. Valid and any
     * case not listed fall to msg_login_details_missing. PasswordTooShort and
     * PassConfirmFieldLessThanMinimum share msg_pass_not_valid.
     */
    public static String getValidationMessage(RegistrationValidation result) {

        Context context = BritannicaAppliction.getInstance();
        String errorMsg = "";
        switch (result) {
            case FieldIsEmpty:
                errorMsg = context.getString(R.string.msg_field_empty);
                break;
            case MailNotValid:
                errorMsg = context.getString(R.string.msg_email_not_valid);
                break;
            case PasswordTooShort:
                errorMsg = context.getString(R.string.msg_pass_not_valid);
                break;
            case PasswordEmpty:
                errorMsg = context.getString(R.string.msg_pass_field_empty);
                break;
            case PassConfirmFieldLessThanMinimum:
                errorMsg = context.getString(R.string.msg_pass_not_valid);
                break;
            case PassDifferentThanConfirm:
                errorMsg = context.getString(R.string.msg_passwords_dont_match);
                break;
            default:
                errorMsg = context.getString(R.string.msg_login_details_missing);
        }
        return errorMsg;
    }

    /**
     * Uses a regex taken from server settings; String.matches requires the whole string to match.
     * An empty email returns MailNotValid without trying the regex.
     */
    public static RegistrationValidation validateEmail(String email) {

        RegistrationValidation isMailValid = RegistrationValidation.MailNotValid;
        String emailValidationRegex = BritannicaAppliction.getInstance().serverSettings.Config_Users_REGEX_EMAIL_VALIDATION;
        if (email.length() > 0 && email.matches(emailValidationRegex)) {
            isMailValid = RegistrationValidation.Valid;
        }
        return isMailValid;
    }

    /**
     * Checks only that the password is non-empty, so this method never returns PasswordTooShort.
     * Example: "a" is Valid and "" gives PasswordEmpty.
     */
    public static RegistrationValidation validatePassword(String password) {

        RegistrationValidation isPasswordValid = RegistrationValidation.PasswordEmpty;

        if (password.length() > 0) {

            isPasswordValid = RegistrationValidation.Valid;
        }
        return isPasswordValid;
    }


    /**
     * Needs first_name, last_name, id and email in the Graph JSON; the name is joined with one
     * space, so first "A" and last "B" become "A B". It returns null when email is missing and
     * also when any other field is missing, via the outer catch, so callers cannot tell the two
     * cases apart. fetchFacebookProfile treats null as an invalid-email profile.
     */
    private static FacebookDetails parseFacebookDetails(JSONObject userData) {

        FacebookDetails fbDetails = null;
        try {
            String fullName = userData.getString("first_name") + " " + userData.getString("last_name");

            String userID = userData.getString("id");
            String EMail = "";

            try {
                EMail = userData.getString("email");
            } catch (Exception e) {
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                return null;
            }

            fbDetails = new FacebookDetails(null, EMail, fullName, userID);

        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.d(TAG, "Exception on SaveLoginDataToDevice. exception='" + e.toString() + "'");
        }

        return fbDetails;
    }

    /**
     * Persists a successful login. Analytics.updateRegistrationPrompt runs on every call. The
     * Facebook branch stores the profile in AppState and preferences, and registers new users for
     * the newsletter. The other branch stores the user name and encrypted password taken from
     * userData. A null userData does nothing beyond the prompt update.
     */
    public static void saveLoginData(Boolean isFacebookLogin, JSONObject userData, boolean isNewUser) {


        Analytics.updateRegistrationPrompt(true);

        if (isFacebookLogin && userData != null) {

            FacebookDetails fbDetails = parseFacebookDetails(userData);

            AppState.getInstance().setUserDetails(fbDetails, true);
            saveFacebookDetails(fbDetails);

            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen, AnalyticsTracker.UiActions.registerOrLoginFacebook,
                    AnalyticsTracker.UserActions.registerOrLoginFacebookUserName + AppState.getInstance().getUserDetails().getRealUsername());

            if (isNewUser) {
                // The newsletter choice defaults to true when never set; opting out sends -1 as
                // the group id instead of the configured word-of-the-day group.
                boolean subscribeToNewsletter = SharedPrefsHelper.getBoolean("PREF_FACEBOOK_REGISTRATION_NEWSLETTER", true);
                int groupId = subscribeToNewsletter ?
                        AppConfig.wordOfTheDayMailListGroupId : -1;

                new NewsletterRegistrationTask(null, 0L, groupId, fbDetails.getEMail(), fbDetails.getRealUsername()).execute();
            }
            // Setting this flag makes loadCredentials take the Facebook branch on later reads.
            SharedPrefsHelper.putBoolean("PREF_FACEBOOK_LOGGEDIN", true);
            SharedPrefsHelper.putBoolean("PREF_FACEBOOK_LOGGEDIN_ONCE", true);

        } else if (userData != null) {

            String userName = "";
            String password = "";

            try {
                userName = userData.getString("user");
                password = userData.getString("pass");

                saveUserCredentials(userName, password, true);

                SharedPrefsHelper.putString("user", userName);

                // Only the DesCipher output is stored; loadCredentials decrypts it back to rebuild
                // the same auth token.
                String encryptedPassword = DesCipher.encrypt(password);

                SharedPrefsHelper.putString("pass", encryptedPassword);

                SharedPrefsHelper.putBoolean("remember_credentials", true);


                Analytics.setUserProperty("MelingoLogin", userName);
                Analytics.setUserProperty("MelingoUserType", "ContosoUser");


            } catch (Exception e) {
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                Log.d(TAG, "Exception on SaveLoginDataToDevice. exception='" + e.toString() + "'");
            }
        }
    }


    /**
     * Rebuilds the same token that encodeCredentials and loadCredentials produce, so the in-memory
     * user and the stored preferences agree.
     */
    private static void saveUserCredentials(String userName, String password, boolean remeberCredentials) {

        String authToken = LoginHelper.encodeCredentials(userName, password);
        AppState.getInstance().setUserDetails(new UserDetails(userName, "", authToken), remeberCredentials);
    }

    /**
     * Writes the keys that loadFacebookCredentials reads back; the "user" key is shared with
     * password logins.
     */
    private static void saveFacebookDetails(FacebookDetails facebookDetails) {

        SharedPrefsHelper.putString("user", facebookDetails.getUserName());
        SharedPrefsHelper.putString("facebookUserId", facebookDetails.getUserID());
        SharedPrefsHelper.putString("facebookRealUserName", facebookDetails.getRealUsername());
        SharedPrefsHelper.putString("facebookEmail", facebookDetails.getEMail());

        Analytics.setUserProperty("MelingoLogin", facebookDetails.getEMail());
        Analytics.setUserProperty("MelingoUserType", "FacebookUser");
    }


    /**
     * Reads the stored login from preferences. The Facebook flag selects the Facebook branch.
     * Otherwise the user name and encrypted password are read, the password is decrypted, and the
     * token is rebuilt from both. With no stored user, the user name is empty and hasCredentials
     * returns false.
     */
    public static Credentials loadCredentials() {

        boolean facebookLogin = SharedPrefsHelper.getBoolean("PREF_FACEBOOK_LOGGEDIN", false);

        if (facebookLogin) {
            return loadFacebookCredentials();
        }

        // remember_credentials defaults to true when it has never been written.
        Boolean rememberCredentials = SharedPrefsHelper.getBoolean("remember_credentials", true);
        String userName = SharedPrefsHelper.getString("user", "");
        String encryptedPassword = SharedPrefsHelper.getString("pass", "");
        String pass = DesCipher.decrypt(encryptedPassword);
        String authToken = encodeCredentials(userName, pass);

        return new Credentials(rememberCredentials, userName, encryptedPassword, pass, authToken, facebookLogin);

    }

    /**
     * Returns the saved user, or null when no credentials are stored.
     */
    public static UserDetails getCurrentUser() {
        Credentials cred = loadCredentials();
        if (cred.hasCredentials()) {

            // Side effect: a "LoggedIn" analytics event is logged on every call that finds stored
            // credentials.
            Analytics.logEvent("LoggedIn", null);
            if (cred.facebookLogin)
                return new FacebookDetails(cred);
            else
                return new UserDetails(cred);
        }
        return null;
    }

    /**
     * Uses the five-argument Credentials constructor, which forces facebookLogin to true and
     * leaves the password and token fields null.
     */
    private static Credentials loadFacebookCredentials() {

        Boolean rememberCredentials = SharedPrefsHelper.getBoolean("remember_credentials", true);
        String userName = SharedPrefsHelper.getString("user", "");
        String fbUserRealName = SharedPrefsHelper.getString("facebookRealUserName", "");
        String fbEMail = SharedPrefsHelper.getString("facebookEmail", "");
        String fbUserId = SharedPrefsHelper.getString("facebookUserId", "");

        return new Credentials(rememberCredentials, userName, fbUserRealName, fbEMail, fbUserId);
    }


    /**
     * Chooses the Facebook path when the SDK holds a token or the current user is marked as a
     * Facebook user. Otherwise it clears authorization and stored credentials locally. It waits
     * for the session queue, and both paths end by calling completePendingTask to release it.
     */
    public static void logoutCurrentUser(final FacebookLoginActivity activity, final int requestCode) {
        runTask(new LoginTask() {
            @Override
            public void execute() {

                if (AccessToken.getCurrentAccessToken() != null || AppState.getInstance().getUserDetails().isFaceBookUser) {
                    // Called without waiting because this task already holds the queue; queuing it
                    // would put the logout behind the task that is waiting for it.
                    logoutFacebookUser(activity, requestCode, false);
                    SharedPrefsHelper.putBoolean("PREF_FACEBOOK_LOGGEDIN_ONCE", true);
                } else {
                    try {
                        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen,
                                AnalyticsTracker.UiActions.userManagmentAction, AnalyticsTracker.UserActions.logoutUserRegular);

                        AppState.getInstance().getUserDetails().ClearAuthorization();
                        setLoggedIn(false);
                        // Clearing user and pass makes later loadCredentials calls report no
                        // credentials, as long as the Facebook flag is not set.
                        SharedPrefsHelper.putString("user", "");
                        SharedPrefsHelper.putString("pass", "");

                        StatusListener client = activity.getListener(requestCode);
                        // Observer notification and the listener update happen only when the
                        // activity has a listener for requestCode.
                        if (client != null) {
                            LoginHelper.loginObservable.setLoggedIn(false);
                            client.setSelected(false);
                        }
                        completePendingTask();

                    } catch (Exception e) {
                        AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                        Log.d(TAG, "Exception on LogoutCurrentUser. exception='" + e.toString() + "'");
                    }
                }

            }
        }, true);
    }

    /**
     * Tells the activity a login is starting, then asks the Facebook LoginManager for read access
     * to email. The result arrives later through SDK callbacks. When waitForSession is true, the
     * queue stays blocked until a later path calls completePendingTask.
     */
    public static void loginWithFacebook(final FacebookLoginActivity activity, final int requestCode, boolean waitForSession) {
        runTask(new LoginTask() {
            @Override
            public void execute() {
                setLoggedIn(false);
                activity.startLogin(requestCode, true);
                // Email permission is requested because parseFacebookDetails rejects profiles
                // without an email.
                LoginManager.getInstance().logInWithReadPermissions(activity,
                        Arrays.asList("email"));
            }
        }, waitForSession);
    }

    /**
     * With a current token, the activity is told a logout is starting and LoginManager signs out.
     * Without a token, a fresh tracker's callback is invoked by hand with a null token, so
     * clearFacebookSession runs the local clean-up right away.
     */
    public static void logoutFacebookUser(final FacebookLoginActivity activity, final int requestCode, boolean waitForSession) {
        runTask(new LoginTask() {
            @Override
            public void execute() {
                try {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        activity.startLogin(requestCode, false);
                        LoginManager.getInstance().logOut();
                    } else {
                        FacebookTokenTracker tracker = new FacebookTokenTracker(activity, requestCode);
                        tracker.onCurrentAccessTokenChanged(null, null);
                    }
                } catch (Exception e) {
                    AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                    Log.e("LogoutFacebookUser", Utilities.getStackTraceString(e));
                }
            }
        }, waitForSession);
    }

    /**
     * Single-use hand-off for the invalid-email case: only code -999, the one fetchFacebookProfile
     * uses for that logout, returns and clears the stored callback. Other codes get null and leave
     * the field untouched.
     */
    public static StatusListener takePendingCallback(int requestCode) {
        if (requestCode == -999) {
            StatusListener result = pendingCallback;
            pendingCallback = null;
            return result;
        }
        return null;
    }

    /**
     * Swaps currentSession inside a queued task so the swap is ordered after any login still
     * holding the queue, then runs runThis on the main thread. runThis must lead to
     * completePendingTask, or the queue stays blocked.
     */
    public static void setSessionAndRun(final LoginSession session, final Runnable runThis) {
        runTask(new LoginTask() {
            @Override
            public void execute() {
                currentSession = session;
                runThis.run();
            }
        }, true);

    }

    /**
     * Asks the task fragment to resume tasks by id in the order 203, 200, 201, 202 and stops at
     * the first one resumeTask reports true for; id 204 is not tried.
     */
    public static boolean resumePendingLogin(final FacebookLoginActivity activity, final Runnable runThis) {

        if (currentSession == null)
            return false;

        return activity.getTaskFragment().resumeTask(activity,
                203L, runThis) ||
                activity.getTaskFragment().resumeTask(activity,
                        200L, runThis) ||
                activity.getTaskFragment().resumeTask(activity,
                        201L, runThis) ||
                activity.getTaskFragment().resumeTask(activity,
                        202L, runThis);
    }

    /**
     * Snapshot of stored login data in one of two shapes: password logins fill username, password
     * (the encrypted form), plainPassword and authToken, while Facebook logins fill the Facebook
     * fields instead.
     */
    public static class Credentials {
        String username, password, authToken, plainPassword, facebookEmail, facebookUserId, facebookRealName;
        public boolean facebookLogin;
        public boolean newUser; // no value is stored for it, so it stays false
        Boolean rememberCredentials;

        public Credentials(Boolean rememberCredentials, String username, String encryptedPassword, String plainPassword, String authToken, boolean facebookLogin) {
            this.rememberCredentials = rememberCredentials;
            this.username = username;
            this.password = encryptedPassword;
            this.authToken = authToken;
            this.plainPassword = plainPassword;
            this.facebookLogin = facebookLogin;
        }

        public Credentials(Boolean rememberCredentials, String username, String facebookRealName, String facebookEmail, String facebookUserId) {
            this.rememberCredentials = rememberCredentials;
            this.username = username;
            this.facebookEmail = facebookEmail;
            this.facebookUserId = facebookUserId;
            this.facebookRealName = facebookRealName;
            this.facebookLogin = true;
        }

        public String getUsername() {
            return username;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getFacebookEmail() {
            return facebookEmail;
        }

        public String getFacebookRealName() {
            return facebookRealName;
        }

        public String getFacebookUserId() {
            return facebookUserId;
        }

        /**
         * A Facebook login always counts as having credentials; a password login counts only when
         * the stored user name is non-empty.
         */
        public boolean hasCredentials() {
            return this.facebookLogin ? true : !this.username.equals("");
        }

    }

    /**
     * Unit of work for runTask. cancelled is checked before the task takes the queue and again
     * before it executes, but not during execute. finished is set by runTask's non-waiting path
     * and by completeTask.
     */
    public static abstract class LoginTask {
        private boolean cancelled;
        /**
         * Created only when the task runs on the waiting path; stays null for tasks run at once.
         */
        private ConditionVariable done;
        public boolean finished;

        public synchronized void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public synchronized boolean isCancelled() {
            return this.cancelled;
        }

        public abstract void execute();
    }

    /**
     * State for one login attempt and listener for the login request (id 200). On success it saves
     * login data and then starts one follow-up: a pending favorite toggle, an upload of previous
     * translations (id 204), or the word-list load. The upload result reaches loginCallback, which
     * loads the lists, and wordListCallback finishes the login.
     */
    public static class LoginSession implements com.elmerel.common.callbacks.TaskListener {

        boolean facebookLogin;
        boolean newUser; // Whether this login created a new user.
        FacebookLoginActivity activity;
        JSONObject userJson;
        int requestCode;

        /**
         * Defaults newUser to false; only a FacebookLoginTask result can change it later.
         */
        public LoginSession(FacebookLoginActivity _activity, boolean _facebookLogin, JSONObject _userJson, int requestCode) {
            this(_activity, _facebookLogin, _userJson, requestCode, false);
        }

        public LoginSession(FacebookLoginActivity _activity, boolean _facebookLogin, JSONObject _userJson, int requestCode, boolean newUser) {
            this.activity = _activity;
            this.facebookLogin = _facebookLogin;
            this.userJson = _userJson;
            this.requestCode = requestCode;
            this.newUser = newUser;

        }

        @Override
        public void onTaskFinished(Task task) {

            // hasError already reports the failure and releases the queue, so returning is all
            // that is left.
            if (hasError(task)) {
                return;
            }
            // Only a FacebookLoginTask reports whether the account was just created; password
            // logins keep the constructor value.
            if (task instanceof FacebookLoginTask) {
                this.newUser = ((FacebookLoginTask) task).isNewUser;
            }

            Analytics.logEvent("LoggedIn", null);
            // Task may be null here when errorCallback forwards a SUCCESS result; hasError then
            // returns false and the instanceof check is simply false.
            saveLoginData(this.facebookLogin, this.userJson, newUser);

            // A favorite click saved before login takes priority over the translation-teaser flow
            // and receives loginCallback with code 100.
            PersonalListWordTask.PendingFavoriteAction action = PersonalListWordTask.readPendingAction(this.activity);
            if (action != null && action.fromFavoriteClick) {
                FavoriteToggler.toggleFavoriteWithToast(null, action.wordId, activity, action.word, loginCallback, 100);
            } else if (activity != null
                    && activity.getIntent().getExtras() != null
                    && activity.getIntent().getExtras().containsKey("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER")) {

                if (this.newUser) {
                    String word = activity.getIntent().getExtras().getString("EXTREA_MY_TRANSLATION_TEASER_TITLE", "");
                    AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,
                            AnalyticsTracker.UiActions.rememberTeaserRegisterComplete, word);
                }

                // Uploads previous translations to the "lookups" list under id 204, which
                // sessionProvider routes to loginCallback, which in turn loads the word lists.
                final Task lookupTask =
                        new AddMultipleIdsToPrivateTask("lookups", AppState.getInstance().getPreviousTranslations(),
                                loginCallback, 204L);

                this.activity.getTaskFragment().startTask(this.activity, lookupTask, false, true, new Runnable() {
                    @Override
                    public void run() {
                        lookupTask.execute();
                    }
                });
            } else {
                this.loadPersonalWordLists();
            }

            // The post-registration dialog flag is set only for new users, after the follow-up
            // tasks have been started.
            if (this.newUser) {
                AppState.getInstance().shouldShowPostRegDialog = true;
            }

        }

        /**
         * Continues to the word-list load after the favorite toggle or lookups upload, unless that
         * task was cancelled.
         */
        TaskListener loginCallback = new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                if (!hasError(task))
                    loadPersonalWordLists();
            }
        };

        /**
         * Requests "user" list metadata under id 201; the result comes back to wordListCallback
         * through sessionProvider.
         */
        private void loadPersonalWordLists() {
            final Task loadInfoTask = WordListFactory.
                    createListLoader(wordListCallback, 201L, "user", null);

            this.activity.getTaskFragment().startTask(this.activity, loadInfoTask, false, true, new Runnable() {
                @Override
                public void run() {

                    loadInfoTask.execute();
                }
            });
        }

        /**
         * Handles both list stages. A 201 result with list metadata picks a list and requests its
         * items under id 202. A 202 result stores the item ids, sets the logged-in flag, selects
         * the listener, releases the queue and notifies observers.
         */
        TaskListener wordListCallback = new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                if (hasError(task))
                    return;

                // A 201 result that is null, not a List, or empty starts no item load.
                if (task.getId() == 201L &&
                        task.getResult() != null &&
                        task.getResult() instanceof List &&
                        ((List) task.getResult()).size() > 0) {

                    WordListsMetaDataModel personalWordsListInfo;
                    List<WordListsMetaDataModel> result = (List<WordListsMetaDataModel>) task.getResult();

                    // Find the user's personal list, falling back to the last one.
                    int i = 0;
                    // Example: types ["public", "user", "x"] stop at index 1; types ["a", "b"]
                    // check both and end on "b". The first element is always checked, which needs
                    // the non-empty check above.
                    do {
                        personalWordsListInfo = (WordListsMetaDataModel) ((List<WordListsMetaDataModel>) task.getResult()).get(i);
                        i++;
                    }
                    while (!personalWordsListInfo.type.equals("user") &&
                            i < result.size());

                    // Passing this listener makes the item result come back to the 202 branch
                    // below.
                    final Task loadItemsTask = new WordListItemsTask(personalWordsListInfo, this,
                            202, true, true, null);

                    activity.getTaskFragment().startTask(activity, loadItemsTask, false, true, new Runnable() {
                        @Override
                        public void run() {
                            loadItemsTask.execute();
                        }
                    });
                }

                else if (task.getId() == 202L &&
                        task instanceof WordListTask) {

                    // Second stage: the loaded item ids become the user's personal word ids before
                    // the login becomes visible to listeners.
                    AppState appState = AppState.getInstance();
                    UserDetails user = appState.getUserDetails();

                    List<Integer> ids = new ArrayList<Integer>();

                    for (Integer i : ((WordListItemsTask) task).itemIds) {
                        ids.add(i);
                    }

                    // The personal list is cleared first so ids from an earlier session do not
                    // remain alongside the new ones.
                    user.onlyClearPersonalList();
                    user.putPersonalWordIds(ids);

                    // The flag is set before the listener and observers are told, so anything they
                    // do sees isLoggedIn return true.
                    LoginHelper.setLoggedIn(true);

                    StatusListener client = activity.getListener(requestCode);
                    if (client != null)
                        client.setSelected(true);
                    completePendingTask();
                    LoginHelper.loginObservable.setLoggedIn(true);
                }

            }

        };

        /**
         * Handles id 203. It casts the task to AuthenticatedRequest and reads its result. A
         * LoginResult2 with SUCCESS is treated as a finished login by running
         * onTaskFinished(null). Any other result, including Integer statuses and exceptions, is
         * turned into text by getLoginMessage and reported.
         */
        TaskListener errorCallback = new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                AuthenticatedRequest logoutRequest = (AuthenticatedRequest) task;
                Object response = logoutRequest.result;

                String errorMsg = LoginHelper.getLoginMessage(response, activity);

                if (response instanceof LoginResult2) {
                    ServiceStatus status = ((LoginResult2) response).getStatus();
                    if (status == ServiceStatus.SUCCESS) {
                        LoginSession.this.onTaskFinished(null);
                        return;
                    }
                }
                reportLoginError(errorMsg, activity.getListener(requestCode));
            }
        };

        /**
         * If AppState still holds a logged-in user, that state is restored instead of showing the
         * error; otherwise the message becomes the listener's label. Either way the pending task
         * is released. It runs without waiting so it can run while a login task still blocks the
         * queue.
         */
        public static void reportLoginError(final String errorMsg, final StatusListener client) {
            runTask(new LoginTask() {

                @Override
                public void execute() {
                    UserDetails details = AppState.getInstance().getUserDetails();
                    if (details.isLoggedInUser()) {
                        setLoggedIn(true);

                        if (client != null)
                            client.setSelected(true);

                        loginObservable.setLoggedIn(true);
                    } else {
                        if (client != null)
                            client.setLabel(errorMsg);
                    }
                    completePendingTask();
                }
            }, false);
        }

        /**
         * A cancelled task counts as failed: a finished one shows the network error and an
         * unfinished one the server-unavailable text, and the failure is reported. A null task is
         * never an error.
         */
        private boolean hasError(Task task) {
            if (task != null && task.isCancelled()) {
                String errorMsg = activity.getString(task.isFinished() ?
                        R.string.error_network_message : R.string.error_drupal_unavailable);
                reportLoginError(errorMsg, activity.getListener(requestCode));
                return true;
            }
            return false;
        }
    }


    /**
     * One-shot tracker: it handles the first token change, then stops tracking, and completed
     * makes later deliveries only stop tracking again.
     */
    public static class FacebookTokenTracker extends AccessTokenTracker {
        public boolean completed = false;
        private FacebookLoginActivity activity;
        private int requestCode;

        public FacebookTokenTracker(FacebookLoginActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public synchronized void setActivity(FacebookLoginActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs without waiting, so it proceeds even while a Facebook login task blocks the queue
         * waiting for this result.
         */
        @Override
        synchronized protected void onCurrentAccessTokenChanged(
                final AccessToken oldAccessToken,
                final AccessToken currentToken) {
            runTask(new LoginTask() {

                @Override
                public void execute() {
                    if (completed) {
                        FacebookTokenTracker.this.stopTracking();
                        return;
                    }

                    // A new token means a login, so the profile is fetched; a null token means a
                    // logout, so the local state is cleared.
                    if (currentToken != null) {
                        fetchFacebookProfile(currentToken);
                    } else {
                        clearFacebookSession();
                    }

                    FacebookTokenTracker.this.stopTracking();
                    completed = true;
                }
            }, false);
        }

        /**
         * Requests the "me" profile with exactly the four fields parseFacebookDetails needs. A
         * profile without the required fields logs the user out and leaves the invalid-email
         * callback pending. A valid profile starts a Facebook login session and server task. A
         * missing profile reports an error whose text is empty when the network is available.
         */
        private void fetchFacebookProfile(AccessToken accessToken) {
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject userJson, GraphResponse response) {
                            if (userJson != null) {
                                LoginHelper.setLoggedIn(false);
                                FacebookDetails facebookDetails = parseFacebookDetails(userJson);

                                if (facebookDetails == null) {
                                    pendingCallback = new InvalidEmailCallback();
                                    // Uses -999 because takePendingCallback hands the stored
                                    // InvalidEmailCallback out only for that code.
                                    logoutFacebookUser(activity, -999, false);
                                } else {
                                    // The new Facebook session replaces currentSession before the
                                    // task starts, so its listeners and userJson handle this
                                    // login.
                                    currentSession = new LoginSession(activity, true, userJson, requestCode);
                                    final FacebookLoginTask task = new FacebookLoginTask(null, facebookDetails);

                                    activity.getTaskFragment().startTask(activity, task, false, true, new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("jdoe2", "facebookDrupalLoginTask.StartTask(); ");
                                            task.execute();
                                        }
                                    });
                                }
                            } else {

                                String errorMsg = !Utilities.isNetworkAvailable() ?
                                        activity.getString(R.string.error_network_message) : "";
                                LoginSession.
                                        reportLoginError(errorMsg, activity.getListener(requestCode));
                            }

                        }
                    });

            Bundle params = new Bundle();
            params.putString("fields", "id,first_name,last_name,email");
            request.setParameters(params);
            request.executeAsync();
        }

        /**
         * Local Facebook sign-out: clearing the flag and user makes loadCredentials fall back to
         * the password branch with no user. Observers are notified here whether or not a listener
         * exists, and the pending task is released last.
         */
        private void clearFacebookSession() {
            SharedPrefsHelper.putBoolean("PREF_FACEBOOK_LOGGEDIN", false);
            SharedPrefsHelper.putString("user", "");
            AppState.getInstance().getUserDetails().ClearAuthorization();
            LoginHelper.setLoggedIn(false);
            LoginHelper.loginObservable.setLoggedIn(false);
            StatusListener client = activity.getListener(requestCode);
            if (client != null) {
                client.setSelected(false);
            }
            completePendingTask();
        }

        /**
         * Listener whose setSelected ignores its argument and puts the invalid-email message on
         * the activity's listener for requestCode; setLabel does nothing.
         */
        public class InvalidEmailCallback implements StatusListener {

            @Override
            public void setSelected(boolean isSelected) {
                FacebookLoginActivity actvity = FacebookTokenTracker.this.activity;
                StatusListener client = actvity.getListener(requestCode);
                if (client != null)
                    client.setLabel(actvity.getString(R.string.login_facebook_invalid_mail_msg));
            }

            @Override
            public void setLabel(String label) {
            }
        }

    }

    /**
     * Shows a field's result: inside a visible TextInputLayout the inline error is set or cleared;
     * a hidden layout is left as is. Without such a parent, an invalid result appends its message
     * and a newline to errorMessage. Example: two invalid plain fields add two lines. The return
     * value does not depend on visibility.
     */
    public static boolean validateField(EditText editText, RegistrationValidation isValid, StringBuilder errorMessage) {

        boolean isFieldValid = isValid == RegistrationValidation.Valid;
        if (editText.getParent() instanceof TextInputLayout) {
            TextInputLayout inputLayout = (TextInputLayout) editText.getParent();
            if (inputLayout.getVisibility() == View.VISIBLE) {
                if (isFieldValid) {
                    inputLayout.setError(null);
                    inputLayout.setErrorEnabled(false);
                } else {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(LoginHelper.getValidationMessage(isValid));
                }
            }
        } else if (!isFieldValid) {
            errorMessage.append(LoginHelper.getValidationMessage(isValid) + "\n");
        }
        return isFieldValid;
    }

    /**
     * Keeps its own login state and notifies only on a real change; setChanged is needed because
     * Observable ignores notifyObservers otherwise. Example: false then true notifies once, and
     * true then true notifies nothing.
     */
    private static class LoginObservable extends Observable {

        boolean loggedIn = LoginHelper.loadCredentials().hasCredentials();

        public synchronized void setLoggedIn(final boolean loggedIn) {
            // Holds the previous value so the comparison below detects a flip.
            boolean change = this.loggedIn;
            this.loggedIn = loggedIn;
            if (loggedIn != change) {
                this.setChanged();
                this.notifyObservers("LOGIN_OBSERVABLE_TAG");
            }
        }
    }
}
