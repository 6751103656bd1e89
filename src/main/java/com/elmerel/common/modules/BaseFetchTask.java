/*
 * Base for HTTP request tasks. execute does its work on the main looper: it registers the task,
 * then either reports a missing connection, starts a throttled session relogin and queues a retry,
 * queues a retry behind a relogin already running, or starts the request at once. Retries wait on
 * a lock shared by all tasks, which the relogin callbacks open. startRequest builds the request
 * with credentials and runs a web task chosen by HTTP method. Results go to put, which this class
 * leaves to subclasses.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.os.ConditionVariable;
import android.os.Looper;
import android.util.Log;

import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.callbacks.ValueStore;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.FacebookDetails;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseFetchTask implements ValueStore, Task {
    private long requestId;
    protected TaskListener listener;

    /**
     * Built on the main looper. execute and retries hand their work to it.
     */
    private static ImmediateHandler mainThreadHandler = new ImmediateHandler(Looper.getMainLooper());
    protected String url = "";
    protected HttpEntity body = null;

    protected UserDetails userDetails;
    protected List<NameValuePair> requestParams;
    protected List<NameValuePair> requestHeaders;

    protected UiEnums.HttpMethod2 method;
    /**
     * Tasks are added in execute's main-thread step and removed by finish or by isRunning.
     */
    private static List<BaseFetchTask> activeTasks = Collections.synchronizedList(new ArrayList<BaseFetchTask>());
    protected boolean forceAuth = false;
    protected boolean requiresLogin = false;

    public BaseFetchTask(final UiEnums.HttpMethod2 method, final UserDetails user, final long requestId, final TaskListener listener) {
        this.userDetails = user;
        this.method = method;
        this.requestId = requestId;
        this.listener = listener;
    }

    public BaseFetchTask(final UiEnums.HttpMethod2 method, final long requestId, final TaskListener listener) {
        this(method, null, requestId, listener);
    }

    /**
     * url must be set first; the app user is used when none was given. Credentials go only to URLs
     * outside AppConfig.gameServiceBaseUrl unless forceAuth is set. A FacebookDetails user sends
     * four identity headers; any other user sends Basic Authorization plus withCredentials=true.
     */
    protected void buildRequest() {
        userDetails = userDetails != null ? userDetails : AppState.getInstance().getUserDetails();
        requestParams = new ArrayList<>();
        requestHeaders = new ArrayList<>();

        if (!url.startsWith(AppConfig.gameServiceBaseUrl) || forceAuth) {
            if (userDetails instanceof FacebookDetails) {
                requestHeaders.add(new BasicNameValuePair("FACEBOOK-USERNAME", userDetails.getUserName()));
                requestHeaders.add(new BasicNameValuePair("FACEBOOK-EMAIL", userDetails.getEMail()));
                requestHeaders.add(new BasicNameValuePair("FACEBOOK-REALNAME", ((FacebookDetails) userDetails).getRealUsername()));
                requestHeaders.add(new BasicNameValuePair("FACEBOOK-ID", ((FacebookDetails) userDetails).getUserID()));
            } else {
                requestParams.add(new BasicNameValuePair("withCredentials", "true"));
                requestHeaders.add(new BasicNameValuePair("Authorization", "Basic " + userDetails.getAuthorization()));
            }
        }

        request = new RequestData(url, requestParams, requestHeaders, body);
    }

    @Override
    public void execute() {
        // execute(false) reuses the request built by an earlier run.
        execute(true);
    }

    /**
     * Static, so one relogin serves all tasks. lastReloginTime blocks a new relogin for five
     * minutes, so none starts if the last one began four minutes ago.
     */
    private static boolean isReloginInProgress = false;
    static private long lastReloginTime;

    public void execute(final boolean buildRequest) {
        mainThreadHandler.runOrPostNow(new Runnable() {
            @Override
            public void run() {
                activeTasks.add(BaseFetchTask.this);

                Activity activity = BritannicaAppliction.getInstance().getCurrentActivity();
                final FacebookLoginActivity loginActivity =
                        (activity != null && activity instanceof FacebookLoginActivity) ?
                                (FacebookLoginActivity) activity : null;

                if (!Utilities.isNetworkAvailable()) {
                    // report the missing connection from a later main thread message
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // error is set before put, so isFinished reports the missing
                            // connection to whoever handles the code.
                            error = new Exception("NO_INTERNET_CONNECTION_MSG");
                            put(AppConfig.RequestCodes.NO_INTERNET);
                        }
                    });
                } else if (!isReloginInProgress && loginActivity != null && requiresLogin &&
                        LoginHelper.isLoggedIn() && AppState.getInstance().getUserDetails().isLoggedInUser() &&
                        System.currentTimeMillis() - lastReloginTime > 5 * 60 * 1000) { // 5 minutes
                    // A relogin starts only when none is running, the current activity is a
                    // FacebookLoginActivity, this task requiresLogin and the user is logged in.
                    isReloginInProgress = true;
                    lastReloginTime = System.currentTimeMillis();
                    final FacebookLoginActivity loginActivityCopy = loginActivity;

                    // Either callback ends the relogin: it releases the retained task, clears the
                    // flag and opens the lock for waiting retries. The listener is registered
                    // before resumeSavedSession starts.
                    loginActivity.setTaskListener(102, new StatusListener() {
                        @Override
                        public void setSelected(boolean b) {
                            loginActivityCopy.setRetainTask(false);
                            isReloginInProgress = false;
                            lock.open();
                        }

                        @Override
                        public void setLabel(String s) {
                            loginActivityCopy.setRetainTask(false);
                            isReloginInProgress = false;
                            lock.open();
                        }
                    });

                    loginActivity.setRetainTask(true);
                    LoginHelper.resumeSavedSession(loginActivity, 102);
                    lock.close();
                    retryAfterRelogin();
                } else if (isReloginInProgress && requiresLogin) {
                    retryAfterRelogin();
                } else {
                    startRequest(buildRequest);
                }
            }
        });
    }

    /**
     * Shared by all tasks. Starts open, so a retry runs at once unless a relogin in progress closed it.
     */
    private static ConditionVariable lock = new ConditionVariable(true);

    /**
     * Uses GET for any method without its own case. The chosen task is kept in currentTask so
     * isRunning can cancel it.
     */
    private void startRequest(boolean buildRequest) {
        if (buildRequest) {
            buildRequest();
        }
        currentTask = null;
        switch (method) {
            case GET:
                currentTask = new HttpGetTask(this, request);
                break;
            case POST:
                currentTask = new PostRequest(this, request);
                break;
            case DELETE:
                currentTask = new DeleteRequestTask(this, request);
                break;
            case PUT:
                currentTask = new PutRequest(this, request);
                break;
            default:
                currentTask = new HttpGetTask(this, request);
                break;
        }
        currentTask.execute();
    }

    @Override
    public boolean isRunning() {
        boolean canceled = false;
        if (currentTask != null) {
            if (currentTask.running) {
                canceled = currentTask.cancel(true);
            }
        }
        activeTasks.remove(this);
        Log.d("BaseFetchTask", "aborted task:'" + url + "'. cancellation result=" + ((canceled) ? "Success" : "Failure"));
        return canceled;
    }

    protected Exception error;

    @Override
    public boolean isCancelled() {
        return error != null;
    }

    @Override
    public Object getResult() {
        return null;
    }


    @Override
    public boolean isFinished() {
        return error != null && error.getMessage() != null && error.getMessage().equals("NO_INTERNET_CONNECTION_MSG");
    }

    private WebServiceTask currentTask;
    private LooperPoster backgroundExecutor;

    protected RequestData request;

    /**
     * For example, SERVER_ERROR stores an Internal Server Error exception and returns true. Other
     * codes leave error unchanged, but an error from an earlier call still makes the result true.
     */
    public boolean handleError(Object o) {
        if (o instanceof Exception) {
            error = (Exception) o;
        }

        if (o instanceof Integer) {
            Integer integer = (Integer) o;
            if (integer == AppConfig.RequestCodes.SERVER_ERROR)
                error = new Exception("Internal Server Error");
            if (integer == AppConfig.RequestCodes.NO_INTERNET)
                error = new Exception("NO_INTERNET_CONNECTION_MSG");
        }
        return isCancelled();
    }

    @Override
    public long getId() {
        return requestId;
    }

    @Override
    public void attachClient(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isClientAppropriate(TaskListener listener) {
        return true;
    }


    public void finish(Object result) {
        activeTasks.remove(this);
        put(result);
    }

    /**
     * Created once per task. The wait on the shared lock runs inside the posted runnable, not in
     * execute's main-thread step. Once the lock opens, the request is rebuilt and started through
     * mainThreadHandler.
     */
    private void retryAfterRelogin() {
        if (backgroundExecutor == null) backgroundExecutor = new LooperPoster(false);
        backgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                lock.block();
                mainThreadHandler.runOrPostNow(new Runnable() {
                    @Override
                    public void run() {
                        startRequest(true);
                    }
                });
            }
        });
    }
}
