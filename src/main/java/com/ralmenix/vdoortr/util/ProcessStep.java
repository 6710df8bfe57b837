/*
 * Workflow step with a fixed integer value, used as the key into WorkflowManager's handler and
 * executor tables.
 */
package com.ralmenix.vdoortr.util;

/**
 * 表示一个流程的节点
 */
public enum ProcessStep
{
	/**
	 * 应用初始化阶段
	 */
	INIT(0),
	/**
	 * 请求授权节点
	 */
	AUTH(1),
	/**
	 * 请求配置节点
	 */
	CONFIGRATION(2);

	int	value;

	ProcessStep(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

}
