/*
 * Lists door units by name, using a caller-supplied row layout that must contain a name view and a
 * divider view. Each row hides its divider when it is the last one. The holder is stored under a
 * keyed tag because the plain tag is overwritten with the row position.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.DoorNumUnit;

import java.util.List;

public class DoorNumAdapter extends BaseAdapter {

	private final String TAG = DoorNumAdapter.class.getSimpleName();
	private Context context;
	private List<DoorNumUnit> doors;
	private int layoutRes;

	public DoorNumAdapter(Context context, List<DoorNumUnit> doors, int layoutRes) {
		this.context = context;
		this.doors = doors;
		this.layoutRes = layoutRes;
	}

	/**
	 * Text of 11 or more characters is cut to its first 9 plus an ellipsis, e.g. 12 characters
	 * become 10. Text of length 10 or less is returned unchanged; null text throws.
	 */
	private String abbreviate(String text) {
		StringBuilder sb = new StringBuilder();
		if (text.length() >= 11) {
			sb.append(text.substring(0, 9));
			sb.append("\u2026");
		} else {
			sb.append(text);
		}
		return sb.toString();
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getView is not asked for any position.
		return doors == null || doors.isEmpty() ? 0 : doors.size();
	}

	@Override
	public Object getItem(int position) {
		return doors == null || doors.isEmpty() ? null : doors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoorNumViewHolder holder;
		if (null == convertView) {
			holder = new DoorNumViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutRes, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.divider = convertView.findViewById(R.id.div);
			// Keyed by R.id.app_name because the plain tag is replaced with the position at the
			// end of every bind.
			convertView.setTag(R.id.app_name, holder);
		} else {
			holder = (DoorNumViewHolder) convertView.getTag(R.id.app_name);
		}

		DoorNumUnit door = doors.get(position);
		holder.nameView.setText(door.getName());
		// The last row's divider is made INVISIBLE rather than GONE, so the row keeps the same
		// height as the others.
		if (position >= doors.size() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		convertView.setTag(position);
		return convertView;
	}

	private final class DoorNumViewHolder {
		TextView nameView;
		View divider;
	}

}
