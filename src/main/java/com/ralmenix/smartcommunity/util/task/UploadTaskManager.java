/*
 * Static registry of upload tasks keyed by session id (a page's nextToken), with BackTaskDao
 * holding the persisted pages. publish builds a TaskPage, stores it and registers a task;
 * restoreTasks re-registers the stored pages. startTask runs a task through cancel, and stopTask
 * pauses it, which removes it. Listeners are kept per session id and receive updates through
 * TaskStateDispatcher, which also keeps the latest message per type.
 */
package com.ralmenix.smartcommunity.util.task;

import com.ralmenix.smartcommunity.db.BackTaskDao;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.task.model.TaskInfo;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;
import com.ralmenix.smartcommunity.util.task.model.TaskSegment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadTaskManager {


    /**
     * Maps session id to page; getTaskInfo reads it, so a removed task can no longer be started or
     * stopped.
     */
    private static HashMap<String, TaskPage> tasksByName = new HashMap<>(5);
    /**
     * Maps session id to UI listeners; it is package-visible for TaskStateDispatcher, and lists
     * stay in the map even when emptied.
     */
    static HashMap<String, List<TaskStateListener>> listeners = new HashMap<>(5);

    private static HashMap<String, BaseUploadTask> runningTasks = new HashMap<>(5);
    /**
     * Count of registered tasks per type: registerTask increments the TYPE_PUBLISH entry, and
     * removeTask decrements the entry for the page's pageIndex.
     */
    private static HashMap<Integer, AtomicInteger> typeCounters = new HashMap<>(5);
    /**
     * Latest status text per type, read through getMessage.
     */
    private static HashMap<Integer, String> messages = new HashMap<>(5);

    static void saveTask(TaskPage config) {
        // Deletes the stored record; removeTask calls this so a removed task is not restored.
        BackTaskDao.getInstance().deleteTask(config);
    }

    static void setErrorMessage(TaskPage config, TaskState state) {
        // Reads checksum back from the JSON in token, which publish fills with the finish notice.
        TaskInfo info = (TaskInfo) GsonUtil.fromJson(config.token, TaskInfo.class);
        // Writes under TYPE_PUBLISH: RUNNING gives the "publishing, retry later" text and any
        // other state the "publish failed" text, prefixed by the quoted notice.
        messages.put(UploadTaskFactory.TYPE_PUBLISH, String.format("\"%s\" %s", info.checksum,
                state == TaskState.RUNNING ? "正在发布, 请稍后重试" : "发布内容失败, 请操作后重试"));
    }

    public static void restoreTasks() {
        DebugLog.info("Back", "恢复任务");
        // 恢复后端发布内容任务
        List<TaskPage> configs = BackTaskDao.getInstance().listTasks();
        if (configs != null) {
            for (TaskPage config : configs) {
                // Each stored page gets a task unless one with the same nextToken is already
                // registered.
                getOrRegister(config);
            }
        }
    }

    private static void registerTask(TaskPage config) {
        tasksByName.put(config.nextToken, config);
        // createTask returns null for any pageIndex other than 1, and the next line then throws
        // NullPointerException.
        BaseUploadTask task = UploadTaskFactory.createTask(config);
        task.setListener(new TaskStateDispatcher());
        runningTasks.put(config.nextToken, task);

        AtomicInteger typeCounter = typeCounters.get(UploadTaskFactory.TYPE_PUBLISH);
        if (typeCounter == null) {
            typeCounter = new AtomicInteger(0);
            typeCounters.put(UploadTaskFactory.TYPE_PUBLISH, typeCounter);
        }
        typeCounter.addAndGet(1);

        typeCounter.get();
        // A freshly registered publish task shows the failure message until its state changes.
        if (config.pageIndex == 1) {
            // 更新信息
            setErrorMessage(config, TaskState.FAIL);
        }
    }

    private static BaseUploadTask findTask(TaskPage config) {
        return runningTasks.get(config.nextToken);
    }

    private static BaseUploadTask getOrRegister(TaskPage config) {
        // Registers only when no task exists for this nextToken, so a repeated page reuses the
        // existing task.
        BaseUploadTask task = runningTasks.get(config.nextToken);
        if (task == null) {
            registerTask(config);
            task = runningTasks.get(config.nextToken);
        }
        return task;
    }

    /**
     * Arguments are joined with no separator, so ("ab","c") and ("a","bc") both give "abc"; null
     * or empty input gives a fixed marker.
     */
    public static String joinSessionId(String... args) {
        if (args == null || args.length == 0) {
            return "UNKNOW_SESSION";
        }

        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

    public static TaskPage getTaskInfo(String sessionId) {
        return tasksByName.get(sessionId);
    }

    /**
     * 设置任务状态改变监听器
     *
     * @param listener 任务状态改变监听器
     */
    public static void addListener(String sessionId, TaskStateListener listener) {
        // 设置监听器
        List<TaskStateListener> list = listeners.get(sessionId);
        if (list == null) {
            list = new ArrayList<>(5);
            listeners.put(sessionId, list);
        }
        // Duplicate adds are kept, so the same listener would be called twice per change.
        list.add(listener);

        // Replays the current state at once: a known page without a task reports IDEL at 0, and an
        // unknown session id reports nothing.
        TaskPage config = getTaskInfo(sessionId);
        if (config != null) {
            BaseUploadTask task = findTask(config);
            if (task == null) {
                listener.onStateChanged(config, TaskState.IDEL, 0);
            } else {
                listener.onStateChanged(config, task.getState(), task.getProgress());
            }
        }
    }


    /**
     * 删除任务状态改变监听器
     *
     * @param listener 任务状态改变监听器
     */
    public static void removeListener(String sessionId, TaskStateListener listener) {
        List<TaskStateListener> list = listeners.get(sessionId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void startTask(String sessionId) {
        final TaskPage config = getTaskInfo(sessionId);
        if (config == null) {
            return;
        }

        BaseUploadTask task = findTask(config);
        if (task == null) {
            task = getOrRegister(config);
        }
        // cancel starts the run, and returns at once if the task is RUNNING or already SUCCESS.
        task.cancel();
    }
    public interface TaskStateListener {
        void onStateChanged(TaskPage config, TaskState state, int progress);
    }

    /**
     * 更新
     *
     * @param configToken 任务配置信息
     */
    static void updateTask(final TaskPage configToken) {
        // insertTask stores the page so that restoreTasks can re-register it later.
        BackTaskDao.getInstance().insertTask(configToken);
    }

    public static void stopTask(String sessionId) {
        TaskPage config = getTaskInfo(sessionId);
        if (config == null) {
            return;
        }
        BaseUploadTask task = findTask(config);
        if(task != null) {
            // start sets the paused flag, so a run in progress fails at its next subtask; pause
            // then marks DESTROY and removes the task along with its stored record.
            task.start();
            task.pause();
        }
    }

    /**
     * 根据类型获取任务错误信息
     *
     * @param type 任务类型
     * @return 错误信息
     */
    public static String getMessage(int type) {
        return messages.get(type);
    }

    public static void removeTask(TaskPage config) {
        tasksByName.remove(config.nextToken);
        runningTasks.remove(config.nextToken);
        // Throws NullPointerException when no counter exists for this pageIndex, because counters
        // are created only in registerTask.
        typeCounters.get(config.pageIndex).decrementAndGet();
        saveTask(config);
    }


    public static int getTypeCount(int type) {
        AtomicInteger va = typeCounters.get(type);
        // Types that were never registered report 0.
        if(va == null) {
            return 0;
        }
        return  va.get();
    }

    public static void saveFileInfo(TaskSegment clue) {
        BackTaskDao.getInstance().updateFile(clue);
    }

    public static void publish(final String sessionId, String topic, String finishNotice,
                               String redirectUrl, String blogId, List<File> images) {
        TaskPage taskConfig = new TaskPage();
        taskConfig.nextToken = sessionId;
        taskConfig.pageIndex = 1;
        // Field mapping: topic goes to url, finishNotice to checksum, redirectUrl to title and
        // blogId to filePath; setErrorMessage later reads checksum.
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.checksum = finishNotice;
        taskInfo.url = topic;
        taskInfo.title = redirectUrl;
        taskInfo.filePath = blogId;
        taskConfig.token = GsonUtil.toJson(taskInfo);
        // With no images, items keeps TaskPage's default, and PublishUploadTask reads
        // config.items.size() when the task is built.
        if (InputValidator.isNotEmpty(images)) {
            List<TaskSegment> segments = new ArrayList<>(images.size());
            for (File image : images) {
                TaskSegment segment = new TaskSegment();
                segment.name = image.getAbsolutePath();
                segments.add(segment);
            }
            taskConfig.items = segments;
        }

        // The page is persisted before registration; registering does not run it, startTask does.
        updateTask(taskConfig);
        registerTask(taskConfig);
    }
}
