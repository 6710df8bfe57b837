/*
 * Builds the subtask list for a publish job: one UploadTask per segment of the page, then one
 * CreateBlogTask, which runs last because cancel walks the list in order.
 */
package com.ralmenix.smartcommunity.util.task;

import com.ralmenix.smartcommunity.util.task.impl.CreateBlogTask;
import com.ralmenix.smartcommunity.util.task.impl.UploadTask;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;
import com.ralmenix.smartcommunity.util.task.model.TaskSegment;

import java.util.ArrayList;

final class PublishUploadTask extends BaseUploadTask {

    PublishUploadTask(TaskPage config) {
        super(config);
    }

    @Override
    protected void initSubTasks() {
        // Segments plus the trailing blog task; with no segments the count is 1, so the progress
        // step stays defined.
        final int size = 1 + config.items.size();
        // 初始化subTasks
        totalSubTasks = size;
        this.subTasks = new ArrayList<>(size);

        for (TaskSegment item : config.items) {
            this.subTasks.add(new UploadTask(item));
        }
        subTasks.add(new CreateBlogTask(config));
    }
}
