/*
 * Task with no real work: doWork() adds 5 to progress every 100 ms while running, reaching 100
 * after 20 steps, about two seconds.
 */
package com.ralmenix.smartcommunity.util.task.impl;

public class SimulatedTask extends AbstractTask {

	@Override
	public void start() {
	}

	@Override
	public void pause() {
	}

	@Override
	protected void doWork() throws Exception {
		while (isRunning()) {
			progress += 5;
			Thread.sleep(100);
			if (progress >= 100) {
				break;
			}
		}
	}
}
