/*
 * Shows phone numbers from a list of string maps as rows with a check box, and tracks which rows
 * the user has toggled. Each map holds "tel" and "isAllowCall", and may hold "isChecked". getView
 * works out the box state from those keys. selectMultiChild writes "isChecked" into the same map,
 * records the map in selectedList and asks the list to redraw. Callers read the toggled rows
 * through getSelectedList.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallSettingAdapter extends BaseAdapter {

	// 选中的名单
	private List<Map<String, String>> selectedList = new ArrayList<Map<String, String>>();
	private int flag = 0;
	private Context context;
	private List<Map<String, String>> data;

	public CallSettingAdapter(Context context, List<Map<String, String>> data, int flag) {
		this.context = context;
		this.data = data;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.priceTv = (TextView) convertView
					.findViewById(R.id.tv_tel);
			viewHolder.comboChk = (CheckBox) convertView
					.findViewById(R.id.chk_combo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 赋值
		Map<String, String> info = (Map<String, String>) getItem(position);
		if (info != null) {
			String tel = info.get("tel");
			String isAllowCall = info.get("isAllowCall");
			// 重置
			viewHolder.comboChk.setChecked(false);

			// isAllowCall sets the default state; a value other than "1" or "0" leaves the box
			// cleared by the reset above.
			if (isAllowCall.equals("1")) { // 可呼叫时选中
				viewHolder.comboChk.setChecked(true);
			} else if (isAllowCall.equals("0")) {
				viewHolder.comboChk.setChecked(false);
			}

			// 判断是否选中
			if (info.get("isChecked") != null) {
				// An isChecked value written by selectMultiChild overrides the isAllowCall
				// default, e.g. isAllowCall "1" with isChecked "0" shows an empty box.
				String isChecked = info.get("isChecked");
				if (isChecked.equals("1")) {
					viewHolder.comboChk.setChecked(true);
				} else if (isChecked.equals("0")) {
					viewHolder.comboChk.setChecked(false);
				}
			}

			// The title view is always hidden, so each row shows only the number.
			viewHolder.titleTv.setVisibility(View.GONE);
			viewHolder.priceTv.setText(tel);
		}

		return convertView;
	}

	private final class ViewHolder {
		private TextView titleTv = null;
		private TextView priceTv = null;
		private CheckBox comboChk = null;
	}

	// 切换指定位置条目的选中状态
	public void selectMultiChild(int position) {
		Map<String, String> map = (Map<String, String>) getItem(position);
		// contains and remove compare maps by their entries, so a different map with identical
		// entries counts as the same selection.
		if (selectedList.contains(map)) {
			map.put("isChecked", "0");
			selectedList.remove(map);
		} else {
			map.put("isChecked", "1");
			selectedList.add(map);
		}
		// Triggers a redraw so getView reads the new isChecked value.
		notifyDataSetChanged();
	}

	public List<Map<String, String>> getSelectedList() {
		// Returns the adapter's own list rather than a copy, so later toggles also show up in the
		// list a caller already holds.
		return selectedList;
	}
	
}
