/*
 * Plain data holder for a task's title, URL, local file path and checksum.
 */
package com.ralmenix.smartcommunity.util.task.model;

public class TaskInfo {
	public String title;
	public String url;
	public String filePath;
	public String checksum;
}
