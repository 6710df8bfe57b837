/*
 * Pages banner data through a ViewPager, optionally looping, by combining a DataStore for items, a
 * BinderRegistry that chooses a layout and binding per item, and a two-level cache of inflated
 * page views. Any change to the store triggers notifyDataSetChanged, and every page is then
 * rebuilt. instantiateItem maps the pager position to a data position, takes a free cached view or
 * inflates one, binds it and attaches it. destroyItem only detaches the view, so it stays cached
 * for reuse.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

/**
 * 
 * 广告的{@link android.support.v4.view.ViewPager}的页面转换的适配类
 */
public class BannerPagerAdapter extends PagerAdapter implements InfiniteDataSource{
	private Context context;
	// 是否无限制，无限制的情况下，仅当有数据的情况下，count默认是2^15
	private boolean infinite;

	private BinderRegistry binders;
	private DataStore dataStore;

	private int initialSize = 5;
	private int pageCacheSize = 5;
	// page的view缓存，第一层以数据位置为key，第二层以viewType为key
	private SparseArray<SparseArray<View>> viewCache;

	public BannerPagerAdapter(Context context, boolean infinite) {
		this.context = context;
		this.infinite = infinite;
		this.viewCache = new SparseArray<>(initialSize);
		this.binders = new BinderRegistry();
		this.dataStore = new LoopDataStore();
	}

	/**
	 * Any change, whether SET or ADD, refreshes the whole pager.
	 */
	private class LoopDataStore extends DataStore {
		@Override
		public void onChanged(ChangeType change, int start, int count) {
			notifyDataSetChanged();
		}
	}

	public Object getItemData(int position) {
		return dataStore.getItem(toDataPosition(position));
	}

	/**
	 * In infinite mode the pager position wraps by modulo, e.g. with 3 items position 32767 gives
	 * 32767 % 3 = 1; getCount returns 0 on an empty store, so the modulo is only reached with
	 * data.
	 */
	public int toDataPosition(int position) {
		if (infinite) {
			return position % dataStore.size();
		} else {
			return position;
		}
	}

	@Override
	public boolean isItemInfinite() {
		return infinite;
	}

	@Override
	public int getDataCount() {
		return dataStore.size();
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	public BinderRegistry getBinderRegistry() {
		return binders;
	}

	@Override
	public int getCount() {
		if (dataStore.size() <= 0) {
			return 0;
		}
		// Infinite mode reports a fixed 32768 pages however many items exist.
		return infinite ? 32768 : dataStore.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-instantiate every page after
		// notifyDataSetChanged, so new data is rebound.
		return POSITION_NONE;
	}

	/**
	 * 生成 当前page的view
	 * @param parent page的父view
	 * @param binder 绑定者
     * @return page的view
     */
	private View createView(ViewGroup parent, ItemBinder binder) {
		View view = LayoutInflater.from(context)
				.inflate(binder.getLayoutId(), parent, false);
		view.setTag(R.id.tag_viewpager_ads, new SparseViewHolder(view));
		return view;
	}

	/**
	 *
	 * 获得当前页面的广告最终view缓存
	 *
	 * @param position 缓存第一层的key
	 * @return 该key下的view缓存，不存在时新建
	 */
	private SparseArray<View> getViewCache(int position) {
		SparseArray<View> cache = viewCache.get(position);
		if (null == cache) {
			cache = new SparseArray<>(pageCacheSize);
			viewCache.put(position, cache);
		}
		return cache;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object data = getItemData(position);
		// 这个viewType
		int viewType = binders.indexOf(toDataPosition(position), data);
		ItemBinder binder = binders.getBinder(viewType);
		View view;
		// With 4 or more items the search starts at the slot of the item's data position; with
		// fewer it starts at slot 0, so wrapped positions showing the same item still get separate
		// views. Each slot whose view of this type is attached is skipped, and the first empty
		// slot gets a newly inflated view.
		for (int i = (dataStore.size() >= 4 ? toDataPosition(position) : 0); ; i++) {
			SparseArray<View> viewCache = getViewCache(i);
			view = viewCache.get(viewType);
			if (null == view) {
				view = createView(container, binder);
				viewCache.put(viewType, view);
				break;
			}

			if (!(view.getParent() != null)) {
				break;
			}
		}

		// The holder was stored under this tag by createView.
		ItemHolder holder = (ItemHolder) view.getTag(R.id.tag_viewpager_ads);
		binder.bind(context, holder, toDataPosition(position), data);

		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// The view is only detached; its parent becomes null, so instantiateItem can reuse it from
		// the cache.
		container.removeView(view);
	}
}
