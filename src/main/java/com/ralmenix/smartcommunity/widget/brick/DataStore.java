/*
 * Holds the item list shared by the adapters and reports each change through onChanged. Each
 * subclass turns that callback into a refresh of its own adapter.
 */
package com.ralmenix.smartcommunity.widget.brick;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 数据存储类
 *
 */
public abstract class DataStore {

	private List<Object> items;

	public enum ChangeType {
		SET, ADD
	}

	private boolean hasItems(List<?> items) {
		return null != items && !items.isEmpty();
	}

	public <T> void replaceAll(List<T> data) {
		ensureList();

		items.clear();
		if (hasItems(data)) {
			items.addAll(data);
		}
		// SET always reports start 0, and as count the last index or 0 when empty, e.g. 3 items
		// give 2.
		onChanged(ChangeType.SET, 0, (items.size() <= 0 ? 0 : items.size() - 1));
	}

	public <T> void addAll(List<T> data) {
		ensureList();

		int start = items.size();
		// A null or empty list adds nothing and sends no notification. Otherwise start is the old
		// size, e.g. 5 items plus 3 give ADD(5, 3).
		if (hasItems(data)) {
			items.addAll(data);
			onChanged(ChangeType.ADD, start, data.size());
		}
	}

	private void ensureList() {
		if (null == items) {
			items = new ArrayList<>(20);
		}
	}

	public int size() {
		return (null == items ? 0 : items.size());
	}

	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	// ADD时start为首个新增项的位置，count为新增数量
	public abstract void onChanged(ChangeType change, int start, int count);
}
