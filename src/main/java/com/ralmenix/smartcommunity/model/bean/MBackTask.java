/*
 * Bundles a TaskState, an integer progress and a TaskPage in public fields.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.util.task.TaskState;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;

public class MBackTask {
    public TaskState state;
    public int progress;
    public TaskPage data;

}
