/*
 * Routes WorkflowManager step events to the per-step AuthStep executors. For each event it looks
 * up the executor registered under the step's value, binds the manager's current ProcessCallback
 * to it, wraps it in a CallbackWrapper and forwards the event, failure or start. A failure also
 * rolls the manager's current step back, and a success moves the manager on to the next step.
 */
package com.ralmenix.vdoortr.contacts;

import android.os.Bundle;

import com.ralmenix.vdoortr.core.auth.step.AuthStep;
import com.ralmenix.vdoortr.core.controller.CallbackWrapper;
import com.ralmenix.vdoortr.util.ProcessStep;
import com.ralmenix.vdoortr.util.TrLog;

class StepListenerAdapter implements WorkflowManager.StepListener
{
	final WorkflowManager	manager;

	StepListenerAdapter(WorkflowManager mgr)
	{
		manager = mgr;
	}

	@Override
	public void onStepEvent(ProcessStep process, int what, Bundle data)
	{
		TrLog.error(WorkflowManager.tag, "执行进程 [" + process.name() + "]触发事件 " + what);
		// Needs a step that has an executor in WorkflowManager.executors; only AUTH and
		// CONFIGRATION are registered there.
		AuthStep step = WorkflowManager.executors.get(process.getValue());

		AuthStep withCallback = step.bindCallback(manager.callback);

		CallbackWrapper wrapper = new CallbackWrapper(withCallback);

		wrapper.deliver(what, data);
	}

	@Override
	public void onStepFailure(ProcessStep process, Exception e, String errorCode, String message)
	{
		TrLog.error(WorkflowManager.tag, "执行进程 [" + process.name() + "]失败，原因: " + message);

		// Restores the step that was current before startStep last switched, so a later request
		// for the failed step is not refused as already running.
		manager.currentStep = manager.previousStep;

		AuthStep step = WorkflowManager.executors.get(process.getValue());

		AuthStep withCallback = step.bindCallback(manager.callback);

		CallbackWrapper wrapper = new CallbackWrapper(withCallback);

		wrapper.fail(e, errorCode, message);
	}

	@Override
	public void onStepSuccess(ProcessStep process)
	{
		TrLog.error(WorkflowManager.tag, "执行进程 [" + process.name() + "]成功，开始执行下一个进程...");

		AuthStep step = WorkflowManager.executors.get(process.getValue());

		AuthStep withCallback = step.bindCallback(manager.callback);

		CallbackWrapper wrapper = new CallbackWrapper(withCallback);

		// The finished step's executor is started before advanceToNextStep runs.
		wrapper.start();

		manager.advanceToNextStep(process);

	}

}
