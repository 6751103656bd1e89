/*
 * Shows the email and password login form, checks it and starts a credential login through
 * LoginHelper. The outcome comes back through setSelected on success and setLabel on failure. The
 * loading flag and the last error message are kept in the LoginState task fragment, which
 * getTaskClass selects, and onCreate shows a stored error again. When the Facebook login
 * preference is set, the form is hidden while a handler polls the app state for a logged-in user,
 * then either opens the user's zone or brings the form back. On success the activity finishes with
 * RESULT_OK, possibly after a pending deep link is resumed.
 */
package com.elmerel.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.DeepLinkRouter;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.ScreenNames;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.AnalyticsTracker.UserActions;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.utilities.Utilities.RippleHelper.RippleType;

import java.util.Arrays;

public class LoginActivity extends BaseActivity implements StatusListener {

	private ProgressBar progressBar;
	private LinearLayout loginForm;
	private EditText usernameField;
	private EditText passwordField;
	private TextView forgotPasswordLink;
	/**
	 * Bound to the main looper, so the polling runnable runs on the UI thread and can touch views;
	 * onDestroy empties its queue.
	 */
	private final Handler facebookWaitHandler = new Handler(Looper.getMainLooper());
	String tag = "LoginActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setBannerEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		loginForm = (LinearLayout) findViewById(R.id.loginForm);
		usernameField = (EditText) findViewById(R.id.login_drupal_user);
		passwordField = (EditText) findViewById(R.id.login_drupal_pass);
		usernameField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		passwordField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		forgotPasswordLink = (TextView) findViewById(R.id.forgotPasswordLink);

		// A stored Facebook login flag hides the form and polls for the login instead of asking
		// for credentials.
		if (SharedPrefsHelper.getBoolean("PREF_FACEBOOK_LOGGEDIN", false)) {
			waitForFacebookResponse();
		}

		initLoginWithDrupal();

		Arrays.asList("email");

