/*
 * Lists group names from GroupProvider, leaving out the group named when the adapter was created
 * and the stranger group. requery fills the in-memory list and must run before rows appear.
 * getView shows one name per row.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

	List<String> list = new ArrayList<String>();
	private Context mContext;
	private String currentGroupName;

	public GroupAdapter(Context mContext, String currentGroupname) {
		this.mContext = mContext;
		this.currentGroupName = currentGroupname;
	}

	/**
	 * The column index is looked up once before the loop. With groups A, B and the stranger group,
	 * and current group A, only B is kept. A null current group keeps every group except the
	 * stranger group. An empty cursor leaves the list empty, because isAfterLast is true right
	 * after moveToFirst.
	 */
	public void requery() {
		list.clear();
		Cursor cursor = mContext.getContentResolver().query(
				GroupProvider.CONTENT_URI,
				null,
				null, null, null);

		int idx = cursor.getColumnIndex("group_name");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String groupName = cursor.getString(idx);
			if ((currentGroupName == null || !currentGroupName.equals(groupName)) && !GroupProvider.GroupColumns.STRANGER_NAME.equals(groupName)) {
				list.add(cursor.getString(idx));
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String groupname = getItem(position);

		// There is no holder, so the name TextView is looked up on every bind.
		if (convertView == null)
			convertView = View.inflate(mContext, R.layout.chat_group_list_item,
					null);

		TextView groupNameTv = (TextView) convertView
		.findViewById(R.id.group_name);
		groupNameTv.setText(groupname);

		return convertView;
	}
}
