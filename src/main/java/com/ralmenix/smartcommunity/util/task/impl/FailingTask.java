/*
 * Task whose doWork() always throws, so running it always ends in FAIL with progress 0.
 */
package com.ralmenix.smartcommunity.util.task.impl;

public class FailingTask extends SimulatedTask {

	@Override
	protected void doWork() throws Exception {
		throw new IllegalStateException("");
	}

}
