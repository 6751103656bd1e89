/*
 * Lets the user change their password. The submit listener checks the current, new and
 * confirmation fields. Only when all three pass does it hide the message label, show the progress
 * bar, disable the whole content view and start a PasswordChangeTask. The task reports back
 * through changeCallback, which re-enables the controls and then shows a network error if the task
 * was cancelled, or else a dialog picked by the result. A failed check instead shows the collected
 * messages in messageLabel, and only the success dialog's button closes the activity.
 */
package com.elmerel.common.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.ScreenNames;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.PasswordChangeTask;
import com.elmerel.common.modules.PasswordChangeTask.PasswordChangeResult;
import com.elmerel.common.modules.RegistrationHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.utilities.Utilities.RippleHelper.RippleType;

public class ChangePasswordActivity extends BaseActivity {

	private EditText currentPasswordField;
	private EditText newPasswordField;
	private EditText confirmPasswordField;
	private View submitButton;
	private TextView messageLabel;
	private View progressBar;

	private OnClickListener submitListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			String currentPassword = currentPasswordField.getText().toString();
			String newPassword = newPasswordField.getText().toString();
			String confirmPassword = confirmPasswordField.getText().toString();
			StringBuilder sb = new StringBuilder();

			// Each validateField call is the left operand of &&, so it always runs and every field
			// is checked and marked, while the right operand carries the earlier results.
			// isConfirmPasswordValid is therefore true only when all three pass. For example, an
			// empty current password and a mismatched confirmation both add text to sb, and the
			// chain stays false.
			boolean isCurrentPasswordValid = LoginHelper.validateField(currentPasswordField, LoginHelper.validatePassword(currentPassword), sb);
			boolean isNewPasswordValid = LoginHelper.validateField(newPasswordField, RegistrationHelper.validatePassword(newPassword), sb) && isCurrentPasswordValid;
			boolean isConfirmPasswordValid = LoginHelper.validateField(confirmPasswordField, RegistrationHelper.checkPasswordMatch(newPassword, confirmPassword), sb) && isNewPasswordValid;
			if (isConfirmPasswordValid) {
				AnalyticsTracker.sendEvent(ScreenNames.userManagmentScreen, UiActions.userManagmentAction, "ChangePassword");
				messageLabel.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// Disabling the content tree blocks a second submit while the task runs;
				// changeCallback enables it again.
				Utilities.setEnabledRecursively((ViewGroup) getContentChild(), false);
				new PasswordChangeTask(currentPassword, newPassword, changeCallback, 0).execute();
			} else if (sb.length() > 0) {
				// Drops the final character of the joined validation text before showing it.
				messageLabel.setText(sb.substring(0, sb.length() - 1));
				messageLabel.setVisibility(View.VISIBLE);
			}
		}
	};

	private TaskListener changeCallback = new TaskListener() {

		@Override
		public void onTaskFinished(Task task) {
			// The controls come back before the cancellation check, so the form is usable again on
			// every path, including a network failure.
			progressBar.setVisibility(View.GONE);
			Utilities.setEnabledRecursively((ViewGroup) getContentChild(), true);
			PasswordChangeResult result = ((PasswordChangeTask) task).result;
			// A cancelled task is shown as a network problem, and its result is not looked at.
			if (task.isCancelled()) {
				ErrorDialog.showError(ChangePasswordActivity.this, getString(R.string.error_network_message));
				return;
			}
			switch (result) {
			case Failure:
				ErrorDialog.showError(ChangePasswordActivity.this, getString(R.string.msg_generic_error), false);
				break;
			case Success:
				// Only this dialog's OK button finishes the activity; the failure and
				// wrong-password errors leave the form open for another try.
				Utilities.showDialog(ChangePasswordActivity.this, getString(R.string.msg_pass_changed), new BaseDialog.ButtonSpec[] {new BaseDialog.ButtonSpec(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}, getString(R.string.ok_button))});
				break;
			case WrongPassword:
				ErrorDialog.showError(ChangePasswordActivity.this, getString(R.string.msg_cur_pass_incorrect), false);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class creates
		// the activity.
		setBannerEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		currentPasswordField = (EditText) findViewById(R.id.change_cur_password);
		newPasswordField = (EditText) findViewById(R.id.change_password);
		confirmPasswordField = (EditText) findViewById(R.id.change_password_confirm);
		submitButton = findViewById(R.id.btnChangePassword);
		messageLabel = (TextView) findViewById(R.id.msgLabel);
		progressBar = findViewById(R.id.progressBar);
		submitButton.setOnClickListener(submitListener);
		currentPasswordField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		newPasswordField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color));
		confirmPasswordField.setHintTextColor(getResources().getColor(R.color.user_input_search_hint_color)); 
		RippleHelper.applyRipple(this, submitButton, RippleType.BtnWithBackground);
	}

	@Override
	protected void onLogoutHook() {
		// A logout closes this screen.
		finish();
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.change_password_title);
	}

	@Override
	protected String restoreLogin() {
		return "";
	}

	@Override
	protected void onHeaderReady() {
	}
}
