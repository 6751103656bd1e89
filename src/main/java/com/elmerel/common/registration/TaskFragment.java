/*
 * Holds results of background Task objects in a retained fragment so that they reach a client
 * listener even when the activity is detached or recreated. startTask records a task as pending,
 * makes this fragment its listener and runs the given executor. onTaskFinished takes the task out
 * of pending and either posts it to the client found through the TaskLookup or keeps it in
 * retainedTasks. resumeTask later hands retained results to the client, or runs a callback if the
 * task is still pending. deliverTask posts every delivery through handler, which onCreate creates,
 * so onCreate must run before any task finishes.
 */
package com.elmerel.common.registration;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskFragment extends Fragment implements TaskListener {

    /**
     * Holds finished tasks that are waiting for delivery or kept after it, keyed by task id. The
     * concurrent map also covers the onDestroy sweep, which iterates without the lock while
     * deliverRetainedTask may remove entries.
     */
    private ConcurrentHashMap<Long, TaskHolder> retainedTasks = new ConcurrentHashMap<>();
    /**
     * Holds tasks started but not yet finished; onTaskFinished ignores ids missing here, so a
     * second finish for the same id is dropped.
     */
    private ConcurrentHashMap<Long, TaskHolder> pendingTasks = new ConcurrentHashMap<>();
    /**
     * Replaced on each startTask or resumeTask call that passes an activity, so clients are looked
     * up through the latest such activity.
     */
    private TaskLookup lookup;
    private boolean attached; //if onAttach called and onDettached not called ...
    /**
     * Set in onDestroy and never cleared; with a retained instance, onDestroy runs only at final
     * destruction, not on configuration changes.
     */
    private boolean destroyed;


    /**
     * Created along with the fragment; because the instance is retained, the same object survives
     * activity recreation.
     */
    public FacebookLoginActivity.LoginState listener = new FacebookLoginActivity.LoginState();

    /**
     * StatusListeners keyed by an int the caller chooses; putListener and removeListener both
     * check for a null map.
     */
    private ConcurrentHashMap<Integer, StatusListener> listeners = new ConcurrentHashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both task maps and the handler across activity recreation,
        // so results that finish during a rotation are still held here.
        setRetainInstance(true);

        // Bound to the Looper of the thread running onCreate, which for fragments is the main
        // thread, so deliveries and the onDestroy sweep run there.
        handler = new Handler();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }


    public void setTaskLookup(TaskLookup l) {
        lookup = l;
    }


    /**
     * Records the task under its id before running executor, so a task that finishes inside
     * executor.run() is still found in pendingTasks. retainWhenCompleted keeps the result for
     * redelivery after the first delivery, and recreateOnStop allows delivery after onDestroy. A
     * repeated id replaces the earlier pending entry.
     */
    public synchronized void startTask(FacebookLoginActivity callerActivity,
                                       Task task,
                                       boolean retainWhenCompleted,
                                       boolean recreateOnStop,
                                       Runnable executor) {
        if (null != callerActivity)
            setTaskLookup(callerActivity.createStateHolder());

        // Attaches this fragment as the client, so the task reports its finish to onTaskFinished.
        task.attachClient(this);
        TaskHolder holder = new TaskHolder(task, retainWhenCompleted, recreateOnStop);
        pendingTasks.put(holder.getId(), holder);
        executor.run();
    }


    /**
     * Removes only a kept result; a task that is still pending is not affected.
     */
    public synchronized void discardRetainedTask(long taskId) {
        retainedTasks.remove(taskId);
    }


    /**
     * Runs under the fragment's lock. A null holder means the id was never started here or has
     * already finished, so nothing happens.
     */
    @Override
    public synchronized void onTaskFinished(Task task) {
        TaskHolder holder = pendingTasks.remove(task.getId());
        if (null == holder)
            return;
        // Delivery is tried while attached, or after final destruction for tasks started with
        // recreateOnStop; if no client is found, the result is kept instead.
        if (attached || (holder.recreateOnDestroy && destroyed)) {
            TaskListener client = null == lookup ? null : lookup.findClient(this, task.getId());
            if (null != client) {
                holder.delivered = true;
                deliverTask(client, task); //non-blocking call
            } else
                retainedTasks.put(task.getId(), holder);
        }
        // Example: detached but not destroyed, with retainWhenDone false, means nothing was
        // delivered above, so this line keeps the result for resumeTask. Attached with
        // retainWhenDone true means the result is both delivered and kept. Destroyed with neither
        // flag means the result is dropped.
        if ((!attached && !destroyed) || holder.retainWhenDone)
            retainedTasks.put(task.getId(), holder);
    }


    /**
     * Returns true when the id is retained, even if lookup is null and nothing is delivered.
     * Returns false when the id is not retained, or when lookup finds no client, in which case the
     * result stays retained. It delivers the wrapped task rather than the holder, and removes the
     * entry unless retainWhenDone is set.
     */
    private synchronized boolean deliverRetainedTask(long taskId) {

        if (retainedTasks.containsKey(taskId)) {

            if (lookup != null) {
                TaskListener client = lookup.findClient(this, taskId);
                if (client == null)
                    return false;

                TaskHolder holder = retainedTasks.get(taskId);
                deliverTask(client, holder.task); //non-blocking call
                holder.delivered = true;

                if (!holder.retainWhenDone)
                    retainedTasks.remove(taskId);
            }

            return true;
        }
        return false;
    }


    /**
     * Posting lets callers that hold this fragment's lock return at once, and the client then runs
     * on the handler thread. Dev-server builds throw with extra detail on null arguments;
     * otherwise a null client, or a client the task rejects through isClientAppropriate, throws.
     */
    private void deliverTask(final TaskListener client, final Task task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.isDevServer) {

                    if (null == client) {
                        String name = "getActivity()== null";
                        if (getActivity() != null) {
                            name = getActivity().getClass().getName();
                        }

                        throw new RuntimeException("clientTask == null , taskId" + String.valueOf(task.getId()) + " isDetach " + String.valueOf(!attached) + " isDestroyed " + String.valueOf(destroyed) + " " + name);
                    }

                    if (null == task) {
                        String name = "getActivity()== null";
                        if (getActivity() != null) {
                            name = getActivity().getClass().getName();
                        }

                        throw new RuntimeException("task == null , isDetach " + String.valueOf(!attached) + " isDestroyed " + String.valueOf(destroyed) + " " + name);
                    }
                }

                if (client != null && task.isClientAppropriate(client))
                    client.onTaskFinished(task);
                else {
                    throw new RuntimeException("checkIfClientIsAppropriate failure");
                }
            }
        });
    }


    /**
     * Returns true if a retained result was handed off (or lookup was unset), or if the task is
     * still pending, after running ifPending. False means the fragment has no record of the id.
     */
    public synchronized boolean resumeTask(FacebookLoginActivity callerActivity, long taskId, Runnable ifPending) {
        if (null != callerActivity)
            setTaskLookup(callerActivity.createStateHolder());

        if (deliverRetainedTask(taskId))
            return true;
        if (pendingTasks.containsKey(taskId)) {
            if (null != ifPending)
                ifPending.run();
            return true;
        }
        return false;
    }


    public synchronized void putListener(int key, StatusListener listener) {
        if (null == listeners)
            listeners = new ConcurrentHashMap<>();

        listeners.put(key, listener);
    }


    /**
     * Not synchronized; it relies on the concurrent map and returns null for an unknown key.
     */
    public StatusListener removeListener(int key) {
        if (null == listeners)
            return null;

        return listeners.remove(key);
    }


    /**
     * After setting destroyed, posts a sweep that redelivers retained tasks flagged
     * recreateOnDestroy that already reached a client once. Each goes through deliverRetainedTask,
     * so tasks without retainWhenDone leave the map; posting defers the sweep until this callback
     * has returned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Long, TaskHolder> taskEntry : retainedTasks.entrySet()) {
                    if (taskEntry.getValue().recreateOnDestroy && taskEntry.getValue().delivered) {
                        deliverRetainedTask(taskEntry.getValue().getId());
                    }
                }
            }
        });

    }


    /**
     * Wraps a task with delivery flags and forwards every Task method to it. The flags are read by
     * onTaskFinished, deliverRetainedTask and the onDestroy sweep.
     */
    private class TaskHolder implements Task {

        Task task;
        /**
         * Set once any client has received the task; the onDestroy sweep redelivers only tasks
         * with this flag set.
         */
        boolean delivered;
        boolean retainWhenDone;
        /**
         * Copied from startTask's recreateOnStop; it lets onTaskFinished deliver a result after
         * destroyed is set.
         */
        boolean recreateOnDestroy; // if finished after onDestroy() or not

        TaskHolder(Task task, boolean retainWhenDone, boolean recreateOnStop) {
            this.task = task;
            this.retainWhenDone = retainWhenDone;
            this.recreateOnDestroy = recreateOnStop;
        }

        @Override
        public boolean isRunning() {
            return task.isRunning();
        }

        @Override
        public void execute() {
            task.execute();
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }

        @Override
        public boolean isFinished() {
            return task.isFinished();
        }

        @Override
        public Object getResult() {
            return task.getResult();
        }

        @Override
        public void attachClient(TaskListener clienTask) {
            task.attachClient(clienTask);
        }


        @Override
        public long getId() {
            return task.getId();
        }

        @Override
        public boolean isClientAppropriate(TaskListener clienTask) {
            return task.isClientAppropriate(clienTask);
        }
    }

    /**
     * Assigned in onCreate, not where it is declared, so it is null before then.
     */
    private Handler handler;

    /**
     * Finds the current listener for a task id; returning null makes the fragment keep the result
     * instead of delivering it.
     */
    public interface TaskLookup {
        TaskListener findClient(TaskFragment activity, long taskId);
    }

}
