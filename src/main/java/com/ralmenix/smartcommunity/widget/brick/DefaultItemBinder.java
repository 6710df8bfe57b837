/*
 * Fallback binder used when no registered binder applies: it accepts any item, inflates the
 * platform's simple_list_item_1 layout and binds nothing.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.content.Context;

/**
 *
 * 默认itemBinder，仅当所有的binder都未命中时返回的实例
 *
 */
class DefaultItemBinder implements ItemBinder {

	private DefaultItemBinder() {
	}

	@Override
	public boolean matches(int position, Object data) {
		return true;
	}

	@Override
	public int getLayoutId() {
		return android.R.layout.simple_list_item_1;
	}

	@Override
	public void bind(Context context, ItemHolder holder, int position, Object data) {
	}

	public static DefaultItemBinder getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The instance is created when this holder class is first loaded, on the first getInstance
	 * call.
	 */
	private static class SingletonHolder {
		public static DefaultItemBinder INSTANCE = new DefaultItemBinder();
	}
}
