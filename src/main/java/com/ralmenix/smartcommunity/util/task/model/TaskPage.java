/*
 * A page of task segments with paging tokens, index, size and total.
 */
package com.ralmenix.smartcommunity.util.task.model;

import java.util.List;

public class TaskPage {
	public List<TaskSegment> items;
	public String token;
	public String nextToken;
	public int pageIndex;
	public int pageSize;
	public long total;
}
