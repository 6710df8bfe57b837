/*
 * Holds a single item view and remembers child views found by id, so repeated binding skips
 * findViewById. The constructor tags the view with this holder under tag_binder_viewholder, which
 * lets adapters recover it from a recycled view. A lookup that finds nothing is not remembered and
 * is searched again next time.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.util.SparseArray;
import android.view.View;

import com.ralmenix.smartcommunity.R;

/**
 * 当前{@link ItemHolder}的实现。
 * 
 * 外部类可以无需关注viewHolder是哪种实现，只需要实现{@link ItemHolder}必要的方法。
 * 
 */
public class SparseViewHolder implements ItemHolder {

	// itemView中已查找过的子view的缓存
	private SparseArray<View> cache;
	private View itemView;

	public SparseViewHolder(View itemView) {
		this.itemView = itemView;
		this.cache = new SparseArray<>(5);
		itemView.setTag(R.id.tag_binder_viewholder, this);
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
