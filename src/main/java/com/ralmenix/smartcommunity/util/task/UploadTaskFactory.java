/*
 * Maps a page's pageIndex to its task class: only TYPE_PUBLISH (1) is handled, and any other value
 * gets null.
 */
package com.ralmenix.smartcommunity.util.task;

import com.ralmenix.smartcommunity.util.task.model.TaskPage;

public class UploadTaskFactory {
    public static final int TYPE_PUBLISH = 1;
    public static BaseUploadTask createTask(TaskPage config) {
        switch(config.pageIndex) {
            case TYPE_PUBLISH:
                return new PublishUploadTask(config);
        }
        return null;
    }
}
