package com.elmerel.common.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.FlagListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.RegistrationValidation;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.ScreenNames;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.AnalyticsTracker.UserActions;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ContactUsTask;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.utilities.Utilities.RippleHelper.RippleType;

/***
 * 
 * This class implements the content of the "Contact Us" screen. It shows the
 * message-sent, missing-field, invalid-email and network-error dialogs.
 * 
 *
 */
public class ContactUsActivity extends BaseActivity implements FlagListener {

	private static final String CONTACT_TAG = AppConfig.sendEmailUrl;
	public String tag = "ContactUsActivity";

	Handler handler2 = new Handler();

	EditText emailField; // EditText object for email field
	EditText subjectField; // EditText object for subject field
	EditText contentField; // EditText object for content field
	EditText phoneField; 
	private EditText nameField; 

	/***
	 * Contact us screen data members
	 */
	String email; // String object of the user input email
	String subject; // String object of the user input subject
	String content; // String object of the user input content
	String toEmail; // String object of the recipient email taken from the intent extras

	private String emailSubject;
	
	

	private ProgressDialog progressDialog;

	/***
	 * On creation of the activity the input fields are looked up, their hint
	 * colors are set and the title, subject and email fields are filled.
	 * 
	 * @param savedInstanceState
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contact_us);

		/*** find the Content View elements */
		emailField = (EditText) findViewById(R.id.contact_us_email);
		subjectField = (EditText) findViewById(R.id.contact_us_subject);
		contentField = (EditText) findViewById(R.id.contact_us_content);
		phoneField = (EditText) findViewById(R.id.contact_us_phone_number);
		nameField = (EditText) findViewById(R.id.contact_us_name);
		// set hint text color for every edit text
		emailField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		subjectField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		contentField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		phoneField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		nameField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		// set title and subject fields
		buildActivityTitles();
		isListShown();
		RippleHelper.applyRipple(this, (View) findViewById(R.id.sendMailButton), RippleType.BtnWithBackground);
	}

	/**
	 * Prefills the email field with the user name, but only for a logged-in user; the field stays
	 * editable.
	 */
	private void isListShown() {
		// set email to text box if it's a logged in user
		UserDetails ud = AppState.getInstance().getUserDetails();
		if (ud != null && ud.isLoggedInUser()) {
			emailField.setText(ud.getUserName());
		}
	}

	/***
	 * This method is responsible for building the title and the subject of the
	 * email.
	 */
	private void buildActivityTitles() {

		Bundle extras = getIntent().getExtras();
		// The forgot-password extra is recognised only when its value is the same string as its
		// key. The subject is then prefilled and the other text extras are ignored, while the
		// visibility flags below still apply.
		Object emIntent = extras == null ? null : extras.get("LOGIN_FORGOT_PASS_OPEN_CONTACT_ACTIVITY_EXTRA_KEY"); 
		if (emIntent != null && emIntent instanceof String && emIntent.equals("LOGIN_FORGOT_PASS_OPEN_CONTACT_ACTIVITY_EXTRA_KEY")) {
			// Forgot my password case.
			subjectField.setText(getString(R.string.login_forgot_pass_contact_us_subject));
		} else if (extras != null) {

			String content = extras.getString("INTENT_EXTRA_CONTENT");
			String subject = extras.getString("INTENT_EXTRA_SUBJECT");
			String title = extras.getString("INTENT_EXTRA_TITLE");
			// toEmail and emailSubject stay null when absent and are handed to ContactUsTask as
			// they are.
			toEmail = extras.getString("INTENT_EXTRA_TO_EMAIL");
			emailSubject = extras.getString("INTENT_EXTRA_EMAIL_SUBJECT");
			if (content != null) {
				contentField.setText(content);
			}
			if (subject != null) {
				subjectField.setText(subject);
			}
			if (title != null) {
				((TextView) findViewById(R.id.title_text_view)).setText(title);
			}
		}
		// With no extras, phone and name are hidden and content is shown. Each flag changes only
		// its own field.
		setFieldVisibility(phoneField, extras != null && extras.getBoolean("INTENT_EXTRA_WITH_PHONE", false) ? View.VISIBLE : View.GONE);
		setFieldVisibility(contentField, extras == null || extras.getBoolean("INTENT_EXTRA_WITH_CONTENT", true) ? View.VISIBLE : View.GONE);
		setFieldVisibility(nameField, extras != null && extras.getBoolean("INTENT_EXTRA_WITH_NAME", false) ? View.VISIBLE : View.GONE);
	}

	/**
	 * A field inside a TextInputLayout is hidden through its wrapper so the floating label goes
	 * with it. isFieldVisible reads the same view, so the two must stay in step.
	 */
	private void setFieldVisibility(View v, int visibility) {
		View fld = v.getParent() instanceof TextInputLayout ? ((View) v.getParent()) : v;
		fld.setVisibility(visibility);
	}

	private boolean isFieldVisible(View v) {
		View fld = v.getParent() instanceof TextInputLayout ? ((View) v.getParent()) : v;
		return fld.getVisibility() == View.VISIBLE;
	}

	/***
	 * Send Mail Button On Click Function onclick button will check for all
	 * necessary validates.
	 */
	public void sendMailClicked(final View button) {
		// check for possible errors
		Utilities.hideKeyboardFromActivity((Context) this);
		email = emailField.getText().toString();
		subject = subjectField.getText().toString();
		content = contentField.getText().toString();
		String name = nameField.getText().toString();
		String phone = phoneField.getText().toString();

		Log.d("connect", "email.indexOf('.')=" + email.indexOf(".") + " email.length()=" + email.length());

		StringBuilder sb = new StringBuilder();

		boolean isValidEmail = LoginHelper.validateField(emailField, LoginHelper.validateEmail(email), sb);
		// Each validateField call comes before &&, so every field is checked and adds to sb even
		// after an earlier failure.
		boolean isValidSubject = LoginHelper.validateField(subjectField, validateField(subjectField), sb) && isValidEmail;
		boolean isValidContent = LoginHelper.validateField(contentField, validateField(contentField), sb) && isValidSubject;
		boolean isValidName = LoginHelper.validateField(nameField, validateField(nameField), sb) && isValidContent;
		boolean isValidPhone = LoginHelper.validateField(phoneField, validateField(phoneField), sb) && isValidName;
		if (isValidPhone) {
			// The button stays disabled until setLoading enables it again.
			button.setEnabled(false);
			AnalyticsTracker.sendEvent(ScreenNames.userManagmentScreen, UiActions.userManagmentAction, UserActions.contactUsClick);
			progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setMessage(getResources().getString(R.string.contact_us_sending));
			// the progress dialog is shown only if sending takes longer than two seconds
			Runnable showProgress = new Runnable() {
				public void run() {
					// setLoading sets progressDialog to null, so if the reply arrives within the 2
					// s delay this run shows nothing.
					if (progressDialog != null) {
						progressDialog.show();
					}
				}
			};
			new Handler().postDelayed(showProgress, 2000L);

			new ContactUsTask(this, subject, emailSubject, content, true, email, toEmail, phone, name, this).execute();
		} else if (sb.length() > 0) {
			// Show the first error
			if (!isValidEmail) {
				showInvalidEmailError();
			} else {
				showMissingFieldError();
			}
		}
	}

	/**
	 * Hidden fields always count as valid, so only shown fields are required. Whitespace-only text
	 * counts as filled.
	 */
	private RegistrationValidation validateField(EditText ed) {
		if (!isFieldVisible(ed)) {
			return RegistrationValidation.Valid;
		}
		String value = ed.getText().toString();
		if (value.isEmpty()) {
			return RegistrationValidation.FieldIsEmpty;
		}
		return RegistrationValidation.Valid;
	}

	/***
	 * This method shows an error to the user telling that a required field is
	 * empty
	 */
	public void showMissingFieldError() {
		ErrorDialog.showError(this, getString(R.string.contact_us_missing_param_dialog_message), false);
	}

	/***
	 * This method shows an error to the user telling that the email is not
	 * valid
	 */
	public void showInvalidEmailError() {
		ErrorDialog.showError(this, getString(R.string.msg_email_not_valid), false);
	}

	/***
	 * This method shows an error to the user indicating a network problem
	 * occurred
	 */
	public void showSendError() {
		Utilities.showNetworkError((Context) this);
	}

	/***
	 * This method tells the user that the message was sent and closes the
	 * screen when the dialog button is pressed.
	 */
	public void showMessageSentDialog() {
		Utilities.showDialog(this, getString(R.string.contact_us_message_sent_dialog_message),
				new BaseDialog.ButtonSpec[] {new BaseDialog.ButtonSpec(closeClickListener, getString(R.string.contact_us_go_on))});
	}

	OnClickListener closeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent goBackIntent = new Intent();
			// The caller gets RESULT_OK with menuItemClicked set to 0.
			goBackIntent.putExtra("menuItemClicked", 0);
			setResult(RESULT_OK, goBackIntent);
			finish();
		}
	};

	/**
	 * Method for FlagListener interface
	 */
	@Override
	public void setLoading(boolean isSuccessLoading) {
		// Runs on success and failure alike: it enables the send button again and drops the dialog
		// so the delayed show does nothing.
		findViewById(R.id.sendMailButton).setEnabled(true);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		if (isSuccessLoading) {
			showMessageSentDialog();
		} else {
			showSendError();
		}
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.ContactUsActivityTitle);
	}

	@Override
	protected String restoreLogin() {
		return getResources().getString(R.string.ContactUsActivitySubTitle);
	}

	@Override
	protected void onHeaderReady() {
	}
}
