/*
 * Adapts a DataStore to a ListView: the BinderRegistry picks a binder per item, which supplies the
 * layout when no view is recycled and then fills the view through a SparseViewHolder. Data changes
 * reach this adapter through its ListDataStore as full refreshes.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmenix.smartcommunity.R;

/**
 * 行为简易的ListView适配器。因为不是继承自{@link android.support.v7.widget.RecyclerView.Adapter}，
 * 所以像局部刷新等功能用不了。
 */
public class QUIListAdapter extends BaseAdapter {
	private Context context;
	private BinderRegistry binders;
	private DataStore dataStore = new ListDataStore(this);

	public QUIListAdapter(Context context) {
		this.context = context;
		binders = new BinderRegistry();
	}

	public BinderRegistry getBinderRegistry() {
		return binders;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	@Override
	public int getCount() {
		return dataStore.size();
	}

	@Override
	public Object getItem(int position) {
		return dataStore.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable when items move.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		Object data = dataStore.getItem(position);
		// The viewType is the index of the first matching binder, or -1 when none matches.
		return binders.indexOf(position, data);
	}

	@Override
	public int getViewTypeCount() {
		// Registered binders plus one for the default binder.
		return binders.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object data = getItem(position);
		ItemBinder binder = binders.resolveBinder(position, data);
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
				.inflate(binder.getLayoutId(), parent, false);
		}

		// SparseViewHolder tags itself on the view when it is constructed, so a recycled view
		// already carries its holder and only a new view needs one.
		SparseViewHolder holder = (SparseViewHolder) convertView.getTag(R.id.tag_binder_viewholder);
		if (holder == null) {
			holder = new SparseViewHolder(convertView);
		}
		binder.bind(context, holder, position, data);
		return convertView;
	}
}
