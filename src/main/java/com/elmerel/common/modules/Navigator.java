/*
 * Turns an ActivityTarget into a ready Intent and starts it. buildNavigation first asks
 * getActivityClassName for a class name, then its own switch picks the bar title and whether the
 * screen starts for a result, and for some targets it replaces the intent with a URL or share
 * intent. Placeholder names such as "NOT NULL OPEN IN BROWSER" only keep the name non-null so that
 * the intent is still finished. startNavigation launches the NavigationResult, and the navigateTo
 * overloads fill in defaults and run both steps in that order.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.activities.SettingsActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.utilities.Utilities;

public class Navigator {

	static String logTag = "Navigator";


	public static boolean navigateTo(ActivityTarget target, Context fromActivity, Intent intent) {
		return navigateTo(target, fromActivity, intent, "", -999, false, null);
	}

	public static boolean navigateTo(ActivityTarget target, Context fromActivity, Intent intent, Fragment fragmentToStartFrom) {
		return navigateTo(target, fromActivity, intent, "", -999, false, fragmentToStartFrom, null);
	}

	public static boolean navigateTo(ActivityTarget target, Context fromActivity, Intent intent, String secondBarTitle, int wordListId, boolean calledFromLiveTile, IntentCallback onIntentReady) {
		return navigateTo(target, fromActivity, intent, secondBarTitle, wordListId, calledFromLiveTile, null, onIntentReady);
	}

	public static boolean navigateTo(ActivityTarget target, Context fromActivity) {
		// The cast picks the IntentCallback overload, since a bare null would match both
		// three-argument overloads.
		return navigateTo(target, fromActivity, (IntentCallback) null);
	}

	public static boolean navigateTo(ActivityTarget target, Context fromActivity, IntentCallback onIntentReady) {
		return navigateTo(target, fromActivity, null, "", -999, false, onIntentReady);
	}
	
	/**
	 * Returns false when buildNavigation gives null or when launching throws. A launch exception
	 * is reported to analytics and logged, not rethrown.
	 */
	public static boolean navigateTo(ActivityTarget target, Context fromActivity, Intent intent, String secondBarTitle, int wordListId, boolean calledFromLiveTile, Fragment fragment, IntentCallback onIntentReady)
	{
		boolean toReturn = false;
		NavigationResult navigationResult = buildNavigation(target, fromActivity, intent, secondBarTitle, wordListId, calledFromLiveTile, fragment, onIntentReady);
		
		if (navigationResult != null) {
			try { 
				startNavigation(fromActivity, navigationResult);
				toReturn = true;
			} catch (Exception e) {
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
				Log.e(logTag, "Exception on Start activity. exception='" + e.toString() + "'");
			}
		}
		
		return toReturn;
    }
	
	/**
	 * requestCode is set to 1 by buildNavigation for every target.
	 */
	public static class NavigationResult {
		Intent intent;
		public boolean forResult;
		public int requestCode;
	}
	
	/**
	 * The caller's intent is replaced for URL and share targets. For other targets it is kept and
	 * a default intent is made only when it is null.
	 */
	public static NavigationResult buildNavigation(ActivityTarget target, Context fromActivity, Intent intent, String secondBarTitle, int wordListId, boolean calledFromLiveTile, Fragment fromFragment, IntentCallback onIntentReady) { // returns null on error
		try {
			NavigationResult toReturn = new NavigationResult();
			boolean isFor = false;
			
			Context mContext = fromActivity;
			String barTitle = "";
			// Read before the switch. For TermOfUseAction and AboutAction it checks the same
			// AppConfig URL the switch checks, so the name and the chosen intent agree.
			String activityClassName = getActivityClassName(target);
			
			switch(target)
			{
				case HomeActivity:
					Log.i(Navigator.class.getSimpleName(), "title is: " + mContext.getString(R.string.HomeActivityTitle));
					barTitle = mContext.getString(R.string.HomeActivityTitle);
					break;
				case QuizTabActivity:
					barTitle = mContext.getString(R.string.WordListMetaDataActivityTitle);
					isFor = true;
					break;
				case MultiChoiceActivity:
					barTitle = mContext.getString(R.string.MultiChoiceActivityTitle);
					isFor = true;
					break;
				case LoginActivity:
					barTitle = mContext.getString(R.string.LoginActivityTitle);
					break;
				case RegistrationActivity:
					barTitle = mContext.getString(R.string.RegistrationActivityTitle);
					break;
				case LogoutAction:
					isFor = true;
					break;
				case MyZoneActivity:
					barTitle = mContext.getString(R.string.MyZoneActivityTitle);
					secondBarTitle = mContext.getString(R.string.MyZoneActivitySubTitle);
					break;
				case QuizGameActivtiy:
					barTitle = mContext.getString(R.string.QuizGameActivityTitle);
					secondBarTitle = mContext.getString(R.string.QuizGameActivitySubTitle);
					break;
				case ContactUsActivity:
					barTitle = mContext.getString(R.string.ContactUsActivityTitle);
					secondBarTitle = mContext.getString(R.string.ContactUsActivitySubTitle);
					break;
				case LoginDialogActivity:
					isFor = true;
					break;
				case PreRegisterActivity:
					isFor = true;
					break;
				case TermOfUseAction: //Open TOU
					// With a license URL set, a browser intent is built and barTitle stays empty.
					// Otherwise the TOS screen opens with its title.
					if (AppConfig.licenseUrl != null)
						intent = buildUrlIntent(AppConfig.licenseUrl);
					else {
						barTitle = mContext.getString(R.string.TOSActivityTitle);
					}
					break;
				case AboutAction:
					if (AppConfig.aboutUsUrl != null)
						intent = buildUrlIntent(AppConfig.aboutUsUrl);
					else {
						barTitle = mContext.getString(R.string.AboutUsActivityTitle);
					}
					break;
				case GoToWebsiteAction:
					intent = buildUrlIntent(AppConfig.websiteUrl);
					break;
				case ShareAppAction:
					intent = Utilities.createShareIntent(mContext.getString(R.string.share_body), mContext.getString(R.string.share_subject));
					break;
				case ChooseLevelActivity:
					barTitle = mContext.getString(R.string.ChooseLevelActivityTitle);
					isFor = true;
					break;
				case ResetPasswordActivity:
					isFor = true;
					break;
				case ChangePasswordActivity:
					barTitle = mContext.getString(R.string.change_password_title);
					break;
				case SettingsActivity:
					barTitle = mContext.getString(R.string.SettingsActivityTitle);
					break;
				case QuickQuizesMetaActivity:
					barTitle = mContext.getString(R.string.QuickQuizesTitle);
					break;
				case VideoAction:
					intent = buildUrlIntent(mContext.getString(R.string.YoutubeUrls));
					break;
				case PrivacyPolicyActivity:
					barTitle = mContext.getString(R.string.PrivacyPolicyActivityTitle);
					break;
				case ImageGameActivity:
					barTitle = mContext.getString(R.string.ImageGameActivityTitle);
					break;
				case PurchaseCurrencyActivity:
					barTitle = mContext.getString(R.string.PurchaseCurrencyActivityTitle);
					break;
				case ChooseGameActivity:
					barTitle = mContext.getString(R.string.ChooseGameActivityTitle);
					break;
				case Default:
					// Re-sets the placeholder so that the caller's intent is used as given.
					activityClassName = "NOT NULL OPEN USE INTENT PARAM";
					break;
				default:
					break;
			}

			// The null check on the class name guards the whole block. When it fails, control
			// falls through to return null.
			if (activityClassName != null)
			{
				if (intent == null)
					intent = Utilities.getIntentForClassName(mContext, activityClassName, true);
				if (onIntentReady != null) // allows to customize intent outside
					onIntentReady.accept(intent);
				
				// These extras are added after onIntentReady runs, so they overwrite any extras
				// with the same key that the callback set. barTitle is put even when it is empty.
				intent.putExtra("barTitle", barTitle);
				if (secondBarTitle != "")
					intent.putExtra("barSubTitle", secondBarTitle);
			
				// -999 is the value the overloads pass to mean no word list, so lstid is added
				// only when a caller supplies a real id.
				if(wordListId != -999)
					intent.putExtra("lstid", wordListId);
				
				if(calledFromLiveTile)
					intent.putExtra("CALLED_FROM_LIVE_TILE", calledFromLiveTile);
				
				// An intent is bound to the named class only when it has no component, no data
				// URI, and is not a share or Default target. URL intents from buildUrlIntent carry
				// data, so for GoToWebsiteAction the intent stays a plain VIEW intent and the
				// placeholder name is never used as a class.
				if (intent.getComponent() == null && intent.getData() == null && target != ActivityTarget.ShareAppAction && target != ActivityTarget.Default)
					intent.setClassName(mContext, activityClassName);
				toReturn.intent = intent;
				toReturn.forResult = isFor;
				toReturn.requestCode = 1;
				return toReturn;
			}
		} catch (Exception e) {
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
			Log.e(logTag, "Exception on NavigateToActivity. exception='" + e.toString() + "'");
		}
		return null;
	}
	
	/**
	 * forResult needs fromActivity to be an Activity. Any other Context fails the cast, and
	 * navigateTo catches that. A null result does nothing.
	 */
	public static void startNavigation(Context fromActivity, NavigationResult r) {
		if (r != null) {
			if (r.forResult)
				((Activity)fromActivity).startActivityForResult(r.intent, r.requestCode);
			else
				fromActivity.startActivity(r.intent);
		}
	}

	public interface IntentCallback {
		void accept(Intent intent);
	}
	
	private static Intent buildUrlIntent(String url) 
	{
		Intent toReturn = new Intent(Intent.ACTION_VIEW);
		toReturn.putExtra("barSubTitle", "");

		String uniqueUrl = "?" + String.valueOf(System.currentTimeMillis());
		toReturn.setData(Uri.parse(url + uniqueUrl));
		return toReturn;
	}
	
	/**
	 * Maps each target to a fully qualified activity class name. Share, video, browser and Default
	 * targets, and any target not listed, get a non-null placeholder instead, so the result is
	 * never null for a non-null target.
	 */
	public static String getActivityClassName(ActivityTarget target) {
		String className = null;
		switch(target) {
		case HomeActivity:
			className = "com.weltevex.activities.HomeActivity";
			break;
		case QuizTabActivity:
			className = "com.weltevex.activities.QuizTabActivity";
			break;
		case MultiChoiceActivity:
			className = "com.weltevex.activities.MultiChoiceActivity";
			break;
		case WordListMetaDataActivity:
			className = "com.weltevex.activities.WordListMetaDataActivity";
			break;
		case DictionaryActivity:
			className = "com.elmerel.dictionary.activities.DictionaryActivity";
			break;
		case LoginActivity:
			className = "com.elmerel.common.activities.LoginActivity";
			break;
		case RegistrationActivity:
			className = "com.elmerel.common.activities.RegistrationActivity";
			break;
		case LogoutAction:
			className = "com.elmerel.common.activities.LogoutActivity";
			break;
		case MyZoneActivity:
			className = "com.weltevex.activities.MyZoneActivity";
			break;
		case QuizGameActivtiy:
			className = "com.weltevex.activities.QuizGameActivtiy";
			break;
		case ContactUsActivity:
			className = "com.elmerel.common.activities.ContactUsActivity";
			break;
		case LoginDialogActivity:
			className = "com.elmerel.common.activities.LoginDialogActivity";
			break;
		case PreRegisterActivity:
			className = "com.elmerel.common.activities.PreRegisterActivity";
			break;
		case TermOfUseAction:
			className = (AppConfig.licenseUrl != null) ? "NOT NULL OPEN IN BROWSER" : "com.elmerel.common.activities.TOSActivity";
			break;
		case AboutAction:
			className = (AppConfig.aboutUsUrl != null) ? "NOT NULL OPEN IN BROWSER" : "com.elmerel.common.activities.AboutUsActivity";
			break;
		case ShareAppAction:
			className = "ShareAppAction";
			break;
		case ChooseLevelActivity:
			className = "com.weltevex.activities.ChooseLevelActivity";
			break;
		case ResetPasswordActivity:
			className = "com.elmerel.common.activities.ResetPasswordActivity";
			break;
		case ChangePasswordActivity:
			className = "com.elmerel.common.activities.ChangePasswordActivity";
			break;
		case SettingsActivity:
			className = SettingsActivity.class.getName();
			break;
		case QuickQuizesMetaActivity:
			className = "com.weltevex.activities.QuickQuizesMetaActivity";
			break;
		case VideoAction:
			className = "VideoAction";
			break;
		case PrivacyPolicyActivity:
			className = "com.elmerel.common.activities.PrivacyPolicyActivity";
			break;
		case ImageGameActivity:
			className = "com.weltevex.activities.ImageGameActivity";
			break;
		case PurchaseCurrencyActivity:
			className = "com.elmerel.common.activities.PurchaseCurrencyActivity";
			break;
		case ChooseGameActivity:
			className = "com.weltevex.activities.ChooseGameActivity";
			break;
		case Default:
			className = "NOT NULL OPEN USE INTENT PARAM";
			break;
		case UpdateMyWordListSizeActivity:
			className = "com.elmerel.common.activities.UpdateMyWordListSizeActivity";
			break;
		default:
			className = "NOT NULL OPEN USE INTENT PARAM";
			break;
		}
		return className;
	}
	
	public static void navigateToMyWordList(Context context) {
		// A user who is neither logged in nor a Facebook user gets the login dialog, started
		// directly and not for a result. UpdateMyWordListSizeActivity has no case in
		// buildNavigation's switch, so it opens with an empty bar title.
		if (!AppState.getInstance().getUserDetails().isLoggedInUser() && !AppState.getInstance().getUserDetails().isFaceBookUser)
			context.startActivity(new Intent(context, LoginDialogActivity.class));
		else
			navigateTo(ActivityTarget.UpdateMyWordListSizeActivity, context);
	}
}
