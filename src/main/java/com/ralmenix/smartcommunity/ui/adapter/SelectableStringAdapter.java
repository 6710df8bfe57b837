/*
 * Adapter for a string array that inflates the given layout and writes each string into its
 * TextView with id name. Every row gets the same selected state, fixed when the adapter is built.
 * The layout must contain that TextView, or the bind throws NullPointerException.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class SelectableStringAdapter extends ArrayAdapter<String> {

	private int layoutRes;
	private boolean selectedFlag;
	
	public SelectableStringAdapter(Context context, int resource, String[] objects) {
		// Rows default to unselected.
		this(context , resource , objects , false);
	}
	
	public SelectableStringAdapter(Context context, int resource, String[] objects , boolean selected) {
		super(context, resource, objects);
		layoutRes = resource;
		selectedFlag = selected;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), layoutRes, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.name);
		tv.setText(getItem(position));
		// Set on every bind so recycled views always reflect the shared flag.
		tv.setSelected(selectedFlag);
		return convertView;
	}

}
