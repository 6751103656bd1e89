/*
 * Shows at most one error popup at a time: every public entry point funnels into
 * showErrorWithOptions, which ignores a null context or empty message, dismisses the current
 * instance and shows a new one. Its single button dismisses, can finish the parent activity and
 * runs an optional callback. Connection errors hand dismissRunnable to Utilities' pending
 * runnables, which onStop removes, and show removes it when it skips showing. The static
 * recentlyFailed and lastFinishTime flags let a follow-up offline error that arrives within one
 * second just finish the new activity without showing anything.
 */
package com.elmerel.common.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;

public class ErrorDialog extends BaseDialog {

	/**
	 * Kept so show can tell whether the host activity is finishing.
	 */
	private Context context2;
	private long shownAt;
	private String message;

	private static ErrorDialog instance;

	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			// Exceptions are swallowed so a late run against a dialog whose window is gone cannot
			// crash.
			try {
				ErrorDialog.this.dismiss();
			} catch (Exception ex) {}
		}
	};

	private ErrorDialog(final Context context, String message, final boolean isConnectionError, final boolean finishParentOnClose, final Runnable runnableOnClose) {
		// The title string goes into the icon slot and the title is null; null buttons defer the
		// button to the addButtons call below.
		super(context, context.getString(isConnectionError ? R.string.britannica_font_no_internet : R.string.britannica_font_info), null, message, null, (ButtonSpec[]) null);

		this.context2 = context;
		this.message = message;

		addButtons(context, new ButtonSpec(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Locks the same monitor as the static synchronized methods, so these flag updates
				// cannot interleave with showErrorWithOptions.
				synchronized (ErrorDialog.class) {
					if (finishParentOnClose) {
						((Activity) context).finish();
						// Only stays set while the network is still down and the error was a
						// connection error.
						recentlyFailed = !Utilities.isNetworkAvailable() && isConnectionError;
						lastFinishTime = System.currentTimeMillis();
					}
					if (runnableOnClose != null)
						runnableOnClose.run();
				}
			}
		}, context.getResources().getString(R.string.error_dialog_btn_text)));

		if (isConnectionError)
			Utilities.addPendingRunnable(dismissRunnable);
	}

	private static synchronized void setInstance(ErrorDialog instance) {
		ErrorDialog.instance = instance;
	}

	private static boolean recentlyFailed;
	private static long lastFinishTime;

	public static synchronized void showError(Context context, String msg, final boolean isConnectionError) {
		showErrorWithOptions(context, msg, isConnectionError, false, null);
	}

	public static void showErrorWithCallback(Context context, String msg, final boolean finishParentOnClose, Runnable runnableOnClose) {
		showErrorWithOptions(context, msg, true, finishParentOnClose, runnableOnClose);
	}

	/**
	 * @param context
	 *        Android context
	 * @param msg
	 *        message to display in the dialog. Non-empty message is required
	 * @param isConnectionError
	 *        whether the error is due to network connection issues
	 * @param finishParentOnClose
	 *        whether to finish the activity when the button is clicked
	 * @param runnableOnClose
	 *        run when the button is clicked, may be null
	 */
	public static synchronized void showErrorWithOptions(Context context, String msg, final boolean isConnectionError, final boolean finishParentOnClose, final Runnable runnableOnClose) {
		if (context == null || msg == null || msg.isEmpty()) {
			return;
		}

		if (isConnectionError) {
			long now = System.currentTimeMillis();
			// Example: a finish at 10000 ms while offline and a new request at 10500 ms keeps the
			// flag true; at 11200 ms it turns false and a dialog is shown.
			recentlyFailed = recentlyFailed && !Utilities.isNetworkAvailable() && now - lastFinishTime < 1000;
			if (recentlyFailed && finishParentOnClose) {
				((Activity) context).finish();
				lastFinishTime = now;
				return;
			}
		}

		if (instance != null) {
			// dismiss clears instance before the new one is stored.
			instance.dismiss();
		}
		setInstance(new ErrorDialog(context, msg, isConnectionError, finishParentOnClose, runnableOnClose));
		instance.show();
	}

	public static void showError(Context context, String msg) {
		// Goes through showErrorWithCallback, so this form is handled as a connection error: it
		// gets the no-internet title and a pending dismiss runnable.
		showErrorWithCallback(context, msg, false, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		shownAt = System.currentTimeMillis();
	}

	@Override
	protected void onStop() {
		Utilities.removePendingRunnable(dismissRunnable);
		AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.dialogViewTime, getClass().getSimpleName() + ": " + message.substring(0, Math.min(20, message.length())), (System.currentTimeMillis() - shownAt) / 1000);
		super.onStop();
	}

	@Override
	public void show() {
		if (context2 instanceof Activity && ((Activity) context2).isFinishing()) {
			// onStop will not run for a dialog that was never shown, so the runnable is removed
			// here instead.
			Utilities.removePendingRunnable(dismissRunnable);
			return;
		} else
			super.show();
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs even when super.dismiss throws, so the next showErrorWithOptions never sees this
		// dialog.
		setInstance(null);
	}
}
