/*
 * Feeds a ListView of area entries in which each bean is either a section header (non-empty title)
 * or a selectable area row. getView inflates the given layout once per recycled view and keeps its
 * child views in an AreaHolder. It then switches between the header and row parts and sets the
 * divider from the bean's fields. getSelectedArea scans the same list the adapter displays, so
 * selection flags set on the beans are found there without any extra state.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;

import java.util.List;

public class AreaInfoAdapter extends BaseAdapter {

	Context context = null;
	List<FindAreaInfosUnit.FindAreaInfosBean> areaInfos = null;
	int layoutId;

	public AreaInfoAdapter(Context context, List<FindAreaInfosUnit.FindAreaInfosBean> areaInfos,
			int layoutId) {
		this.context = context;
		this.areaInfos = areaInfos;
		this.layoutId = layoutId;
	}

	/**
	 * Returns the first bean whose select flag is set, or null when the list is null or no bean is
	 * selected.
	 */
	public FindAreaInfosUnit.FindAreaInfosBean getSelectedArea() {
		if (areaInfos != null){
			for (FindAreaInfosUnit.FindAreaInfosBean item : areaInfos){
				if (item.isSelect()){
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is never asked for a row; that is why
		// getView reads the list without a null check.
		if (areaInfos == null || areaInfos.isEmpty()) {
			return 0;
		}
		return areaInfos.size();
	}

	@Override
	public Object getItem(int position) {
		if (areaInfos == null || areaInfos.isEmpty()) {
			return null;
		}
		return areaInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AreaHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new AreaHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.titleLayout = (LinearLayout) view.findViewById(R.id.ll);
			holder.areaNameView = (TextView) view
					.findViewById(R.id.tv_areaName);
			holder.bindView = view.findViewById(R.id.v_haveBind);
			holder.dividerView = view.findViewById(R.id.v_divider);
			// The holder is stored under the app_name key because the plain tag is overwritten
			// with the row position at the end of getView.
			view.setTag(R.id.app_name, holder);
		} else {
			holder = (AreaHolder) view.getTag(R.id.app_name);
		}

		FindAreaInfosUnit.FindAreaInfosBean bean = areaInfos.get(position);

		String trimmedTitle = bean.getTitleName();
		String trimmedAreaName = bean.getAreaName();
		boolean trimmedIsSelected = bean.isSelect();
		boolean haveDivider = bean.isHaveDivider();

		if (TextUtils.isEmpty(trimmedTitle)) {
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.GONE);
			holder.areaNameView.setText(trimmedAreaName);

			String noPermissionHint = context.getResources().getString(R.string.no_location_permission_hint);
			String noBindHint = context.getResources().getString(R.string.no_bind_community_hint);
			// A row whose name equals either hint string (no location permission, or no bound
			// community) is drawn grey; every other name is drawn dark.
			if (!TextUtils.equals(noPermissionHint, trimmedAreaName)
					&& !TextUtils.equals(noBindHint, trimmedAreaName)) {
				holder.areaNameView.setTextColor(Color.parseColor("#FF222222"));
			} else {
				holder.areaNameView.setTextColor(Color.parseColor("#FFaaaaaa"));
			}

			if (trimmedIsSelected) {
				holder.bindView.setVisibility(View.VISIBLE);
			} else {
				holder.bindView.setVisibility(View.GONE);
			}

			// 第二项使用较小字号
			if (position == 1) {
				holder.areaNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else {
				holder.areaNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			}

		} else {
			// Header rows show only the title view; the divider visibility set here is replaced by
			// the divider step below.
			holder.titleLayout.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(trimmedTitle);
			holder.dividerView.setVisibility(View.GONE);
		}

		// 有分割线且不是最后一项时才显示分割线
		if (haveDivider) {
			// With the divider flag on, the last row still gets none: for 5 items, positions 0 to
			// 3 show it and position 4 hides it.
			if (position == getCount() - 1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}

		view.setTag(position);

		return view;
	}

	public final class AreaHolder {

		TextView titleView = null;
		TextView areaNameView = null;
		View bindView = null;
		LinearLayout titleLayout = null;
		View dividerView = null;
	}
}
