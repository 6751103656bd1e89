package com.elmerel.common.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.AppConfig;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.PersistableRunnable;
import com.elmerel.common.modules.RemoveAdsPurchaseManager;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SoundSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * App-wide helpers: configuration, network state, pending work, dialogs, sounds, text and views.
 */
public class Utilities {

	/**
	 * The activity in front; BaseActivity sets it on resume.
	 */
	public static Context appContext;

	private static AppConfig localizeConsts;
	private static final Random random = new Random();

	/**
	 * Returns the build's AppConfig, created once from the class named by the string resource
	 * localize_consts_class.
	 */
	public static synchronized AppConfig getLocalizeConsts() {
		if (localizeConsts == null) {
			String className = BritannicaAppliction.getInstance().getString(R.string.localize_consts_class);
			try {
				localizeConsts = (AppConfig) Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new RuntimeException("Cannot load " + className, e);
			}
		}
		return localizeConsts;
	}

	// ---- ads and purchases ----

	/**
	 * Ads show when the build enables them and no remove-ads purchase is known.
	 */
	public static boolean shouldShowAds() {
		return getLocalizeConsts().getLocalIS_ADS_ENABLE() && !RemoveAdsPurchaseManager.getInstance().hasRemoveAdsPurchased();
	}

	public static void buyPremium(Activity activity) {
		new PremiumPromptDialog(activity).show();
	}

	/**
	 * Asks the store which products are owned; owning the no-ads or premium product removes the
	 * ads.
	 */
	public static void restorePurchases(Activity activity) {
		final String packageName = activity.getPackageName().toLowerCase(Locale.US);
		boolean owned = BillingManager.getInstance().isOwned(new BillingManager.SkuChecker() {
			@Override
			public boolean isSkuOwned(String sku) {
				return sku.equals(getLocalizeConsts().getNOADS_SKU()) || sku.equals(getLocalizeConsts().getNOADS_SUB_SKU())
						|| sku.equals(packageName + ".premium");
			}
		}, false);
		if (owned) {
			RemoveAdsPurchaseManager.getInstance().setNoAds(true);
		}
	}

	// ---- network and pending work ----

	private static final List<Runnable> pendingRunnables = Collections.synchronizedList(new ArrayList<Runnable>());
	private static BroadcastReceiver connectivityReceiver;
	private static boolean pendingRestored;

