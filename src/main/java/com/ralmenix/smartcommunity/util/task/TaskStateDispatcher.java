/*
 * One instance is attached to each registered task. It fans every state change out to the
 * listeners stored under the task's nextToken and, when pageIndex is 1, refreshes the stored
 * publish message.
 */
package com.ralmenix.smartcommunity.util.task;

import com.ralmenix.smartcommunity.util.task.model.TaskPage;

import java.util.List;

final class TaskStateDispatcher implements UploadTaskManager.TaskStateListener {

        @Override
        public void onStateChanged(TaskPage config, TaskState state, int progress) {
            List<UploadTaskManager.TaskStateListener> list = UploadTaskManager.listeners.get(config.nextToken);
            if (list != null) {
                for (UploadTaskManager.TaskStateListener listener : list) {
                    listener.onStateChanged(config, state, progress);
                }
            }
            if (config.pageIndex == 1) {
                UploadTaskManager.setErrorMessage(config, state);
            }
        }
    }
