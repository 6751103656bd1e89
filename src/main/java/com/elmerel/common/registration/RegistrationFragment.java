/*
 * Runs the email registration form. It validates the email, password and confirmation, starts a
 * RegistrationHelper through the activity's TaskFragment, and receives the result of task 333 in
 * handleResponse. A "201" result subscribes the address to the mail list when the box is checked
 * and logs in with the same credentials as session 105. getCardAt(105) returns this fragment,
 * whose setSelected and setLabel end the flow with success or an error message. An optional
 * RegistrationHost mirrors loading state and messages, and an optional RegistrationListener
 * replaces finishing the activity on success.
 */
package com.elmerel.common.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.callbacks.ResponseListener;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.modules.DeepLinkRouter;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.RegistrationHelper;
import com.elmerel.common.modules.NewsletterRegistrationTask;
import com.elmerel.common.modules.WebServiceTask;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.CheckBoxWithRtlSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationFragment extends BaseFragment implements
		TaskListener, StatusListener, ResponseListener {

	/**
	 * header and host are read while the view is built, so they must be set before onCreateView;
	 * header is shown only when non-null.
	 */
	public String header;
	public RegistrationListener listener;
	public RegistrationHost host;
	View rootView;
	private CheckBoxWithRtlSupport mailCheckBox;
	private View loginLink;
	private Activity activity;
	/**
	 * The address from the last submit, reused by handleResponse for the mail-list request.
	 */
	private String email;

	String logTag = "RegistrationFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_registration, container, false);
		mailCheckBox = (CheckBoxWithRtlSupport) findView(R.id.mailListCheckBox);
		// Mail-list opt-in starts checked; handleResponse reads it after a successful
		// registration.
		mailCheckBox.setChecked(true);
		if (header != null) {
			TextView title = (TextView) findView(R.id.registration_title);
			title.setText(header);
			title.setVisibility(View.VISIBLE);
		}
		initHints();
		initRegisterButton();
		initPasswordListener();
		loginLink = findView(R.id.goToLogin);
		// Switching to login records an analytics event, opens the login screen and finishes this
		// activity.
		loginLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen,
						AnalyticsTracker.UiActions.userManagmentAction, "OpenLoginFromRegister");
				Navigator.navigateTo(UiEnums.ActivityTarget.LoginActivity,
						getActivity());
				getActivity().finish();
			}
		});
		// A message supplied by the host is shown as soon as the form exists.
		if (host != null && host.getErrorText() != null) {
			showMessage(host.getErrorText());
		}
		runWhenReady();
		TextView registerAcceptText = (TextView) findView(R.id.registration_accept_text);
		Utilities.setHtmlTextWithLinks(registerAcceptText,
				getString(R.string.registration_accept_text));
		return rootView;
	}

	private void runWhenReady() {
		// When a host exists but is not ready, nothing is resumed. Otherwise task 333 is resumed
		// if the TaskFragment holds it, and only if it does not is a pending login resumed; both
		// get the callback that shows the progress bar.
		if (host != null && !host.isReady())
			return;
		final Runnable callback = new Runnable() {

			@Override
			public void run() {
				setProgressVisible(true);
			}
		};
		BaseActivity ctx = (BaseActivity) getActivity();
		TaskFragment taskFragment = ctx.getTaskFragment();
		// 333 is the id of the login task
		if (!taskFragment.resumeTask(ctx, 333L, callback)) {
			LoginHelper.resumePendingLogin(ctx, callback);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Kept so handleResponse can pass it as a BaseActivity and setSelected can finish it.
		this.activity = (Activity) activity;
	}

	View findView(int id) {
		return rootView.findViewById(id);
	}

	private void setProgressVisible(Boolean show) {
		ProgressBar progress = (ProgressBar) findView(R.id.progressBar);
		if (show)
			progress.setVisibility(View.VISIBLE);
		else
			progress.setVisibility(View.GONE);
	}

	private void initHints() {
		EditText mailEt = (EditText) findView(R.id.reg_email);
		EditText passEt = (EditText) findView(R.id.reg_password);
		EditText confEt = (EditText) findView(R.id.reg_password_confirm);
		mailEt.setHintTextColor(getResources().getColor(
				R.color.user_input_search_hint_color));
		passEt.setHintTextColor(getResources().getColor(
				R.color.user_input_search_hint_color));
		confEt.setHintTextColor(getResources().getColor(
				R.color.user_input_search_hint_color));
	}

	private void initRegisterButton() {
		try {
			Button btn = (Button) findView(R.id.btnRegister);
			Utilities.RippleHelper.applyRipple(getActivity(), btn,
					Utilities.RippleHelper.RippleType.BtnWithBackground);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener hears about every tap, including ones that then fail
					// validation.
					if (listener != null) {
						listener.onSubmit();
					}
					// Hidden on each submit; only a server error in handleResponse shows it again.
					loginLink.setVisibility(View.GONE);
					EditText mailEt = (EditText) findView(R.id.reg_email);
					EditText passEt = (EditText) findView(R.id.reg_password);
					EditText confEt = (EditText) findView(R.id.reg_password_confirm);

					mailEt.clearFocus();
					passEt.clearFocus();
					confEt.clearFocus();

					Utilities.hideKeyboardFromActivity(getActivity());
					Utilities.hideKeyboard(mailEt, getActivity());
					Utilities.hideKeyboard(passEt, getActivity());
					Utilities.hideKeyboard(confEt, getActivity());

					// Clears the previous message, here and in the host, before validating.
					View msgLabel = findView(R.id.msgLabel);
					msgLabel.setVisibility(View.GONE);
					if (host != null) host.showError(null);
					email = mailEt.getText().toString();
					String password = passEt.getText().toString();
					String confirm = confEt.getText().toString();
					StringBuilder message = new StringBuilder();
					// Each validateField call sits to the left of &&, so all three fields are
					// checked and add to message even after one fails; validConfirm is true only
					// when all three pass.
					boolean validEmail = LoginHelper.validateField(mailEt,
							LoginHelper.validateEmail(email), message);
					boolean validPassword = LoginHelper.validateField(passEt,
							RegistrationHelper.validatePassword(password),
							message)
							&& validEmail;
					boolean validConfirm = LoginHelper.validateField(confEt,
							RegistrationHelper.checkPasswordMatch(password,
									confirm), message)
							&& validPassword;
					if (validConfirm) {
						final RegistrationHelper helper = new RegistrationHelper(
								getActivity(), RegistrationFragment.this,
								getRegistrationInput());
						Utilities
								.hideKeyboardFromActivity(getActivity());
						setProgressVisible(true);
						// The trimmed address is passed as both of register's first two arguments.
						helper.register(email.trim(), email.trim(), password,
								AppConfig.userUrl, getActivity(), helper);
						if (host != null)
							host.setLoading(true);

						BaseActivity ctx = (BaseActivity) getActivity();
						TaskFragment taskFragment = ctx.getTaskFragment();

						// Hands the helper to the TaskFragment with a Runnable that executes it.
						taskFragment.startTask((BaseActivity) getActivity(),
								helper, false, true, new Runnable() {
									@Override
									public void run() {
										helper.execute();
									}
								});

						AnalyticsTracker
								.sendEvent(
										AnalyticsTracker.ScreenNames.userManagmentScreen,
										AnalyticsTracker.UiActions.registerDrupalUser,
										AnalyticsTracker.UserActions.registerDrupalEmail
												+ email.trim());
					} else {
						// Only a non-empty message is shown, with its final character dropped.
						if (message.length() > 0)
							showMessage(message.substring(0,
									message.length() - 1));
					}
				}
			});
		} catch (Exception e) {
			// A failure while wiring the button is reported and logged rather than thrown, which
			// can leave the button without its click handler.
			AnalyticsTracker.reportException(getActivity(), e);
			Log.d(logTag, "Exception at InitRegisterBtn. Exception='"
					+ e.toString() + "'");
		}
	}

	/**
	 * The response is matched by its string form: "201" counts as success, anything else as
	 * failure, and only an Exception response gets a specific message.
	 */
	public void handleResponse(Object response) {
		String res = response.toString();
		// "201": the account was created
		if (res.equals("201")) {
			if (mailCheckBox != null) {
				// A checked box subscribes to AppConfig.wordOfTheDayMailListGroupId; an unchecked
				// box sends -1, and the request still goes out.
				final int id = mailCheckBox.isChecked() ? AppConfig.wordOfTheDayMailListGroupId
						: -1;
				new NewsletterRegistrationTask(this, 0L, id, email, email)
						.execute();
			}
			// Credentials for the login are read again from the fields, untrimmed, rather than
			// taken from email.
			EditText mailEt = (EditText) findView(R.id.reg_email);
			EditText passEt = (EditText) findView(R.id.reg_password);
			String currentUserMail = mailEt.getText().toString();
			String currentUserPassword = passEt.getText().toString();
			JSONObject credentials = new JSONObject();
			try {
				credentials.put("user", currentUserMail);
				credentials.put("pass", currentUserPassword);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Session id 105 matches getCardAt(105), which returns this fragment.
			final LoginHelper.LoginSession session = new LoginHelper.LoginSession(
					(BaseActivity) activity, false, credentials,
					105, true);
			// The Runnable completes the session by calling onTaskFinished(null) on it.
			LoginHelper.setSessionAndRun(session,
					new Runnable() {

						@Override
						public void run() {
							session.onTaskFinished(null);
						}
					});
		} else {
			if (response instanceof Exception) {
				Exception exception = (Exception) response;
				// A server error shows the duplicate-user message and brings the login link back;
				// a missing connection and any other exception each get their own text.
				if (WebServiceTask.isServerError(exception)) {
					showMessage(getString(R.string.registration_response_duplicate_user_msg));
					loginLink.setVisibility(View.VISIBLE);
				} else if (WebServiceTask.isNoInternetError(exception)) {
					showMessage(getString(R.string.msg_operation_require_internet_connection));
				} else {
					showMessage(getString(R.string.registration_response_user_msg_failure));
				}
			}
			// Any non-201 result hides the progress bar, even when no message is shown.
			setProgressVisible(false);
		}
	}

	/**
	 * Returns (email, password, email) from the fields, or null if reading them throws.
	 */
	public ResponseListener.StringTriple getRegistrationInput() {
		ResponseListener.StringTriple registrationData = null;
		try {
			EditText mailEt = (EditText) findView(R.id.reg_email);
			EditText passEt = (EditText) findView(R.id.reg_password);
			String currentUserMail = mailEt.getText().toString();
			String currentUserPassword = passEt.getText().toString();
			registrationData = new ResponseListener.StringTriple(currentUserMail,
					currentUserPassword, currentUserMail);
		} catch (Exception e) {
			Log.d(logTag, "Exception at GetRegistrationInput. Exception='"
					+ e.toString() + "'");
		}
		return registrationData;
	}

	private void showMessage(String message) {
		TextView msgLabel = (TextView) findView(R.id.msgLabel);
		msgLabel.setVisibility(View.VISIBLE);
		msgLabel.setText(message);
		// The host receives the same text as the label.
		if (host != null) host.showError(message);
	}

	private void initPasswordListener() {
		EditText passEt = (EditText) findView(R.id.reg_password_confirm);
		passEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Pressing Done on the confirmation field runs the same submit as tapping the
				// button; returning false leaves the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					Button btn = (Button) findView(R.id.btnRegister);
					btn.performClick();
				}
				return false;
			}
		});
	}

	@Override
	public void onTaskFinished(Task task) {
		Log.d("registration", "mail list");
		// Only task 333 is handled; results of other tasks are ignored.
		final long id = task.getId();
		if (id == 333L)
			handleResponse(task.getResult());
	}

	@Override
	public void setSelected(boolean isSelected) {
		// On success this shows a toast and clears loading. It then either tells the listener and
		// keeps the screen, or finishes the activity with RESULT_OK.
		final Activity resultActivity = this.activity;
		if (resultActivity != null)
			Toast.makeText(
					activity,
					activity.getString(R.string.registration_response_user_msg_success),
					Toast.LENGTH_LONG).show();
		if (host != null)
			host.setLoading(false);
		if (listener != null) {
			setProgressVisible(false);
			listener.onComplete(true);
		} else if (resultActivity != null) {
			// resumeDeepLink gets a Runnable that finishes the activity; when it returns false,
			// the activity is finished here at once.
			if (!DeepLinkRouter.resumeDeepLink(resultActivity, new Runnable() {

				@Override
				public void run() {
					RegistrationFragment.this.setProgressVisible(false);
					resultActivity.setResult(Activity.RESULT_OK);
					resultActivity.finish();
				}
			})) {
				setProgressVisible(false);
				resultActivity.setResult(Activity.RESULT_OK);
				resultActivity.finish();
			}
		}
	}

	@Override
	public void setLabel(String label) {
		if (host != null)
			host.setLoading(false);
		setProgressVisible(false);
		showMessage(label);
		if (listener != null)
			listener.onComplete(false);
	}

	/**
	 * Lets the TaskFragment find the listener for task 333 by id; any other id gives null.
	 */
	public FacebookLoginActivity.CachedResultProvider taskProvider = new FacebookLoginActivity.CachedResultProvider() {

		@Override
		public TaskListener findClient(TaskFragment taskFragment, long id) {
			if (id == 333L)
				return RegistrationFragment.this;
			return null;
		}
	};

	@Override
	public TaskFragment.TaskLookup getAdapter() {
		return taskProvider;
	}

	@Override
	protected void onRefreshRequested() {

	}

	@Override
	public StatusListener getCardAt(int id) {
		// Unknown ids return null here, not BaseFragment's result.
		if (id == 105) {
			return this;
		}
		return null;
	}

	@Override
	protected void onLoginChanged() {

	}

	public interface RegistrationListener {
		void onSubmit();

		void onComplete(boolean success);
	}

	/**
	 * Optional; each use in the fragment checks it for null first.
	 */
	public interface RegistrationHost {
		/**
		 * Message shown in the form when it is created, or null.
		 */
		String getErrorText();

		/**
		 * When false, runWhenReady resumes neither a task nor a pending login.
		 */
		boolean isReady();

		/**
		 * Called with true when a registration request starts and with false
		 * when it ends.
		 */
		void setLoading(boolean enabled);

		/**
		 * Receives the message shown to the user, or null when it is cleared.
		 */
		void showError(String error);

	}
}
