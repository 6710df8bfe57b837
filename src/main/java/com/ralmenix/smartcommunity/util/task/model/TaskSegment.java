/*
 * Segment with a name, a url, and start and end offsets; hasUrl is false when url is null or
 * empty.
 */
package com.ralmenix.smartcommunity.util.task.model;

import android.text.TextUtils;

public class TaskSegment {
	public String name;
	public String url;
	public long startOffset;
	public long endOffset;

	public boolean hasUrl() {
		return !TextUtils.isEmpty(url);
	}
}
