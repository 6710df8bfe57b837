/*
 * Adapts a DataStore to a RecyclerView. The index of the first binder that matches an item is its
 * viewType; onCreateViewHolder inflates that binder's layout, and onBindViewHolder fills the view
 * through the same binder. With the one-argument constructor the store is a RecyclerDataStore, so
 * additions are reported as inserted ranges.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView的适配器
 */
public class QUIRecyclerAdapter extends RecyclerView.Adapter<RecyclerItemHolder> {
	private Context context;
	private BinderRegistry binders;
	private DataStore dataStore;

	public QUIRecyclerAdapter(Context context) {
		this.context = context;
		dataStore = new RecyclerDataStore(this);
		binders = new BinderRegistry();
	}

	/**
	 * 如果之前已经创建了dataStore，可以调用这个构造器，传入之前创建的dataStore实例
	 *
	 * @param context
	 * @param dataStore
	 */
	public QUIRecyclerAdapter(Context context, DataStore dataStore) {
		this.context = context;
		// The store's own onChanged decides which adapter hears about changes; this adapter is not
		// attached to it here.
		this.dataStore = dataStore;
		binders = new BinderRegistry();
	}

	@Override
	public void onBindViewHolder(RecyclerItemHolder holder, int position) {
		// The viewType is recomputed from the current data rather than taken from the holder.
		binders.getBinder(getItemViewType(position))
			.bind(context, holder, position, dataStore.getItem(position));
	}

	@Override
	public int getItemCount() {
		return dataStore.size();
	}

	@Override
	public int getItemViewType(int position) {
		Object data = dataStore.getItem(position);
		return binders.indexOf(position, data);
	}

	public BinderRegistry getBinderRegistry() {
		return binders;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	@Override
	public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerItemHolder(LayoutInflater.from(context)
			.inflate(binders.getBinder(viewType).getLayoutId(), parent, false));
	}
}
