/*
 * Callback that receives the Task that finished; TaskFragment implements it.
 */
package com.elmerel.common.callbacks;

public interface TaskListener {
    void onTaskFinished(Task task);
}