	public static boolean isNetworkAvailable() {
		Context context = BritannicaAppliction.getInstance();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Checks the connection again; with wait set it first gives a dropping connection a moment to
	 * settle.
	 */
	public static boolean isNetworkAvailableRefreshed(boolean wait) {
		if (wait && Looper.myLooper() != Looper.getMainLooper()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return isNetworkAvailable();
	}

	/**
	 * Runs the runnable once a connection comes back. Runnables saved by savePendingRunnables in an
	 * earlier run are queued again first.
	 */
	public static void addPendingRunnable(Runnable runnable) {
		restorePendingRunnables();
		if (!pendingRunnables.contains(runnable)) {
			pendingRunnables.add(runnable);
		}
		registerConnectivityReceiver();
	}

	public static void removePendingRunnable(Runnable runnable) {
		pendingRunnables.remove(runnable);
	}

	public static void removePendingRunnables(List<Runnable> runnables) {
		pendingRunnables.removeAll(runnables);
	}

	/**
	 * Stores the pending runnables that survive a restart (PersistableRunnable) in preferences.
	 */
	public static void savePendingRunnables() {
		List<PersistableRunnable> persistable = new ArrayList<>();
		synchronized (pendingRunnables) {
			for (Runnable runnable : pendingRunnables) {
				if (runnable instanceof PersistableRunnable) {
					persistable.add((PersistableRunnable) runnable);
				}
			}
		}
		Type type = new com.google.gson.reflect.TypeToken<List<PersistableRunnable>>() {}.getType();
		SharedPrefsHelper.putString("PREF_PENDING_RUNNABLES", GsonUtils.getGson().toJson(persistable, type));
	}

	private static synchronized void restorePendingRunnables() {
		if (pendingRestored) {
			return;
		}
		pendingRestored = true;
		String json = SharedPrefsHelper.getString("PREF_PENDING_RUNNABLES", "[]");
		try {
			Type type = new com.google.gson.reflect.TypeToken<List<PersistableRunnable>>() {}.getType();
			List<PersistableRunnable> saved = GsonUtils.getGson().fromJson(json, type);
			if (saved != null) {
				pendingRunnables.addAll(saved);
			}
		} catch (Exception e) {
			android.util.Log.e("Utilities", "pending runnables not restored: " + e);
		}
	}

	private static synchronized void registerConnectivityReceiver() {
		if (connectivityReceiver != null) {
			return;
		}
		connectivityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				runPendingRunnables();
			}
		};
		BritannicaAppliction.getInstance().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private static void runPendingRunnables() {
		if (!isNetworkAvailable()) {
			return;
		}
		List<Runnable> toRun;
		synchronized (pendingRunnables) {
			toRun = new ArrayList<>(pendingRunnables);
			pendingRunnables.clear();
		}
		for (Runnable runnable : toRun) {
			runnable.run();
		}
	}

	// ---- app state ----

	/**
	 * Applies the interface language chosen in the settings (English or the build's language);
	 * until one is chosen the device language stays.
	 */
	public static void updateLanguage(Context context) {
		if (!SharedPrefsHelper.getBoolean("LANGUAGE_PREF_SET", false)) {
			return;
		}
		boolean english = SharedPrefsHelper.getBoolean(context.getString(R.string.PREF_LANGUAGE_ENGLISH), true);
		Locale locale = english ? Locale.ENGLISH
				: new Locale(getLocalizeConsts().getLocalLanguge() == Language.Hebrew ? "iw" : "es");
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	public static void ensureAppGuid() {
		if (SharedPrefsHelper.getString("PREF_APP_GUID", "").isEmpty()) {
			SharedPrefsHelper.putString("PREF_APP_GUID", UUID.randomUUID().toString());
		}
	}

	public static String getAppGuid() {
		ensureAppGuid();
		return SharedPrefsHelper.getString("PREF_APP_GUID", "");
	}

	public static void saveUsageTime() {
		SharedPrefsHelper.putLong("PREF_PREVIOUS_USAGE_TIME", System.currentTimeMillis());
	}

	/**
	 * A pause that lasts longer than this counts as the app going to the background.
	 */
	private static final long MAX_TRANSITION_TIME_MS = 2000;
	private static Timer backgroundTimer;
	private static volatile boolean wasInBackground;

	public static synchronized void startBackgroundTimer() {
		stopTimer();
		backgroundTimer = new Timer(true);
		backgroundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				wasInBackground = true;
			}
		}, MAX_TRANSITION_TIME_MS);
	}

	public static synchronized void stopBackgroundTimer() {
		stopTimer();
		wasInBackground = false;
	}

	public static void startActivityTransitionTimer() {
		startBackgroundTimer();
	}

	public static void stopActivityTransitionTimer() {
		stopBackgroundTimer();
	}

	private static void stopTimer() {
		if (backgroundTimer != null) {
			backgroundTimer.cancel();
			backgroundTimer = null;
		}
	}

	public static boolean getWasInBackground() {
		return wasInBackground;
	}

	// ---- dialogs ----

	public static Dialog showDialog(Context context, CharSequence message, BaseDialog.ButtonSpec[] buttons) {
		return showDialogWithOptions(context, null, message, true, buttons);
	}

	/**
	 * Shows a dialog; cancelable says whether back closes it.
	 */
	public static Dialog showDialogWithOptions(Context context, CharSequence title, CharSequence message, boolean cancelable, BaseDialog.ButtonSpec[] buttons) {
		BaseDialog dialog = new BaseDialog(context, title, message, buttons);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static void showNetworkError(Context context) {
		ErrorDialog.showError(context, context.getString(R.string.msg_no_network), true);
	}

	// ---- text ----

	/**
	 * Turns the HTML markup of a text (bold, line breaks, links) into styled text.
	 */
	public static CharSequence formatHtmlPlaceholders(String text) {
		return Html.fromHtml(text.replace("\n", "<br/>"));
	}

	public static void setHtmlTextWithLinks(TextView textView, String html) {
		textView.setText(Html.fromHtml(html));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Puts a bullet of the given colour before each line of the text.
	 */
	public static void colorBulletPoints(TextView textView, int color) {
		String text = textView.getText().toString();
		SpannableString spannable = new SpannableString(text);
		int start = 0;
		for (String line : text.split("\n", -1)) {
			int end = start + line.length();
			if (!line.trim().isEmpty()) {
				spannable.setSpan(new BulletSpan((int) dpToPx(textView.getContext(), 8), color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			start = end + 1;
		}
		textView.setText(spannable);
	}

	/**
	 * Sets text whose clickable spans react to taps.
	 */
	public static void setLinkText(Spannable text, TextView textView) {
		textView.setText(text);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * first + separator + colored, with colored in the colour.
	 */
	public static CharSequence colorSpannable(String first, String separator, String colored, int color) {
		return colorSpannableWithSuffix(first, separator, colored, color, "");
	}

	/**
	 * first + separator + colored + suffix, with colored in the colour.
	 */
	public static CharSequence colorSpannableWithSuffix(String first, String separator, String colored, int color, String suffix) {
		SpannableStringBuilder builder = new SpannableStringBuilder(first).append(separator);
		int start = builder.length();
		builder.append(colored);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder.append(suffix);
	}

	/**
	 * Shows the word of the day's sentence, its term in the text view's link colour.
	 */
	public static void setTermOfTheDayText(BaseTermOfTheDayModel term, TextView textView) {
		String sentence = term.getSentenceToShow() == null ? "" : term.getSentenceToShow();
		String colored = term.getColoredTerm();
		int start = isEmptyString(colored) ? -1 : sentence.indexOf(colored);
		if (start < 0) {
			textView.setText(sentence);
			return;
		}
		SpannableString text = new SpannableString(sentence);
		text.setSpan(new ForegroundColorSpan(textView.getLinkTextColors().getDefaultColor()), start, start + colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(text);
	}

	/**
	 * The text with each "*" shown as a bold star.
	 */
	public static Spannable styleStarPlaceholder(String text) {
		SpannableString styled = new SpannableString(text.replace('*', '\u2605'));
		for (int i = text.indexOf('*'); i >= 0; i = text.indexOf('*', i + 1)) {
			styled.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return styled;
	}

	/**
	 * The text without leading and trailing white space, no-break spaces included.
	 */
	public static String trimWhitespace(String text) {
		return text == null ? null : text.replaceAll("^[\\s\\u00A0]+|[\\s\\u00A0]+$", "");
	}

	public static boolean isEmptyString(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * True for null and for the text "null" that the services send for a missing value.
	 */
	public static boolean isNullString(String text) {
		return text == null || text.equals("null");
	}

	public static String trimTrailingWhitespace(String text) {
		if (text == null) {
			return null;
		}
		int end = text.length();
		while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
			end--;
		}
		return text.substring(0, end);
	}

	/**
	 * The strings of a JSON array, each trimmed; with skipEmpty, empty and "null" entries are left
	 * out.
	 */
	public static List<String> jsonArrayToFormattedList(JSONArray array, boolean skipEmpty) {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			String item = trimTrailingWhitespace(array.optString(i, "")).trim();
			if (skipEmpty && (item.isEmpty() || item.equals("null"))) {
				continue;
			}
			list.add(item);
		}
		return list;
	}

	/**
	 * The text under key, looked up in the entry first and then in the enclosing item; "" when
	 * neither holds it.
	 */
	public static String getAdditionalContentAnswer(JSONObject entry, JSONObject item, String key) {
		String value = entry.optString(key, "");
		if (isEmptyString(value) || isNullString(value)) {
			value = item.optString(key, "");
		}
		return isNullString(value) ? "" : trimTrailingWhitespace(value);
	}

	/**
	 * The private list types (user, lookups, problem), whose items come from the user's account.
	 */
	public static boolean isKnownFeedbackType(String type) {
		return "user".equals(type) || "lookups".equals(type) || "problem".equals(type);
	}

	public static String getStackTraceString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	// ---- numbers and lists ----

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Whole days since the time in milliseconds.
	 */
	public static long daysSince(long timeMillis) {
		return (System.currentTimeMillis() - timeMillis) / (24L * 60 * 60 * 1000);
	}

	/**
	 * Coins for a quiz score: one coin for every ten points.
	 */
	public static int calculateMultiChoiceCoins(int score) {
		return Math.max(0, score) / 10;
	}

	/**
	 * Coins for finishing an image game category: 50, less 5 for every whole minute it took, and
	 * at least 10.
	 */
	public static int calculateImageGameBonus(long durationMillis) {
		return (int) Math.max(10, 50 - 5 * (durationMillis / 60000));
	}

	/**
	 * A random number from min to max, both included.
	 */
	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static <T> void shuffleList(List<T> list) {
		Collections.shuffle(list, random);
	}

	/**
	 * Up to count items of the list: a random choice when shuffle is set, else the first ones.
	 */
	public static <T> List<T> pickItems(List<T> items, int count, boolean shuffle) {
		List<T> copy = new ArrayList<>(items);
		if (shuffle) {
			shuffleList(copy);
		}
		return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
	}

	// ---- device and app ----

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceInfo() {
		return "Manufacturer : " + Build.MANUFACTURER
				+ "\nModel : " + Build.MODEL
				+ "\nAndroid version : " + Build.VERSION.RELEASE
				+ "\nAPI level : " + Build.VERSION.SDK_INT;
	}

	/**
	 * The first IPv4 address of this device that is not the loopback one, or "".
	 */
	public static String getIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			android.util.Log.e("Utilities", "getIpAddress: " + e);
		}
		return "";
	}

	public static String getScreenSizeDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.widthPixels / metrics.density) + "x" + (int) (metrics.heightPixels / metrics.density) + " dp";
	}

	/**
	 * An intent for the activity class of that name; newTask adds FLAG_ACTIVITY_NEW_TASK for
	 * callers outside an activity.
	 */
	public static Intent getIntentForClassName(Context context, String className, boolean newTask) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static Intent createIntent(Context context, Class<?> activityClass) {
		return new Intent(context, activityClass);
	}

	public static Intent createShareIntent(String body, String subject) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		return Intent.createChooser(intent, subject);
	}

	/**
	 * Shares a picture of the view with a subject and a message.
	 */
	public static void shareImage(Context context, View view, String subject, String message) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, subject, message);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if (path != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
		}
		context.startActivity(Intent.createChooser(intent, subject));
	}

	/**
	 * Captures the view after delayMillis (so that a loading overlay can show first), shares the
	 * picture, then runs done.
	 */
	public static void shareCappedImage(final Activity activity, final View view, final String subject, final String body, final Runnable done, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				shareImage(activity, view, subject, body);
				if (done != null) {
					done.run();
				}
			}
		}, delayMillis);
	}

	/**
	 * Fetches a picture in the background; the handler gets what 1 and the Bitmap, or what 0.
	 */
	public static void downloadImage(final String url, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					if (!isEmptyString(url)) {
						HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
						connection.setConnectTimeout(10000);
						connection.setReadTimeout(10000);
						InputStream stream = connection.getInputStream();
						bitmap = BitmapFactory.decodeStream(stream);
						stream.close();
					}
				} catch (Exception e) {
					android.util.Log.e("Utilities", "downloadImage " + url + ": " + e);
				}
				handler.sendMessage(handler.obtainMessage(bitmap != null ? 1 : 0, bitmap));
			}
		}).start();
	}

	/**
	 * Opens the log-in dialog screen (LoginDialogActivity intent).
	 */
	public static void startLoginDialog(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Opens the log-in dialog screen so that the fragment gets its result (request code 2222).
	 */
	public static void startLoginDialogForFragment(Fragment fragment, Context context, Intent intent) {
		fragment.startActivityForResult(intent, 2222);
	}

	public static void showToast(Context context, int textId, int duration) {
		Toast.makeText(context, textId, duration).show();
	}

	public static void showCenteredToast(Context context, String text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Logs the app's signing key hashes, which the Facebook app settings ask for.
	 */
	public static void printKeyHashes(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest digest = MessageDigest.getInstance("SHA");
				digest.update(signature.toByteArray());
				android.util.Log.d("KeyHash", Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
			}
		} catch (Exception e) {
			android.util.Log.e("KeyHash", e.toString());
		}
	}

	public static void restartActivity(Activity activity) {
		Intent intent = activity.getIntent();
		activity.finish();
		activity.startActivity(intent);
	}

	/**
	 * The asset's stream, or null when it cannot be opened.
	 */
	public static InputStream openAsset(String path, Context context) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			android.util.Log.e("Utilities", "asset " + path + ": " + e);
			return null;
		}
	}

	/**
	 * The rest of the stream as UTF-8 text, or null when it cannot be read. The caller closes the
	 * stream.
	 */
	public static String readStreamAsString(InputStream stream) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = stream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			android.util.Log.e("Utilities", "readStreamAsString: " + e);
			return null;
		}
	}

	/**
	 * Gives the resources in English, whatever the interface language.
	 */
	public static void getEnglishResources(Context context, EnglishResourcesListener listener) {
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(Locale.ENGLISH);
		listener.englishResourcesIsReady(context.createConfigurationContext(configuration).getResources());
	}

	public interface EnglishResourcesListener {
		void englishResourcesIsReady(Resources resources);
	}

	// ---- views ----

	public static void hideKeyboard(View view, Context context) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null && view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboardFromActivity(Context context) {
		if (context instanceof Activity) {
			View focus = ((Activity) context).getCurrentFocus();
			hideKeyboard(focus != null ? focus : ((Activity) context).getWindow().getDecorView(), context);
		}
	}

	public static void setEnabledRecursively(ViewGroup group, boolean enabled) {
		group.setEnabled(enabled);
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				setEnabledRecursively((ViewGroup) child, enabled);
			} else {
				child.setEnabled(enabled);
			}
		}
	}

	/**
	 * Fills the view's rounded background with the colour resource.
	 */
	public static void setRoundedDrawableColor(Context context, View view, int colorId) {
		int color = ContextCompat.getColor(context, colorId);
		Drawable background = view.getBackground();
		if (background instanceof GradientDrawable) {
			((GradientDrawable) background.mutate()).setColor(color);
		} else {
			GradientDrawable rounded = new GradientDrawable();
			rounded.setCornerRadius(dpToPx(context, 4));
			rounded.setColor(color);
			view.setBackground(rounded);
		}
	}

	public static void setBackgroundCompat(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/**
	 * Left for left-to-right languages, right for Hebrew.
	 */
	public static int getInterfaceGravity() {
		return getLocalizeConsts().getLocalLanguge() == Language.Hebrew ? Gravity.RIGHT : Gravity.LEFT;
	}

	public static Typeface getLegacyNonEnglishTypeface(Context context) {
		return Typeface.DEFAULT;
	}

	public static Typeface getNonEnglishSizeTypeface(Context context) {
		return Typeface.DEFAULT;
	}

	// ---- sound ----

	private static SoundSettings soundSettings;

	private static synchronized SoundSettings getSoundSettings() {
		if (soundSettings == null) {
			soundSettings = new SoundSettings();
		}
		return soundSettings;
	}

	public static void addSoundObserver(Observer observer) {
		getSoundSettings().addObserver(observer);
	}

	public static void removeSoundObserver(Observer observer) {
		getSoundSettings().deleteObserver(observer);
	}

	public static boolean isSoundEnabled() {
		return getSoundSettings().getSoundEnabled();
	}

	public static void setSoundEnabled(boolean enabled) {
		getSoundSettings().setSoundEnabled(enabled);
	}

	/**
	 * Plays the raw sound resource of that name; loop repeats it. The callback hears the start
	 * and the end.
	 */
	public static MediaPlayer playSound(Context context, String name, boolean loop, final SoundCallback callback) {
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		MediaPlayer player = id == 0 ? null : MediaPlayer.create(context, id);
		if (player == null) {
			if (callback != null) {
				callback.playSoundComplete();
			}
			return null;
		}
		player.setLooping(loop);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if (callback != null) {
					callback.playSoundComplete();
				}
			}
		});
		if (callback != null) {
			callback.playSoundStart();
		}
		player.start();
		return player;
	}

	public static MediaPlayer playSoundWithOptions(Context context, String name, boolean loop, SoundCallback callback) {
		return playSound(context, name, loop, callback);
	}

	private static MediaPlayer lastPlayer;

	/**
	 * As playSound; stopPrevious first stops the sound that this method started before.
	 */
	public static synchronized MediaPlayer playSoundWithOptions(Context context, String name, boolean loop, SoundCallback callback, boolean stopPrevious) {
		if (stopPrevious && lastPlayer != null) {
			try {
				lastPlayer.stop();
				lastPlayer.release();
			} catch (IllegalStateException e) {
				// already released when it completed
			}
		}
		lastPlayer = playSound(context, name, loop, callback);
		return lastPlayer;
	}

	/**
	 * Plays a pronunciation from the web (a file name is taken from the games' sound URL). The
	 * listener hears onStart while it loads, onStop once loaded, onResume when it is over, and
	 * onPause when there is no connection.
	 */
	public static void playSoundWithListener(Context context, String url, final LifecycleListener listener, final SoundCallback callback) {
		if (!isNetworkAvailable()) {
			if (listener != null) {
				listener.onPause();
			}
			return;
		}
		if (!url.startsWith("http")) {
			url = getLocalizeConsts().getSOUND_URL_GAMES() + url;
		}
		final MediaPlayer player = new MediaPlayer();
		final Runnable finished = new Runnable() {
			@Override
			public void run() {
				player.release();
				if (listener != null) {
					listener.onResume();
				}
				if (callback != null) {
					callback.playSoundComplete();
				}
			}
		};
		try {
			player.setDataSource(url);
		} catch (IOException e) {
			android.util.Log.e("Utilities", "sound " + url + ": " + e);
			finished.run();
			return;
		}
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (listener != null) {
					listener.onStop();
				}
				if (callback != null) {
					callback.playSoundStart();
				}
				mp.start();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finished.run();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				finished.run();
				return true;
			}
		});
		if (listener != null) {
			listener.onStart();
		}
		player.prepareAsync();
	}

	public interface SoundCallback {
		void playSoundStart();

		void playSoundComplete();
	}

	// ---- nested helpers ----

	/**
	 * Touch feedback for buttons: a ripple over the view's own background.
	 */
	public static class RippleHelper {

		public enum RippleType {
			BtnWithBackground, BtnWitoutBackground, Card, IconBtn
		}

		private static final int DEFAULT_RIPPLE_COLOR = 0x33000000;

		public static void applyRipple(Context context, View view, RippleType type) {
			if (view == null) {
				return;
			}
			Drawable background = view.getBackground();
			Drawable mask = type == RippleType.BtnWitoutBackground && background == null ? new ColorDrawable(0xffffffff) : null;
			applyRippleWithColor(context, view, DEFAULT_RIPPLE_COLOR, mask);
		}

		public static void applyRipple(Context context, List<View> views, RippleType type) {
			for (View view : views) {
				applyRipple(context, view, type);
			}
		}

		public static void applyRipplesOfType(Context context, List<View> views, RippleType type) {
			applyRipple(context, views, type);
		}

		public static void applyRipples(Context context, List<View> views, List<RippleType> types) {
			for (int i = 0; i < views.size(); i++) {
				applyRipple(context, views.get(i), types.get(i));
			}
		}

		/**
		 * A ripple of the given colour over the view's background; mask limits a view without
		 * background.
		 */
		public static void applyRippleWithColor(Context context, View view, int color, Drawable mask) {
			view.setClickable(true);
			view.setBackground(new RippleDrawable(ColorStateList.valueOf(color), view.getBackground(), mask));
		}

		/**
		 * The colour a ripple gets over a background of the given colour: the colour, darker and
		 * half transparent.
		 */
		public static int getRippleColor(int color) {
			int red = (color >> 16 & 0xff) * 3 / 4;
			int green = (color >> 8 & 0xff) * 3 / 4;
			int blue = (color & 0xff) * 3 / 4;
			return 0x80000000 | red << 16 | green << 8 | blue;
		}

		/**
		 * Applies the ripple type that the layout names in the view's rippleType attribute
		 * (an enum index of RippleType), if any.
		 */
		public static void applyRippleFromAttributes(Context context, View view, AttributeSet attrs) {
			if (attrs == null) {
				return;
			}
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("rippleType".equals(attrs.getAttributeName(i))) {
					int index = attrs.getAttributeIntValue(i, -1);
					if (index >= 0 && index < RippleType.values().length) {
						applyRipple(context, view, RippleType.values()[index]);
					}
				}
			}
		}

		/**
		 * Shows the view as pressed while it is touched.
		 */
		public static void applyPressedState(View view) {
			applyRippleWithColor(view.getContext(), view, DEFAULT_RIPPLE_COLOR, new ColorDrawable(0xffffffff));
		}
	}

	/**
	 * Carries a Parcelable in an intent as marshalled bytes, which also passes class loaders that
	 * do not know its class.
	 */
	public static class ParcelUtils {

		public static void putParcelableExtra(Intent intent, String key, Parcelable value) {
			Parcel parcel = Parcel.obtain();
			value.writeToParcel(parcel, 0);
			intent.putExtra(key, parcel.marshall());
			parcel.recycle();
		}

		public static void putParcelable(Bundle bundle, String key, Parcelable value) {
			Parcel parcel = Parcel.obtain();
			value.writeToParcel(parcel, 0);
			bundle.putByteArray(key, parcel.marshall());
			parcel.recycle();
		}

		public static <T> T getParcelable(Bundle extras, String key, Parcelable.Creator<T> creator) {
			byte[] bytes = extras == null ? null : extras.getByteArray(key);
			if (bytes == null) {
				return null;
			}
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			T value = creator.createFromParcel(parcel);
			parcel.recycle();
			return value;
		}
	}
}
