/*
 * Drives the reset password screen: it checks the entered email, starts a PasswordResetTask
 * through the activity's TaskFragment and reports the outcome in dialogs. The task id 2L ties the
 * parts together: the task is created with it, activityTaskBridge routes that id to
 * resetPasswordCallback, and the constructor resumes it. A task started before the activity was
 * recreated can therefore report to a new controller. While a request runs, the progress bar
 * replaces the form; the callback swaps them back.
 */
package com.elmerel.common.upgrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.activities.ResetPasswordActivity;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.PasswordResetTask;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.Utilities;

/**
 * Handles all the reset password UI and logic, includes a reference to the ResetPasswordActivity
 *
 */
public class ResetPasswordController {

    // region Cached UI_Elements

    private LinearLayout formContainer;
    private ResetPasswordActivity activity;
    private LinearLayout resetForm;
    private ProgressBar progressBar;
    private EditText emailField;
    private TextView responseTextView;
    private Button resetButton;
    // endregion

    // region Variables
    private PasswordResetTask resetPasswordTask;
    // endregion

    //region Callback Handlers
    private TaskListener resetPasswordCallback = new TaskListener() {
        @Override
        public void onTaskFinished(final Task task) {
            progressBar.setVisibility(View.GONE);
            resetForm.setVisibility(View.VISIBLE);
            // A controller built after recreation has no task of its own, so it adopts the task
            // the fragment hands in.
            if (null == resetPasswordTask) {
                resetPasswordTask = (PasswordResetTask) task;
            }
            // Passed to the error dialogs; it removes the retained task with this id from the
            // TaskFragment.
            final Runnable discardAction = new Runnable() {
                @Override
                public void run() {
                    activity.getTaskFragment().discardRetainedTask(task.getId());
                }
            };
            // Results are shown only for a task that was not cancelled and has a result. The
            // success dialog's OK button finishes the activity and passes no discard action,
            // unlike the error dialogs. Any other result value hits default and shows nothing.
            if (!resetPasswordTask.isCancelled() && resetPasswordTask.result != null) {
                switch (resetPasswordTask.result) {
                    case SUCCESS:
                        BaseDialog.ButtonSpec[] buttons = new BaseDialog.ButtonSpec[]{new BaseDialog.ButtonSpec(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.finish();
                            }
                        }, activity.getString(R.string.ok_button))};
                        Utilities.showDialog(activity, activity.getString(R.string.reset_password_success_text), buttons);
                        break;

                    case EMAIL_NOT_FOUND:
                        ErrorDialog.showErrorWithOptions(activity, activity.getString(R.string.reset_password_not_fount_text), false, false, discardAction);
                        break;

                    case EMAIL_NOT_VALID:
                        ErrorDialog.showErrorWithOptions(activity, activity.getString(R.string.reset_password_invalid_mail_text), false, false, discardAction);
                        break;

                    case FACEBOOK_USER:
                        ErrorDialog.showErrorWithOptions(activity, activity.getString(R.string.reset_password_facebook_user_text), false, false, discardAction);
                        break;

                    default:
                        break;
                }
            } else {
                // Without a usable result, a task that reports itself finished shows a network
                // error; otherwise the service-unavailable message is shown.
                if (resetPasswordTask.isFinished()) {
                    ErrorDialog.showErrorWithCallback(activity, activity.getString(R.string.error_network_message), false, discardAction);
                } else {
                    ErrorDialog.showErrorWithOptions(activity, activity.getString(R.string.error_drupal_unavailable), false, false, discardAction);
                }
            }
        }
    };

    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen, AnalyticsTracker.UiActions.userManagmentAction, "ResetPassword");
            emailField.clearFocus();
            // The keyboard is hidden through two helpers, one given the activity and one given the
            // field.
            Utilities.hideKeyboardFromActivity((Context) activity);
            Utilities.hideKeyboard(emailField, activity);
            String mail = emailField.getText().toString();
            StringBuilder errors = new StringBuilder();
            // validateField gets the email check's outcome and may append to errors; only a valid
            // email starts a request.
            if (LoginHelper.validateField(emailField, LoginHelper.validateEmail(mail), errors)) {
                // Start the reset password task
                resetPasswordTask = new PasswordResetTask(resetPasswordCallback, 2L, mail);
                // The id 2L must match the one findClient checks, or a resumed task is not routed
                // to resetPasswordCallback. The task executes inside the Runnable handed to
                // startTask, and showResetForm then puts up the progress bar.
                activity.getTaskFragment().startTask(activity, resetPasswordTask, true, false, new Runnable() {
                    @Override
                    public void run() {
                        resetPasswordTask.execute();
                    }
                });
                showResetForm();
            } else {
                // An invalid email that left no error text shows no dialog.
                if (errors.length() > 0) {
                    ErrorDialog.showError(activity, activity.getString(R.string.msg_email_not_valid), false);
                }
            }
        }
    };

    private View.OnTouchListener hideResponseTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            responseTextView.setText("");
            responseTextView.setVisibility(View.GONE);
            // Returning false leaves the touch unconsumed, so the field still gets its normal
            // focus and cursor handling.
            return false;
        }
    };

    /**
     * Used to redirect the activity task retrieval to this class
     */
    public FacebookLoginActivity.CachedResultProvider activityTaskBridge = new FacebookLoginActivity.CachedResultProvider() {
        @Override
        public TaskListener findClient(TaskFragment taskFragment, long taskId) {
            // Only the reset task's id is handled here; other ids go to the parent provider's
            // lookup.
            if(taskId == 2L) {
                return resetPasswordCallback;
            }
            return super.findClient(taskFragment, taskId);
        }
    };
    //endregion

    /**
     * Creates the ResetPasswordController instance and binds its views and callbacks
     *
     * @param parentLayout layout holding the reset password views
     * @param activity the hosting activity
     */
    public ResetPasswordController(LinearLayout parentLayout, ResetPasswordActivity activity) {
        this.formContainer = parentLayout;
        this.activity = activity;
        this.emailField = (EditText) parentLayout.findViewById(R.id.drupalEmailEditText);
        this.emailField.setHintTextColor(this.activity.getResources().getColor(R.color.user_input_search_hint_color));
        this.resetButton = (Button) parentLayout.findViewById(R.id.resetPasswordBtn);
        this.progressBar = (ProgressBar) parentLayout.findViewById(R.id.myProgressBar);
        this.resetForm = (LinearLayout) parentLayout.findViewById(R.id.resetPasswordForm);
        this.responseTextView = (TextView) parentLayout.findViewById(R.id.responseTextView);
        this.resetButton.setOnClickListener(resetClickListener);
        this.emailField.setOnTouchListener(hideResponseTouchListener);
        Utilities.RippleHelper.applyRipple(this.activity, resetButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);

        // Transfer the activity state control to the ResetPasswordController and resume tasks
        this.activity.state = activityTaskBridge;
        // The activity's state and the fragment's lookup both point at the bridge before
        // resumeTask, so a resumed task's result reaches this instance's callback.
        activity.getTaskFragment().setTaskLookup(activityTaskBridge);
        // The Runnable shows the progress bar and hides the form, the same view state set when a
        // request starts.
        activity.getTaskFragment().resumeTask(this.activity, 2L, new Runnable() {
            @Override
            public void run() {
                showResetForm();
            }
        });
    }

    //region Helper methods

    /**
     * Show the progress bar and hide the Reset Password Form
     */
    private void showResetForm() {
        progressBar.setVisibility(View.VISIBLE);
        resetForm.setVisibility(View.GONE);
    }
    //endregion
}
