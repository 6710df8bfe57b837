/*
 * Contract for a startable, pausable, cancellable job reporting progress against MAX_PROGRESS.
 */
package com.ralmenix.smartcommunity.util.task;

public interface Task {
	int MAX_PROGRESS = 100;

	int getProgress();

	void start();

	void pause();

	void cancel() throws Exception;

	TaskState getState();

	boolean isDone();

	boolean isRunning();
}
