package com.elmerel.common.callbacks;

public interface Task {
    boolean isRunning();
    void execute();
    boolean isCancelled();
    boolean isFinished();
    Object getResult();
    /**
     * The key TaskFragment uses in its task maps, so ids must be unique among live tasks.
     */
    long getId();
    /*
     * Attaches client task listener to this task.
     * The task result is only delivered if client is appropriate.
     */
    void attachClient(TaskListener clientTask);

    /*
     * Checks if the task result may be delivered to the client listener
     */
    boolean isClientAppropriate(TaskListener clientTask);
}
