/*
 * Drives the step sequence INIT, AUTH, CONFIGRATION through a singleton. Static tables map each
 * step's value to an AuthApi handler and an AuthStep executor. startStep stops whatever step is
 * current, records it as previousStep and attaches the shared StepListenerAdapter to the new
 * step's handler. The adapter reports back, and on success advanceToNextStep starts the next entry
 * of the static steps list until the list runs out and currentStep returns to null. currentStep,
 * previousStep and callback are instance state that the adapter reads and changes.
 */
package com.ralmenix.vdoortr.contacts;

import android.os.Bundle;
import android.util.SparseArray;

import com.ralmenix.vdoortr.core.auth.AuthController;
import com.ralmenix.vdoortr.core.auth.AuthApi;
import com.ralmenix.vdoortr.core.auth.ConfigManager;
import com.ralmenix.vdoortr.core.auth.step.AuthRetryStep;
import com.ralmenix.vdoortr.core.auth.step.AuthStep;
import com.ralmenix.vdoortr.core.auth.step.SipAuthStep;
import com.ralmenix.vdoortr.util.ProcessStep;
import com.ralmenix.vdoortr.util.TrLog;

import java.util.ArrayList;
import java.util.List;

public class WorkflowManager
{
	static final String	tag	= "b";

	private static volatile WorkflowManager	instance;

	/**
	 * Keyed by ProcessStep.getValue(); INIT has no entry, so no handler is found for it.
	 */
	static SparseArray<AuthApi>	handlers	= new SparseArray<AuthApi>();
	
	static SparseArray<AuthStep>	executors	= new SparseArray<AuthStep>();

	/**
	 * 当前运行的流程
	 */
	ProcessStep	currentStep	= null;

	ProcessStep					previousStep;

	/**
	 * Shared by all instances and rebuilt by start(ProcessCallback); advanceToNextStep walks it by
	 * index.
	 */
	static List<ProcessStep>	steps	= new ArrayList<ProcessStep>();

	/**
	 * 进程监听器
	 */
	private StepListener		listener;

	ProcessCallback				callback;

	static
	{
		steps.add(ProcessStep.INIT);
		steps.add(ProcessStep.AUTH);
		steps.add(ProcessStep.CONFIGRATION);

		handlers.put(ProcessStep.AUTH.getValue(), new AuthController());
		handlers.put(ProcessStep.CONFIGRATION.getValue(), new ConfigManager());

		executors.put(ProcessStep.AUTH.getValue(), new SipAuthStep());
		executors.put(ProcessStep.CONFIGRATION.getValue(), new AuthRetryStep());
	}

	public WorkflowManager()
	{
		super();
		initListener();
	}

	public static WorkflowManager getInstance()
	{
		if (instance == null)
		{
			synchronized (WorkflowManager.class)
			{
				if (instance == null)
				{
					instance = new WorkflowManager();
				}
			}
		}

		return instance;
	}

	private void initListener()
	{
		listener = new StepListenerAdapter(this);
	}

	public void stop()
	{
		stopCurrentProcess();
	}

	public synchronized void stopCurrentProcess()
	{
		// No step is running, so there is nothing to stop.
		if (currentStep == null)
			return;

		AuthApi handler = handlers.get(currentStep.getValue());

		if (handler != null)
		{
			TrLog.debug(tag, "开始停止进程: [" + handler.getAuthKey() + "]");
			
			// Because startStep calls this method first, marking INIT here is what startStep then
			// records as previousStep.
			currentStep = ProcessStep.INIT;
			
			handler.start();
		}
		else
		{
			// INIT has no handler in the table, so it passes silently; any other unmapped step is
			// logged.
			if (currentStep != ProcessStep.INIT)
			{
				TrLog.error(tag, "该进程不存在工作表中: [" + currentStep.name() + "]");
			}
		}
	}

	public interface ProcessCallback
	{
		public void onError(int errorType, String errorCode, String message);
	}

	public interface StepListener
	{
		public void onStepEvent(ProcessStep process, int what, Bundle data);

		public void onStepFailure(ProcessStep process, Exception e, String errorCode, String message);

		public void onStepSuccess(ProcessStep process);
	}

	/**
	 * 当一个流程结束时会回调该函数
	 */
	public void onFlowFinished()
	{
		
	}

	/**
	 * 前进至下一个步骤
	 */
	final void advanceToNextStep(ProcessStep step)
	{
		// Trace: AUTH is at index 1 of three, so CONFIGRATION starts next; CONFIGRATION at index 2
		// meets size - 1 and ends the flow. A step not in the list gives -1, which moves to index
		// 0, INIT, and startStep turns that into AUTH.
		int i = steps.indexOf(step);

		if (i >= steps.size() - 1)
		{
			TrLog.debug(tag, "进程已经全部执行完毕了...");

			onFlowFinished();
			
			currentStep = null;

			return;
		}

		i++;

		startStep(steps.get(i));
		
	}

	public void start(ProcessCallback callback)
	{
		// Rebuilds the shared list so a full run covers all three steps in order, whatever the
		// list held before.
		steps.clear();
		
		steps.add(ProcessStep.INIT);
		steps.add(ProcessStep.AUTH);
		steps.add(ProcessStep.CONFIGRATION);
		
		this.callback = callback;
		startStep(ProcessStep.INIT);
	}

	public void start(ProcessStep process, ProcessCallback callback)
	{
		if (process == null)
		{
			TrLog.error(tag, "执行进程为Null");
			return;
		}

		// Checked before the callback is replaced, so a duplicate request leaves the running
		// step's callback in place.
		if (currentStep != null && process == currentStep)
		{
			TrLog.error(tag, "正在执行这个流程呢,不重新开始...");
			return;
		}

		this.callback = callback;
		startStep(process);
	}

	/**
	 * 开始一个指定的步骤
	 */
	public synchronized void startStep(ProcessStep process)
	{
		if (process == null)
		{
			TrLog.error(tag, "执行进程为Null");
			return;
		}
		
		// INIT has no handler, so asking for it starts AUTH instead.
		if (process == ProcessStep.INIT) 
		{
			process = ProcessStep.AUTH;
		}

		if (currentStep != null && process == currentStep)
		{
			TrLog.error(tag, "正在执行这个流程呢,不重新开始...");
			return;
		}
		
		// Called inside this synchronized method; Java monitors are reentrant, so the nested
		// synchronized call does not block.
		stopCurrentProcess();

		AuthApi controller = handlers.get(process.getValue());

		if (controller != null)
		{
			TrLog.debug(tag, "开始启动进程: [" + controller.getAuthKey() + "]");

			// Since stopCurrentProcess ran first, this is INIT when a step had been running and
			// null when none was.
			previousStep = currentStep;
			currentStep = process;
			// Only the listener is attached here; this method makes no start call on the new
			// handler.
			controller.setCallback(listener);
		}
		else
		{
			TrLog.error(tag, "该进程不存在工作表中: [" + process.name() + "]");
		}
	}
}
