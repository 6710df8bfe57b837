package com.ralmenix.smartcommunity.util.task2;

public enum TaskState {
	IDEL,

	RUNNING,

	FAIL,

	SUCCESS,

	DESTROY
}
