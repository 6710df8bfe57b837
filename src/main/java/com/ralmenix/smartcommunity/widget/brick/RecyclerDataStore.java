/*
 * Reports a SET as a full refresh and an ADD as an inserted range, e.g. ADD(5, 3) inserts rows 5
 * to 7.
 */
package com.ralmenix.smartcommunity.widget.brick;

class RecyclerDataStore extends DataStore {
	private final QUIRecyclerAdapter adapter;

	RecyclerDataStore(QUIRecyclerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onChanged(ChangeType change, int start, int count) {
		if (change == ChangeType.SET) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyItemRangeInserted(start,count);
		}
	}
}
