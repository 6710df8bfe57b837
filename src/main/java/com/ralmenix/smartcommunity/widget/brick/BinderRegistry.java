/*
 * Keeps ItemBinders in registration order and turns an item into a viewType, which is the index of
 * the first binder whose matches accepts it. Lookups fall back to the shared DefaultItemBinder
 * when nothing matches or the index is out of range.
 */
package com.ralmenix.smartcommunity.widget.brick;

import java.util.ArrayList;

/**
 * 
 * {@link ItemBinder}的注册容器类
 */
public class BinderRegistry {

	private ArrayList<ItemBinder> binders = new ArrayList<>(5);

	public BinderRegistry() {
	}

	public BinderRegistry register(ItemBinder binder) {
		binders.add(binder);
		return this;
	}

	/**
	 * First match wins, so earlier registrations take precedence; -1 means no binder matched.
	 */
	public int indexOf(int position, Object data) {
		if (null != binders) {
			for (int i = 0, total = binders.size(); i < total; i++) {
				if (binders.get(i).matches(position, data)) {
					return i;
				}
			}
		}
		return -1;
	}

	public ItemBinder resolveBinder(int position, Object data) {
		int id = indexOf(position, data);
		if (0 > id) {
			return DefaultItemBinder.getInstance();
		}
		return binders.get(id);
	}

	/**
	 * An out-of-range index, including -1, throws in ArrayList.get and is caught, so the default
	 * binder is returned.
	 */
	public ItemBinder getBinder(int viewType) {
		try {
			return binders.get(viewType);
		}catch (Exception e) {
			// 未注册的viewType使用默认binder
		}
		return DefaultItemBinder.getInstance();
	}

	public int size() {
		// One extra type is counted for the default binder.
		return binders.size() + 1;
	}
}
