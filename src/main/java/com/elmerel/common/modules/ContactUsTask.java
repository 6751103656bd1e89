/*
 * Sends a contact message by POSTing JSON to AppConfig.sendEmailUrl. The constructor stores the
 * message parts and falls back to a string resource when no subject is given. buildRequest
 * assembles an HTML-style body that optionally starts with device and user details and turns
 * newlines into <br/> tags, then wraps it with the IP, subject and sender addresses. The response
 * is not parsed: get returns null, and put passes the negation of handleError's result to the
 * FlagListener callback. That callback takes the place of the listener, which is passed as null to
 * the base class.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.FlagListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.utilities.Utilities;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ContactUsTask extends BaseFetchTask {

	private String question;
	private String body2;
	private String subject;

	private String fromEmail;
	private String phone;
	private String userName;

	private FlagListener callback;
	private Context context;
	private String toEmail;

	boolean includeDeviceDetails;

	public ContactUsTask(Context context2, String question, String subject,
			String body, boolean includeDeviceDetails, String fromEmail,
			String toEmail, String phone, String name, FlagListener callback) {
		super(UiEnums.HttpMethod2.POST, 0, null);
		this.context = context2;
		// Depends on context being assigned on the line above, so the fallback subject can be read
		// from resources.
		this.subject = subject == null ? context
				.getString(R.string.contact_us_subject) : subject;
		this.question = question;
		this.body2 = body;
		this.fromEmail = fromEmail;
		this.toEmail = toEmail;
		this.phone = phone;
		this.userName = name;
		this.callback = callback;
		this.url = AppConfig.sendEmailUrl;
		this.includeDeviceDetails = includeDeviceDetails;

	}

	@Override
	public Object get(String result) {
		return null;
	}

	@Override
	protected void buildRequest() {
		super.buildRequest();

		try {
			String version = Utilities.getVersionName(context);

			requestHeaders.add(new BasicNameValuePair("Accept",
					"application/json"));

			requestHeaders.add(new BasicNameValuePair("Content-type",
					"application/json"));

			StringBuffer bodyForDrupal = new StringBuffer();

			// The details block holds the sender, plus phone and name when given, the question,
			// the login and Facebook flags, the IP address, the full user details and the app
			// version. When the flag is false, the body holds only the separator and the message.
			if (includeDeviceDetails) {

				bodyForDrupal
						.append("<br/>***************************** Device Details ***********************");

				bodyForDrupal.append(Utilities.getDeviceInfo().replaceAll(
						"\n", "<br/>"));

				bodyForDrupal.append("<br/>Screen Resolution : "
						+ Utilities.getScreenSizeDp(context));

				// User details
				bodyForDrupal
						.append("<br/>***************************** User Details***********************");
				bodyForDrupal.append("<br/>From : " + this.fromEmail);

				if (this.phone != null)
					bodyForDrupal.append("<br/>Phone number : " + this.phone);

				if (this.userName != null)
					bodyForDrupal.append("<br/>Name : " + this.userName);

				bodyForDrupal
						.append("<br/>Technical question or issues : "
								+ question);

				// user details
				bodyForDrupal.append("<br/>isUserLogin : "
						+ AppState.getInstance().getUserDetails()
								.isLoggedInUser());

				bodyForDrupal.append("<br/>isFacebook : "
						+ AppState.getInstance().getUserDetails().isFaceBookUser);

				bodyForDrupal
						.append("<br/>IPAddress : " + Utilities.getIpAddress());

				bodyForDrupal.append("<br/>UserDetails : "
						+ AppState.getInstance().getUserDetails().toString()
								.replaceAll("\n", "<br/>"));

				bodyForDrupal.append("<br/>AppVersion : " + version);

			}

			// body must not be null. replaceAll on null would throw, and the exception would be
			// stored in error instead of a request being built.
			bodyForDrupal
					.append("<br/>***************************** Body***********************<br/>")
					.append(body2.replaceAll("\n", "<br/>"));

			// Build the JSON request body
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("IP", Utilities.getIpAddress());

			jsonBody.put("Body",
					bodyForDrupal.toString());

			jsonBody.put("header", subject);

			jsonBody.put("MailFrom", this.fromEmail);
			// MailTo is sent only for a non-empty address; otherwise the key is absent from the
			// JSON.
			if (toEmail != null && !toEmail.equals(""))
				jsonBody.put("MailTo", this.toEmail);

			// The entity is encoded as UTF-8 so non-ASCII text in the message survives.
			body = new StringEntity(jsonBody.toString(), "UTF-8");
			request = new RequestData(url, requestParams, requestHeaders, body);

		} catch (Exception ex) {
			error = ex;

			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);

			Log.e(getClass().getSimpleName(), Utilities.getStackTraceString(ex));
		}
	}

	@Override
	public void put(Object obj) {
		callback.setLoading(!handleError(obj));
	}

}
