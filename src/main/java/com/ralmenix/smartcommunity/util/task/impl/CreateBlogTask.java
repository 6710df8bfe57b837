/*
 * Creates a blog entry from an uploaded page: doWork() gathers each segment's url in order, reads
 * title, checksum and file path from the JSON in params.token, and calls the blocking
 * createNewBlogSync. A failed response is shown as a toast and thrown, so AbstractTask.cancel()
 * marks the task FAIL. Success posts ModelHolders.SingletonH.instance on the default EventBus.
 */
package com.ralmenix.smartcommunity.util.task.impl;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.task.model.TaskInfo;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;
import com.ralmenix.smartcommunity.util.task.model.TaskSegment;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CreateBlogTask extends AbstractTask {

    private TaskPage params;

    public CreateBlogTask(TaskPage params) {
        super();
        this.params = params;
        progress = 0;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    protected void doWork() throws Exception {
        List<String> paths = new ArrayList<>(params.items.size());
        // Each url is the field UploadTask fills with the returned o_path after its upload.
        for (TaskSegment seg : params.items) {
            paths.add(seg.url);
        }
        TaskInfo info = GsonUtil.fromJson(params.token, TaskInfo.class);
        ResponseJson rs = MerchantApp.getInstance().getUums()
                        .createNewBlogSync(info.title, info.checksum, info.filePath, paths);

        if (!rs.isSuccess()) {
            UiUtils.showToast(rs.getReason());
            throw new IllegalStateException(rs.getReason());
        }

        EventBus.getDefault().post(ModelHolders.SingletonH.instance);
    }

}