		forgotPasswordLink.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Navigator.navigateTo(ActivityTarget.ResetPasswordActivity, LoginActivity.this);
			}
		});

		initLoadingIfNecessary();

		// A non-null errorMessage in LoginState is shown again here; showError stores every
		// message there, and a new login click clears it.
		if (((LoginState) getTaskFragment()).errorMessage != null) {
			showError(((LoginState) getTaskFragment()).errorMessage);
		}
		RippleHelper.applyRipple(this, forgotPasswordLink, RippleType.BtnWitoutBackground);
		RippleHelper.applyRipple(this, (View) findViewById(R.id.loginToDrupalBtn), RippleType.BtnWithBackground);
	}

	/***
	 * pressing "done" on the password field performs the login button click
	 */
	private void initLoadingIfNecessary() {
		passwordField.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action clicks the login button; returning false leaves the event
				// unconsumed, so the editor's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					Button loginToDrupalBtn = (Button) findViewById(R.id.loginToDrupalBtn);
					loginToDrupalBtn.performClick();
				}
				return false;
			}
		});
	}

	/***
	 * set progress
	 * @param visible
	 */
	private void setProgressVisible(Boolean visible) {
		if (visible) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	/***
	 * initiate login with drupal user. 
	 * auto from username/password fields. If errors occur display proper error messages
	 */
	private void initLoginWithDrupal() {

		Button loginToDrupalBtn = (Button) findViewById(R.id.loginToDrupalBtn);
		loginToDrupalBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Focus is cleared and the keyboard is hidden, through the activity-wide helper
				// and once per field, before anything is validated.
				usernameField.clearFocus();
				passwordField.clearFocus();
				Utilities.hideKeyboardFromActivity((Context) LoginActivity.this);
				Utilities.hideKeyboard(usernameField, LoginActivity.this);
				Utilities.hideKeyboard(passwordField, LoginActivity.this);

				TextView msgLabel = (TextView) findViewById(R.id.msgLabel);
				// Clears the previous message from both the label and LoginState, so a stale error
				// is neither visible nor restored later.
				msgLabel.setVisibility(View.GONE);
				((LoginState) getTaskFragment()).errorMessage = null;
				String userName = usernameField.getText().toString();
				String password = passwordField.getText().toString();

				StringBuilder sb = new StringBuilder();

				// validateField runs for both fields because it is the left operand of &&.
				// isPasswordValid is true only when the email and the password both pass; for
				// example, a bad email with a good password still collects a message and stays
				// false.
				boolean isEmailValid = LoginHelper.validateField(usernameField, LoginHelper.validateEmail(userName), sb);

				boolean isPasswordValid = LoginHelper.validateField(passwordField, LoginHelper.validatePassword(password), sb) && isEmailValid;

				if (isPasswordValid) {
					AnalyticsTracker.sendEvent(ScreenNames.userManagmentScreen, UiActions.userManagmentAction, UserActions.loginUserRegular);
					Utilities.hideKeyboardFromActivity((Context) LoginActivity.this);
					setProgressVisible(true);
					((LoginState) getTaskFragment()).loading = true;

					// LoginState.loading was set just before this call; setSelected or setLabel
					// clears it when the login answers.
					LoginHelper.loginWithCredentials(userName, password, LoginActivity.this, 0, true);

				} else if (sb.length() > 0) {
					// Shows the joined messages minus their final character.
					showError(sb.substring(0, sb.length() - 1));
				}

			}
		});
		// LoginHelper.resumePendingLogin gets a runnable that only shows the progress bar; the
		// form is left as it is.
		LoginHelper.resumePendingLogin(this, new Runnable() {

			@Override
			public void run() {
				setProgressVisible(true);
			}
		});
	}

	/***
	 * Display error message when there is an error by user input validation or other error
	 * @param message the message to display
	 */
	private void showError(String message) {
		TextView msgLabel = (TextView) findViewById(R.id.msgLabel);
		msgLabel.setVisibility(View.VISIBLE);
		msgLabel.setText(message);
		((LoginState) getTaskFragment()).errorMessage = message;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Drops any queued polling runnable, so it cannot touch the views or navigate after the
		// activity is destroyed.
		facebookWaitHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/***
	 * waits up to two seconds for the user to be logged in, then either opens
	 * the user's zone or shows the login form again
	 */
	private void waitForFacebookResponse() {
		loginForm.setVisibility(View.GONE);

		setProgressVisible(true);
		// Checks up to 10 times with 200 ms pauses, about 2 s in all, and stops as soon as the
		// user is logged in.
		facebookWaitHandler.post(new Runnable() {
			private int attempts = 0;

			@Override
			public void run() {
				// Once attempts reaches 10 the runnable stops rescheduling. The first run comes at
				// once from post and ten delayed reruns follow. The eleventh run reads the login
				// state one last time to choose between the form and MyZoneActivity.
				if (!AppState.getInstance().getUserDetails().isLoggedInUser() && attempts < 10) {
					attempts++;
					facebookWaitHandler.postDelayed(this, 200);
					return;
				}
				if (!AppState.getInstance().getUserDetails().isLoggedInUser()) {
					loginForm.setVisibility(View.VISIBLE);
					setProgressVisible(false);
				} else {
					Navigator.navigateTo(ActivityTarget.MyZoneActivity, LoginActivity.this);
				}
			}
		});
	}

	@Override
	protected void createSearchBar(Menu menu) {
		super.createSearchBar(menu);
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.LoginActivityTitle);
	}

	// The next set of functions handle the responses of the login request //

	/**
	 * login success
	 */
	@Override
	public void setSelected(boolean b) {
		Toast.makeText(this, getString(R.string.registration_response_user_msg_success), Toast.LENGTH_SHORT).show();
		((LoginState) getTaskFragment()).loading = false;
		// When resumeDeepLink returns true, the RESULT_OK-and-finish step is left to the runnable
		// it was handed; otherwise the same step runs here at once.
		if (DeepLinkRouter.resumeDeepLink(this, new Runnable() {

			@Override
			public void run() {
				setResult(RESULT_OK);
				finish();
			}
		})) {
			return;
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * info from login
	 */
	@Override
	public void setLabel(String text) {
		((LoginState) getTaskFragment()).loading = false;
		// On failure the text is shown and stored in LoginState, and the progress bar is hidden,
		// so the form can be used again.
		showError(text);
		setProgressVisible(false);
	}

	@Override
	public StatusListener getListener(int listenerType) {
		switch (listenerType) {
		// Type 0, the same value passed to loginWithCredentials, is answered by this activity,
		// whose setSelected and setLabel take the login outcome; other types go to the base class.
		case 0:
			return this;
		default:
			return super.getListener(listenerType);
		}
	}

	/**
	 * Holds the login screen's state: whether a request is in flight and the last error shown.
	 */
	public static class LoginState extends TaskFragment {
		boolean loading;
		String errorMessage;
	}

	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		// Every getTaskFragment result in this class is cast to LoginState, which holds only
		// because this class is returned here.
		return LoginState.class;
	}

	@Override
	protected String restoreLogin() {
		return "";
	}

	@Override
	protected void onHeaderReady() {
	}
}
