/*
 * Turns an uncaught exception on a thread into a text report and then ends the process. When
 * AppConfig.isDevServer is set, it builds a long report from the exception, fixed sprint and drop
 * values, user details, the stack trace and its direct cause, and device and firmware fields. It
 * logs that report and opens an email send intent with it. Otherwise it sends only the exception
 * text and its frames to AnalyticsTracker and shows a toast. Both paths then call reportFatal, and
 * the finally block exits the process whatever happened.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.elmerel.common.R;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private Context context;

	private String supportEmail = "support@crashreports.example";
	/**
	 * Appended after every header, field and stack frame, so each frame becomes four spaces, the
	 * frame text and this rule.
	 */
	final String separator = "-------------------------------\n";
	/**
	 * Handler that receives the crash after reporting; when null, reportFatal only reports to
	 * analytics and does not chain.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashReporter(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
		this.context = context;
        this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread t, final Throwable e) {
		// Any exception thrown while building or sending the report is caught below, so reporting
		// cannot replace the original crash; the process still exits in finally.
		try {
			// create a string with all Stack Trace information
			final StackTraceElement[] arr = e.getStackTrace();
			// if it is development let the Developer know
			if (com.elmerel.common.games.AppConfig.isDevServer) {
				// The report starts with the exception's toString, so its class and message head
				// the text.
				StringBuffer report = new StringBuffer(e.toString());
				report.append(separator);

				String language = com.elmerel.common.games.AppConfig.localLanguage.name();
				String sprint = "31";
				String drop = "2";

				report.append("Language: ");
				report.append(language);
				report.append(separator);

				report.append("Sprint: ");
				report.append(sprint);
				report.append(separator);

				report.append("Drop: ");
				report.append(drop);
				report.append(separator);

				// Needs AppState to hold user details; if this throws, the catch block logs both
				// the crash and this failure.
				report.append(AppState.getInstance().getUserDetails().toString());

				report.append("--------- Stack trace ---------\n\n");
				for (int i = 0; i < arr.length; i++) {
					report.append("    ");
					report.append(arr[i].toString());
					report.append(separator);
				}
				report.append(separator);

				// If the exception was thrown in a background thread inside
				// AsyncTask, then the actual exception can be found with getCause
				report.append("--------- Cause ---------\n\n");
				// Only one level of cause is printed; deeper causes further down the chain are not
				// walked.
				Throwable cause = e.getCause();
				if (cause != null) {
					report.append(cause.toString());
					report.append(separator);
					final StackTraceElement[] arr2 = cause.getStackTrace();
					for (int i = 0; i < arr2.length; i++) {
						report.append("    ");
						report.append(arr2[i].toString());
						report.append(separator);
					}
				}
				report.append(separator);

				report.append("--------- Device ---------\n\n");
				report.append("Brand: ");
				report.append(Build.BRAND);
				report.append(separator);
				report.append("Device: ");
				report.append(Build.DEVICE);
				report.append(separator);
				report.append("Model: ");
				report.append(Build.MODEL);
				report.append(separator);
				report.append("Id: ");
				report.append(Build.ID);
				report.append(separator);
				report.append("Product: ");
				report.append(Build.PRODUCT);
				report.append(separator);
				report.append(separator);

				report.append("--------- Firmware ---------\n\n");
				report.append("SDK: ");
				report.append(Build.VERSION.SDK);
				report.append(separator);
				report.append("Release: ");
				report.append(Build.VERSION.RELEASE);
				report.append(separator);
				report.append("Incremental: ");
				report.append(Build.VERSION.INCREMENTAL);
				report.append(separator);
				report.append(separator);

				Log.e("Report ::", report.toString());

				// The report goes to an email intent before reportFatal, so the send activity is
				// requested before the crash is chained or the process exits.
				sendReportByEmail(report.toString());

				reportFatal(t, e);
			} else {

				// Short form with only the exception text and its own frames: no cause, user,
				// device or firmware details.
				StringBuffer report = new StringBuffer(e.toString());

				for (int i = 0; i < arr.length; i++) {
					report.append("    ");
					report.append(arr[i].toString());
					report.append(separator);
				}

				AnalyticsTracker.sendEvent("Exception", e.getMessage(), report.toString());

				// A toast failure is caught on its own, so reportFatal still runs after it.
				try {
					Toast.makeText(context, context.getResources().getString(R.string.error_uncaught_message),
							Toast.LENGTH_LONG).show();
				} catch (RuntimeException toastError) {
					Log.e("UncaughtException", "Toast failed ", toastError);
				}

				reportFatal(t, e);
			}
		}
		catch (Exception ex) {
            Log.e("UncaughtException", "My UncaughtException ", e);
            Log.e("UncaughtException", "Reporting failed ", ex);
		}
		finally {
            // Runs after every path, including after the default handler returns, so the process
            // ends here with status 0.
            System.exit(0);
		}
	}

    /**
     * The two branches differ only in the last argument to reportException, and only the first
     * sends device details and hands the crash to the default handler.
     */
    private void reportFatal(Thread t, Throwable e){

        // if need to pass way to system handler
        if (defaultHandler != null) {
            AnalyticsTracker.reportException(context, e, true, "Fatal", false);

            Analytics.reportDeviceDetails();
            defaultHandler.uncaughtException(t, e);
        }
        else {
            AnalyticsTracker.reportException(context, e, true, "Fatal", true);
        }
    }

	/**
	 * Builds a plain-text ACTION_SEND intent to the support address with the report as the body;
	 * FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity. Any failure to
	 * start it is dropped so the caller goes on.
	 */
	private void sendReportByEmail(String finalReport) {
		try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

			sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { supportEmail });
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android uncaughtException ");
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.putExtra(Intent.EXTRA_TEXT, finalReport);
			context.startActivity(sendIntent);
		} catch (Exception e) {
		}
	}

}
