/*
 * Adds Facebook login and saved-session restoration to an activity, keeping the login state on a
 * task fragment so that it outlives the activity. onCreate finds or creates the fragment,
 * re-attaches any stored callback holder and may resume a pending login. onStart then resumes the
 * saved session at most once while the static flag allows it. startLogin installs a fresh callback
 * holder, onActivityResult forwards results to it, and cancel and error outcomes are reported
 * through listeners that getListener looks up by request code.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.modules.FavoriteToggler;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.Utilities;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Superclass adding Facebook login support.
 */
public abstract class FacebookLoginActivity extends AppCompatActivity {
	/**
	 * Found by the "task_fragment" tag or created in initTaskFragment; most methods dereference
	 * it, so they rely on onCreate having run first.
	 */
	private TaskFragment taskFragment;
	/**
	 * Set once when the class loads and only ever lowered: onCreate ANDs it with the current login
	 * check, and onStart clears it. The saved session is therefore resumed at most once for as
	 * long as the class stays loaded.
	 */
	private static boolean isLoginAvailable = LoginHelper.isLoggedIn();
	/**
	 * Listener returned for key 100, the request code onStart passes to resumeSavedSession. Both
	 * callbacks clear the running flag before calling onLoginDone.
	 */
	private StatusListener taskCallback = new StatusListener() {
		@Override
		public void setSelected(boolean selected) {
			taskFragment.listener.running = false;
			onLoginDone();
		}

		@Override
		public void setLabel(String text) {
			taskFragment.listener.running = false;
			onLoginDone();
		}
	};

	public boolean paused;

	/**
	 * Instantiates a provider that returns cached callbacks
	 */
	public abstract CachedResultProvider createStateHolder();

	protected abstract Class<? extends TaskFragment> getTaskClass();

	protected boolean needsLogin() {
		return false;
	}

	/**
	 * Called before the saved session is resumed.
	 */
	protected abstract void onLoginStart();

	/**
	 * Called when resuming the saved session has finished.
	 */
	protected abstract void onLoginDone();

	/**
	 * @return whether the Activity should proceed with initialization or should be finished.
	 */
	protected abstract boolean canProceed();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before any login object is built or restored below.
		FacebookSdk.sdkInitialize(getApplicationContext());
		initTaskFragment();

		// A holder that survived recreation still points at the old activity; restoreLogin
		// re-targets its tracker and registers a callback again.
		if (savedInstanceState != null && taskFragment.listener.session != null) {
			restoreLogin();
		}

		if (((savedInstanceState != null) && taskFragment.listener.running) || taskFragment.listener.retainTask)
			LoginHelper.resumePendingLogin(this, (Runnable) null);

		isLoginAvailable = isLoginAvailable && LoginHelper.isLoggedIn();

