/*
 * Runs a login chooser screen that offers email login, registration and Facebook login. It shows
 * content and the Facebook button only after a login check through LoginHelper reports that no
 * user is logged in. A facebookLoginInProgress flag on the host's task fragment decides, in the
 * constructor, in each lifecycle method and in each result callback, whether to resume a Facebook
 * login or start a fresh check. The host must forward onResume, onPause, onDestroy and
 * onActivityResult, and receives setSelected or setLabel when a Facebook attempt ends. Email login
 * and registration both open for result with request code 2222, and an OK result finishes the
 * host.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.activities.LoginActivity;
import com.elmerel.common.activities.RegistrationActivity;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.DeepLinkRouter;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.PersonalListWordTask;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;
import com.facebook.AccessToken;

import java.util.Arrays;

import mehdi.sakout.fancybuttons.FancyButton;

public class PreLoginView implements StatusListener {
    /**
     * Holds the Facebook-in-progress flag; every access casts the activity's task fragment to this
     * type, so the host must supply one of this type or the cast throws.
     */
    public static class LoginHostActivity extends TaskFragment {
        boolean facebookLoginInProgress = false;
    }
    
    /**
     * Records the user's last choice; onDestroy only checks whether it is still
     * IntentionallyFinishedByUser.
     */
    private enum LoginClickType
    {
        FacebookLoginClick,
        RegistrationWithEmailClick,
        LoginWithEmailClick,
        FacebookLoginTaskSuccess,
        EmailLoginTaskSuccess,
        WordListUpdateTaskSuccess,
        FacebookLoginTaskCancalled,
        FacebookLoginTaskError,
        IntentionallyFinishedByUser
    }

    /**
     * Category, action and label that trackEvent passes unchanged to AnalyticsTracker.sendEvent.
     */
    public static class AnalyticsEvent {
        String category, action, label;
        public AnalyticsEvent(String category, String action, String label) {
            this.category = category;
            this.action = action;
            this.label = label;
        }
    }
    
    /**
     * Supplies the analytics event for each button; with no source the Facebook click sends a
     * fixed event and the other two buttons send none.
     */
    public interface LoginEventSource {
        public AnalyticsEvent getLoginEvent();
        public AnalyticsEvent getRegistrationEvent();
        public AnalyticsEvent getFacebookEvent();
    }
    
    public String screenName = "PreLoginScreenView";
    public TextView loginButton;
    public TextView registerButton;
    protected TextView messageLabel;

    protected View rootView;
    protected Context context;
    protected FacebookLoginActivity activity;

    FancyButton facebookButton;
    /**
     * True from the moment a login check is scheduled until its callback's execute runs; onPause
     * and onDestroy cancel the task while true and complete it once false.
     */
    boolean loginPending = true;
    private LoginHelper.LoginTask loginCallback;
    boolean isFinishing = false;
    /**
     * Set by onPause and cleared by onResume, so that each handler acts once per pause and resume
     * pair.
     */
    boolean paused = false;
    private LoginClickType lastClick;
    boolean finishOnSuccess;
    private final CheckBoxWithRtlSupport newsletterCheckBox;

    /**
     * @param finishOnSuccess
     *            If true, will finish the host activity once the user is logged in.
     */
    public PreLoginView(FacebookLoginActivity activity, Context context,
                        View rootView, Bundle savedInstanceState,
                        final boolean finishOnSuccess, final LoginEventSource eventSource) {
        this.activity = activity;
        this.rootView = rootView;
        this.context = context;
        this.finishOnSuccess = finishOnSuccess;

        this.facebookButton = (FancyButton) rootView
                .findViewById(R.id.facebook_login_btn);

        // A Facebook login still running means a check would race with it, so the check is skipped
        // here and the session is resumed further below.
        LoginHostActivity host = (LoginHostActivity) this.activity.getTaskFragment();  
        if (!host.facebookLoginInProgress)
        {
            scheduleLoginCheck();
        }
        // Stays at this value unless the email login or registration button is tapped, so
        // onDestroy counts the screen as closed by the user; a Facebook tap does not change it.
        this.lastClick = LoginClickType.IntentionallyFinishedByUser;

        this.messageLabel = (TextView) rootView.findViewById(R.id.msgLabel);

        Arrays.asList("email");

        loginButton = (TextView) rootView
                .findViewById(R.id.img_btn_morfix_login);
        // Forwards one context to the login screen, chosen in this order: a pending favorite
        // click, then the translation teaser extras, then a deep link target. If none applies, the
        // intent stays null and Navigator builds the navigation without extras.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(true);
                Intent intent = null;
                PersonalListWordTask.PendingFavoriteAction pendingFavorite = PersonalListWordTask.readPendingAction(activity);
                if (pendingFavorite != null && pendingFavorite.fromFavoriteClick) {
                    intent = new Intent(PreLoginView.this.activity, LoginActivity.class);
                    intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID",
                            pendingFavorite.wordId);
                    intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_TRANSLATEDWORDTITLE",
                            pendingFavorite.word);
                }
                else if(PreLoginView.this.activity.getIntent().hasExtra("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER")) {
                    intent = new Intent(PreLoginView.this.activity, LoginActivity.class);
                    intent.putExtra("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER",true);
                    intent.putExtra("EXTREA_MY_TRANSLATION_TEASER_TITLE", 
                            PreLoginView.this.activity.getIntent().getExtras().getString("EXTREA_MY_TRANSLATION_TEASER_TITLE", ""));
                }
                else if(PreLoginView.this.activity.getIntent().hasExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN")) {
                    intent = new Intent(PreLoginView.this.activity, LoginActivity.class);
                    intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN",
                            PreLoginView.this.activity.getIntent().getExtras().getString("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN"));
                } 
                lastClick = LoginClickType.LoginWithEmailClick;
                // The spinner is hidden again before navigating, so this screen shows its content
                // when the user returns from the login screen.
                showLoading(false);
                Navigator.NavigationResult navResult = Navigator.buildNavigation(
                        UiEnums.ActivityTarget.LoginActivity, PreLoginView.this.activity, intent, null,
                        0, false, null, null);
                navResult.forResult = true;
                // request code checked in onActivityResult
                navResult.requestCode = 2222;
                Navigator.startNavigation(PreLoginView.this.activity, navResult);
                if (eventSource != null) {
                    trackEvent(eventSource.getLoginEvent());
                }
            }
        });

        registerButton = (TextView) rootView
                .findViewById(R.id.img_btn_morfix_register);
        // Unlike the login button, an intent is always created here, and the extras follow the
        // same order of precedence: favorite, teaser, deep link.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(true);
                PersonalListWordTask.PendingFavoriteAction pendingFavorite = PersonalListWordTask.readPendingAction(activity);
                Intent intent = new Intent(PreLoginView.this.activity, RegistrationActivity.class);
                if (pendingFavorite != null && pendingFavorite.fromFavoriteClick) {
                    intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID",
                            pendingFavorite.wordId);
                    intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_TRANSLATEDWORDTITLE",
                            pendingFavorite.word);
                }
           	 	else if(PreLoginView.this.activity.getIntent().hasExtra("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER")) {
           	 		intent.putExtra("EXTREA_CALLED_FROM_MY_TRANSLATION_TEASER",true);
           	 		intent.putExtra("EXTREA_MY_TRANSLATION_TEASER_TITLE", 
                            PreLoginView.this.activity.getIntent().getExtras().getString("EXTREA_MY_TRANSLATION_TEASER_TITLE", ""));
           	 	}
                else if(PreLoginView.this.activity.getIntent().hasExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN")) {
                    intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN",
                            PreLoginView.this.activity.getIntent().getExtras().getString("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN"));
                }
                Navigator.NavigationResult navResult = Navigator.buildNavigation(
                        UiEnums.ActivityTarget.RegistrationActivity, PreLoginView.this.activity, intent, null,
                        0, false, null, null);
                navResult.forResult = true;
                navResult.requestCode = 2222;
                Navigator.startNavigation(PreLoginView.this.activity, navResult);
                lastClick = LoginClickType.RegistrationWithEmailClick;
                showLoading(false);
                if (eventSource != null) {
                    trackEvent(eventSource.getRegistrationEvent());
                }
            }

        });

        // Disables all three buttons and sets the shared flag before starting, so no second flow
        // can begin and a recreated view resumes this attempt instead of running a new login
        // check. The attempt ends in setSelected or setLabel.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookButton.setEnabled(false);
                messageLabel.setText("");
                messageLabel.setVisibility(View.GONE);
                loginButton.setEnabled(false);
                registerButton.setEnabled(false);
                LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();
                host.facebookLoginInProgress = true;
                showLoading(true);
                if (eventSource == null) {
                    AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen,
                            AnalyticsTracker.UiActions.userManagmentAction, AnalyticsTracker.UserActions.loginUserFacebook);
                } else {
                    trackEvent(eventSource.getFacebookEvent());
                }
                // With a Facebook token already present the button acts as logout, matching the
                // label that updateFacebookButton sets.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginHelper.logoutFacebookUser(activity, 103, false);
                } else {
                    LoginHelper.loginWithFacebook(activity, 103, false);
                }
            }
        });

        Utilities.RippleHelper.applyRipples(context,
                Arrays.asList(loginButton, registerButton),
                Arrays.asList(
                        Utilities.RippleHelper.RippleType.BtnWitoutBackground,
                        Utilities.RippleHelper.RippleType.BtnWitoutBackground));
        applyTypeface();
        
        // While a Facebook login is running, keep the spinner up and resume the session. Otherwise
        // the Facebook button stays hidden and the content invisible until the login check
        // completes; the callback's execute shows them again only for a user who is not logged in.
        LoginHostActivity loginHost = (LoginHostActivity) this.activity.getTaskFragment();
        if (loginHost.facebookLoginInProgress) {
            showLoading(true);
            LoginHelper.resumePendingLogin(activity, null);
        } else {                 
            updateLoadingView(true, true);
        }

        newsletterCheckBox = (CheckBoxWithRtlSupport) PreLoginView.this.rootView.findViewById(R.id.mailListCheckBox);
        TextView acceptText = (TextView) PreLoginView.this.rootView.findViewById(R.id.registration_accept_text);

        // A user who has logged in with Facebook before sees neither the newsletter box nor the
        // acceptance text. Otherwise the box starts from the stored preference, which defaults to
        // checked, and each toggle is saved at once.
        if (SharedPrefsHelper.getBoolean("PREF_FACEBOOK_LOGGEDIN_ONCE", false)) {
            newsletterCheckBox.setVisibility(View.GONE);
            acceptText.setVisibility(View.GONE);
        } else {
            newsletterCheckBox.setChecked(SharedPrefsHelper.getBoolean("PREF_FACEBOOK_REGISTRATION_NEWSLETTER", true));
            newsletterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPrefsHelper.putBoolean("PREF_FACEBOOK_REGISTRATION_NEWSLETTER", isChecked);
                }
            });
            Utilities.setHtmlTextWithLinks(acceptText, context.getString(R.string.registration_accept_text));
        }
    }

    /**
     * Same screen with no event source.
     */
    public PreLoginView(FacebookLoginActivity activity, Context context,
                        View rootView, Bundle savedInstanceState, boolean finishOnSuccess) {
        this(activity, context, rootView, savedInstanceState, finishOnSuccess, null);
    }


    /**
     * Sets the caption from the current Facebook token, so it reads logout when a token exists and
     * login otherwise; it is refreshed at the start of each login check.
     */
    private void updateFacebookButton() {
        FancyButton button = this.facebookButton;
        button.getTextViewObject().setAllCaps(true);
        if (AccessToken.getCurrentAccessToken() != null) {
            button.setText(context.getString(R.string.facebook_logout));
        } else {
            button.setText(context
                    .getString(R.string.com_facebook_usersettingsfragment_log_in_button));
        }
    }
    
    void trackEvent(AnalyticsEvent event) {
        AnalyticsTracker.sendEvent(event.category, event.action, event.label);
    }
    
    /**
     * Returns at once unless onPause ran first, so the first resume after construction does not
     * repeat the check the constructor already started. After a pause it either starts a new check
     * with content and Facebook button hidden, or resumes the Facebook login that is still
     * running.
     */
    public void onResume() {
        if (!this.paused) {
            return;
        }
        LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();  
        if (!host.facebookLoginInProgress) {
            scheduleLoginCheck();
            updateLoadingView(true, true);
        }
        else {
            showLoading(true);
            LoginHelper.resumePendingLogin(this.activity, null);
        }
        this.paused = false;
    }
    
    /**
     * If the check has finished and no Facebook login is running, the task is completed; if the
     * check is still pending, its task is marked cancelled so its result is not applied to a
     * paused screen.
     */
    public void onPause() {
        if (this.paused) {
            return;
        }
        if (!this.loginPending) {
            LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();  
            if (!host.facebookLoginInProgress) {
                LoginHelper.completeTask(this.loginCallback);
            }
        } else if (this.loginCallback != null) {
            this.loginCallback.setCancelled(true);
        }
        this.paused = true;
    }

    // Starts a new login check on the main looper unless one is still running.
    private void scheduleLoginCheck(){
        new ImmediateHandler(Looper.getMainLooper()).runOrPostNow(new Runnable() {

            @Override
            public void run() {
                // Skips when the view is destroyed or the previous task has not finished; a task
                // that is only cancelled still blocks until its finished flag is set.
                if (isFinishing || (loginCallback != null && !loginCallback.finished)) {
                    return;
                }
                updateFacebookButton();
                // Set before runTask; the callback's execute clears it, and onPause and onDestroy use it
                // to choose between cancelling and completing the task.
                loginPending = true;
                LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();  
                // A fresh check means no Facebook login is in progress, so the shared flag is
                // cleared here.
                host.facebookLoginInProgress = false;      
                LoginHelper.runTask(createLoginCallback(), true);
            }
        });
    }

    /**
     * Stores the new task in loginCallback, replacing any earlier one, so onPause and onDestroy
     * act on the latest check. On execute a logged-in user finishes the host only when
     * finishOnSuccess is set; otherwise the content and Facebook button are shown.
     */
    LoginHelper.LoginTask createLoginCallback() {
        loginCallback = new LoginHelper.LoginTask() {
            @Override
            public void execute() {
                loginPending = false;
                if (AppState.getInstance().getUserDetails()
                        .isLoggedInUser()) {
                    if (finishOnSuccess)
                        activity.finish();
                } else {
                    showLoading(false);
                }
            }            
        };        
        return loginCallback;
    }

    /**
     * Also sets the dialog title text, for a screen reached from a favorite click.
     */
    public PreLoginView(FacebookLoginActivity activity, Context context,
                        View rootView, Bundle savedInstanceState, String dialogTitle,
                        boolean finishOnSuccess) {
        this(activity, context, rootView, savedInstanceState, finishOnSuccess);
        ((TextView) rootView.findViewById(R.id.favoriteClickDialogTitle)).setText(dialogTitle);
    }

    public void setDialogTitle(String dialogTitle) {
        ((TextView) rootView.findViewById(R.id.favoriteClickDialogTitle)).setText(dialogTitle);
    }


    /**
     * Spanish builds and app version 3 keep the layout's typeface. Otherwise SDK levels above
     * AppConfig's threshold use the plain default typeface, and older ones use the typeface from
     * Utilities.
     */
    public void applyTypeface() {
        if (AppConfig.localLanguage == Language.Spanish || AppConfig.getAppVersion() == 3) {
            return;
        }

        Typeface typeface = (Build.VERSION.SDK_INT > AppConfig.apiVersionNonEnglishTextSupport) ?
                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL) :
                Utilities.getNonEnglishSizeTypeface(context);
        registerButton.setTypeface(typeface);
        loginButton.setTypeface(typeface);
    }

    /**
     * isFinishing is set first so that a login check scheduled but not yet run returns without
     * starting a task. The task is then cancelled or completed by the same rule as onPause, and
     * the closed-by-user event is sent only when neither email button was tapped.
     */
    public void onDestroy() {
        isFinishing = true;
        if (!loginPending) {
            LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();  
            if (!host.facebookLoginInProgress) {
                LoginHelper.completeTask(this.loginCallback);
            }
        } else if (this.loginCallback != null) {
            this.loginCallback.setCancelled(true);
        }
        if (this.lastClick == LoginClickType.IntentionallyFinishedByUser) {
            AnalyticsTracker.sendEvent((new AnalyticsTracker.EventBuilder()).setCategory(AnalyticsTracker.ScreenNames.userManagmentScreen)
                    .setAction(AnalyticsTracker.UiActions.userManagmentAction)
                    .setLabel(AnalyticsTracker.UserActions.favoriteLoginPopupClosedByUser));
        }
        showLoading(false);
    }

    /**
     * Never hides the Facebook button when loading; only updateLoadingView with hideButton does
     * that.
     */
    private void showLoading(Boolean isLoading) {
        updateLoadingView(isLoading, false);
    }

    /**
     * Loading makes the content INVISIBLE, so it keeps its layout space, and removes the Facebook
     * button only when hideButton is true. Not loading always shows the button, spinner hidden and
     * content visible. For example, updateLoadingView(true, true) hides the button and
     * showLoading(false) later restores it.
     */
    private void updateLoadingView(Boolean isLoading, boolean hideButton) {
        LinearLayout progressBar = (LinearLayout) this.rootView.findViewById(R.id.progressBarLayout);
        RelativeLayout viewsContainer = (RelativeLayout) this.rootView.findViewById(R.id.content_layout);
        if (isLoading) {
            viewsContainer.setVisibility(View.INVISIBLE);
            if (hideButton)
                this.facebookButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            this.facebookButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            viewsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an OK result from login or registration is passed on to the caller and closes this
     * screen; any other result leaves the screen open with its content shown.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2222 && resultCode == FacebookLoginActivity.RESULT_OK) {
            this.activity.setResult(FacebookLoginActivity.RESULT_OK);
            this.activity.finish();
        }
    }

    /**
     * Success callback for a Facebook login: clears the shared flag and shows the success toast.
     */
    @Override
    public void setSelected(boolean success) {
        LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();            
        host.facebookLoginInProgress = false;
        
        Toast.makeText(
                this.activity,
                this.activity.getString(R.string.registration_response_user_msg_success),
                Toast.LENGTH_SHORT).show();
        
        // When a deep link is pending, the router is given a runnable that sets RESULT_OK and
        // finishes the host; finishOnSuccess then finishes the host directly only when no deep
        // link is resumed, and that path sets no result.
        boolean resumingDeepLink = DeepLinkRouter.resumeDeepLink(activity, new Runnable() {
            @Override
            public void run() {
                activity.setResult(FacebookLoginActivity.RESULT_OK);
                activity.finish();
            }
        });
        
        if (!resumingDeepLink && this.finishOnSuccess) {
            this.activity.finish();
        }
    }

    /**
     * Failure callback for a Facebook login: clears the shared flag and restores the content. The
     * message label is shown only for a non-null, non-empty error.
     */
    @Override
    public void setLabel(String error) {
        LoginHostActivity host = (LoginHostActivity) PreLoginView.this.activity.getTaskFragment();  
        host.facebookLoginInProgress = false; 
        showLoading(false);
        if (error != null && !error.isEmpty()) {
            messageLabel.setText(error);
            messageLabel.setVisibility(View.VISIBLE);
        }
        // Re-enables the three buttons disabled by the Facebook click, then schedules a fresh
        // login check, which also refreshes the Facebook button caption.
        this.facebookButton.setEnabled(true);
        loginButton.setEnabled(true);
        registerButton.setEnabled(true);
        scheduleLoginCheck();        
    }
}
