/*
 * Wraps a RecyclerView item view and remembers the child views found by id, so repeated lookups
 * while binding skip findViewById. A lookup that finds nothing is not remembered and is searched
 * again next time.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 *
 * RecyclerView的item view的持有者。
 *
 */
public class RecyclerItemHolder extends RecyclerView.ViewHolder implements ItemHolder{

	// itemView中已查找过的子view的缓存
	private SparseArray<View> cache;

	public RecyclerItemHolder(View itemView) {
		super(itemView);
		this.cache = new SparseArray<>(5);
	}

	@Override
	public <T extends View> T findView(int id) {
		View view = cache.get(id);
		if (null != view) {
			return (T) view;
		}

		view = itemView.findViewById(id);
		cache.put(id, view);
		return (T) view;
	}

	@Override
	public View getRootView() {
		return itemView;
	}
}
