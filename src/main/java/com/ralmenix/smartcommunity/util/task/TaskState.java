/*
 * Task states: IDEL, RUNNING, FAIL, SUCCESS and DESTROY.
 */
package com.ralmenix.smartcommunity.util.task;

public enum TaskState {
	IDEL,

	RUNNING,

	FAIL,

	SUCCESS,

	DESTROY
}
