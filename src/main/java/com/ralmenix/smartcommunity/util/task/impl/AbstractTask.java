/*
 * Base task holding a state and a 0 to 100 progress; cancel() runs the subclass's doWork() on the
 * calling thread and records SUCCESS or FAIL around it.
 */
package com.ralmenix.smartcommunity.util.task.impl;

import com.ralmenix.smartcommunity.util.task.Task;
import com.ralmenix.smartcommunity.util.task.TaskState;

public abstract class AbstractTask implements Task {

    protected TaskState state = TaskState.IDEL;
    protected int progress = 0;

    public AbstractTask() {
        super();
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void cancel() throws Exception {
        try {
            // Work starts only from IDEL or FAIL, so a succeeded or running task is left as it is
            // while a failed one can run again.
            if (!isDone() && !isRunning()) {
                state = TaskState.RUNNING;
                progress = 0;
                doWork();
                state = TaskState.SUCCESS;
                progress = 100;
            }
        } catch (Exception e) {
            state = TaskState.FAIL;
            progress = 0;
            // The state is set to FAIL first, then the exception still reaches the caller.
            throw e;
        }
    }

    @Override
    public TaskState getState() {
        return state;
    }

    @Override
    public boolean isDone() {
        return state == TaskState.SUCCESS;
    }

    @Override
    public boolean isRunning() {
        return state == TaskState.RUNNING;
    }

    protected abstract void doWork() throws Exception;
}
