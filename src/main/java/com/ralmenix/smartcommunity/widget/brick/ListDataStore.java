/*
 * Turns every change from the store, whatever its type or range, into a full refresh of the list
 * adapter.
 */
package com.ralmenix.smartcommunity.widget.brick;

class ListDataStore extends DataStore {
	private final QUIListAdapter adapter;

	ListDataStore(QUIListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onChanged(ChangeType change, int start, int count) {
		adapter.notifyDataSetChanged();
	}
}
