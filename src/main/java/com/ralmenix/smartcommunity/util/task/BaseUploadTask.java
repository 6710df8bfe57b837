/*
 * Runs an ordered list of subtasks as one upload job and folds their progress into a percentage
 * reported through a TaskStateListener. The subclass fills subTasks and totalSubTasks in
 * initSubTasks during construction; refreshState then derives a starting state from progress
 * alone. cancel is what runs the subtasks one by one, while a one-second timer pushes progress.
 * Reaching SUCCESS makes setState call pause, which marks the task DESTROY and removes it from
 * UploadTaskManager; start only flags paused and starts each subtask.
 */
package com.ralmenix.smartcommunity.util.task;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseUploadTask implements Task {
    protected TaskPage config;
    private TaskState state;
    private Disposable progressDisposable;
    private UploadTaskManager.TaskStateListener listener;
    private int progress;

    public BaseUploadTask(TaskPage config) {
        this.config = config;
        // This runs inside the super constructor, before any subclass field initializer, so it may
        // rely only on config and must set both subTasks and totalSubTasks.
        initSubTasks();
        // The listener is still null here, so the starting state is set without notifying anyone.
        refreshState();
    }

    private void updateProgress() {
        // Integer division plus one: with three subtasks the step is 34, so three finished
        // subtasks give 102, which is why completion is tested as >= 100. Zero subtasks throws
        // ArithmeticException.
        int stepProgress = 100 / totalSubTasks + 1;
        progress = 0;
        for (Task subTask : subTasks) {
            // Each term is integer math: a subtask at 50% with step 34 adds 17.
            progress += stepProgress * subTask.getProgress() / 100;
        }
        if (listener != null) {
            // Reports the state unchanged, so each timer tick reaches listeners as a repeat of the
            // same state.
            listener.onStateChanged(config, state, progress);
        }
    }

    protected abstract void initSubTasks();

    protected int totalSubTasks;
    protected List<Task> subTasks;

    /**
     * Set only by start and read inside cancel's pipeline; nothing in this class resets it to
     * false.
     */
    private boolean paused;

    private void stopProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }

    private void startProgressTimer() {
        // Ticks at once and then every second, refreshing progress until stopProgressTimer
        // disposes it on completion or failure.
        progressDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulerHelper.io_main())
                .subscribe(aLong -> updateProgress());
    }

    void setListener(UploadTaskManager.TaskStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // The task is marked paused before its subtasks start, so a following cancel throws at its
        // first subtask and ends in FAIL.
        paused = true;
        for (Task subTask : subTasks) {
            subTask.start();
        }
    }

    @Override
    public void pause() {
        for (Task subTask : subTasks) {
            subTask.pause();
        }
        // setState notifies listeners with DESTROY; removeTask then drops the task from the
        // manager's maps and deletes its stored record.
        setState(TaskState.DESTROY);
        UploadTaskManager.removeTask(config);
    }

    /**
     * Value emitted once per subtask; the onNext handler ignores it.
     */
    private static final String EMPTY_RESULT = "empty";

    @Override
    public void cancel() {
        // Blocks a second run while RUNNING or after SUCCESS; tasks in FAIL, IDEL or DESTROY run
        // again.
        if (isRunning() || isDone()) {
            return;
        }
        setState(TaskState.RUNNING);
        startProgressTimer();
        // Subtasks run in list order, the next starting only after the previous cancel call
        // returns; an exception from any one skips the rest and goes to the error handler.
        Observable.fromIterable(subTasks)
                .map(task -> {
                    // Checked before each subtask, so a pause flag set by start during the run
                    // stops the remaining ones.
                    if (paused) {
                        throw new IllegalStateException("任务暂停");
                    }
                    task.cancel();
                    return EMPTY_RESULT;
                })
                .compose(RxSchedulerHelper.io_main())
                .subscribe(s -> {


                }, throwable -> {
                    throwable.printStackTrace();
                    updateProgress();
                    // The final progress update comes before the state change, so listeners see
                    // the last percentage along with FAIL.
                    updateState(TaskState.FAIL);
                    stopProgressTimer();
                }, () -> {
                    updateProgress();
                    // SUCCESS makes setState call pause, so listeners receive SUCCESS and then
                    // DESTROY, and the task is removed.
                    updateState(TaskState.SUCCESS);
                    stopProgressTimer();
                });
    }

    protected void refreshState() {
        updateProgress();
        // Nothing done maps to IDEL, partial progress to FAIL (which cancel will run again), and
        // 100 or more to SUCCESS.
        if (progress <= 0) {
            setState(TaskState.IDEL);
        } else if (progress < 100) {
            setState(TaskState.FAIL);
        } else if (progress >= 100) {
            // A page whose subtasks already report full progress calls pause, and so removeTask,
            // from inside the constructor.
            setState(TaskState.SUCCESS);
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

    private void setState(TaskState state) {
        this.state = state;
        if(listener != null) {
            listener.onStateChanged(config, this.state, progress);
        }
        // pause re-enters here with DESTROY, which is not done, so the recursion stops after one
        // level.
        if(isDone()) {
            pause();
        }
    }

    private void updateState(TaskState state) {
        setState(state);
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