		// When the subclass needs login and a session may be resumed, it either finishes at once
		// or marks the task as running until taskCallback fires.
		if (isLoginAvailable && needsLogin()) {
			if (!canProceed()) {
				finish();
			} else
				taskFragment.listener.running = true;

		}
	}

	private void initTaskFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// Looking the fragment up by tag first reuses one still attached after recreation, so no
		// duplicate is added.
		taskFragment = (TaskFragment) fm.findFragmentByTag("task_fragment");
		if (taskFragment == null) {
			taskFragment = createTaskFragment(getTaskClass());
			fm.beginTransaction().add(taskFragment, "task_fragment").commit();
		}
	}

	/**
	 * Needs a public no-argument constructor; every reflection failure is printed and then turned
	 * into a RuntimeException, so this never returns null.
	 */
	private final TaskFragment createTaskFragment(Class<? extends TaskFragment> fragClass) {
		try {
			Constructor<? extends TaskFragment> fragConstructor = fragClass.getConstructor();
			TaskFragment fragment = fragConstructor.newInstance();
			return fragment;

		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		throw new RuntimeException(
				"Unable to instantiate task fragment, make sure class name exists, is public, and has an empty constructor that is public");
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isLoginAvailable && needsLogin()) {
			isLoginAvailable = false;
			onLoginStart();
			// Resumption is posted 200 ms later rather than run inside onStart, with onLoginStart
			// called first so the subclass can show progress.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					LoginHelper.resumeSavedSession(FacebookLoginActivity.this, 100);
				}
			}, 200);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	/**
	 * Cancels any previous holder first, so at most one callback manager stays registered; the
	 * request code and reportErrors flag are kept on the fragment for handleLoginResult.
	 */
	public synchronized CallbackManager startLogin(int requestCode, boolean reportErrors) {
		cancelLogin();
		CallbackManager callbackManager = CallbackManager.Factory.create();
		LoginState.LoginCallbackHolder holder = new LoginState.LoginCallbackHolder(callbackManager, new LoginHelper.FacebookTokenTracker(this, requestCode));
		taskFragment.listener.session = holder;
		taskFragment.listener.reportErrors = reportErrors;
		taskFragment.listener.requestCode = requestCode;
		registerLoginCallback(callbackManager);

		return callbackManager;
	}

	private void registerLoginCallback(CallbackManager callbackManager) {
		// onSuccess does nothing here. onCancel passes true, which yields an empty message, and
		// onError passes false.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(
							LoginResult loginResult) {
					}

					@Override
					public void onCancel() {
						handleLoginResult(true);
					}

					@Override
					public void onError(FacebookException exception) {
						handleLoginResult(false);
					}
				});
	}

	private void restoreLogin() {
		LoginState.LoginCallbackHolder holder = taskFragment.listener.session;
		holder.tracker.setActivity(this);
		registerLoginCallback(holder.callbackManager);
	}

	protected boolean isTaskRunning() {
		return taskFragment.listener.running;
	}

	/**
	 * Reports only when reportErrors is set and a tracker exists; the tracker's completed flag
	 * makes any repeat call return early. With false, the message depends on connectivity: the
	 * network error text when offline, otherwise the generic error.
	 */
	private void handleLoginResult(final boolean success) {
		if (taskFragment.listener.reportErrors && taskFragment.listener.session.tracker != null) {
			LoginHelper.runTask(new LoginHelper.LoginTask() {
				@Override
				public void execute() {
					LoginHelper.FacebookTokenTracker tracker = taskFragment.listener.session.tracker;
					if (tracker.completed)
						return;
					tracker.completed = true;
					String errorMessage = success ? "" : (!Utilities.isNetworkAvailable() ? getString(R.string.error_network_message) : getString(R.string.msg_generic_error));
					LoginHelper.LoginSession.reportLoginError(errorMessage, getListener(taskFragment.listener.requestCode));
					tracker.stopTracking();
				}
			}, false);
		}
	}

	/**
	 * release() stops the tracker and nulls the stored session, and the local references are
	 * cleared as well.
	 */
	public synchronized void cancelLogin() {
		LoginState.LoginCallbackHolder holder = taskFragment.listener.session;
		if (holder != null && holder.callbackManager != null) {
			taskFragment.listener.release();
			holder.callbackManager = null;
			holder.tracker = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			LoginState.LoginCallbackHolder holder = taskFragment.listener.session;
			// Any exception thrown while forwarding the result is reported as a failed login.
			if (holder.callbackManager != null)
				holder.callbackManager.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			handleLoginResult(false);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	public TaskFragment getTaskFragment() {
		return taskFragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void setRetainTask(boolean retainLogin) {
		getTaskFragment().listener.retainTask = retainLogin;
	}

	/**
	 * Ignored when no task fragment exists yet.
	 */
	public void setTaskListener(int requestCode, StatusListener callback) {
		if (getTaskFragment() != null)
			getTaskFragment().putListener(requestCode, callback);
	}

	/**
	 * Looks first for a callback cached under the timestamp in FavoriteToggler, then asks
	 * LoginHelper.sessionProvider; returns null when neither yields one.
	 */
	public static class CachedResultProvider implements TaskFragment.TaskLookup {
		@Override
		public TaskListener findClient(TaskFragment fragment, long timestamp) {
			TaskListener client = FavoriteToggler.takeCallback(timestamp);
			if (client != null)
				return client;
			if (LoginHelper.sessionProvider == null)
				return null;
			return LoginHelper.sessionProvider.findClient(fragment, timestamp);
		}
	}

	/**
	 * Lookup order: the fixed taskCallback for key 100, then a pending callback from LoginHelper,
	 * then one removed from the fragment, so a fragment listener is handed out only once.
	 */
	public StatusListener getListener(int key) {
		if (key == 100)
			return taskCallback;
		StatusListener ret = LoginHelper.takePendingCallback(key);
		if (ret != null)
			return ret;
		return getTaskFragment() == null ? null : getTaskFragment().removeListener(key);
	}

	/**
	 * Facebook login state.
	 */
	public static class LoginState {
		private boolean running = false;
		private int requestCode;
		private boolean retainTask;
		LoginCallbackHolder session;
		private boolean reportErrors;

		/**
		 * Releases the current callback holder, if any.
		 */
		public void release() {
			if (session != null) {
				session.release();
				session = null;
			}
		}

		/**
		 * Object to hold Facebook callback and other fields that are useful in session restoration.
		 */
		public static class LoginCallbackHolder {
			private CallbackManager callbackManager;
			private LoginHelper.FacebookTokenTracker tracker;

			LoginCallbackHolder(CallbackManager callbackManager, LoginHelper.FacebookTokenTracker sessionTracker) {
				this.callbackManager = callbackManager;
				this.tracker = sessionTracker;
			}

			/**
			 * Expects a non-null tracker.
			 */
			private void release() {
				tracker.stopTracking();
				callbackManager = null;
			}
		}
	}
}
