/*
 * Feeds a list of cooperation cities in which a bean with a non-empty title is a section header
 * and any other bean is a city row. It uses the same row view ids as the area list but always
 * hides the bound marker. It also hides the divider after the last item.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.FindCooperationCityUnit;

import java.util.List;

public class CooperationCityAdapter extends BaseAdapter {

    Context context = null;
    List<FindCooperationCityUnit.FindCooperationCityBean> cities = null;
    int layoutId;

    public CooperationCityAdapter(Context context, List<FindCooperationCityUnit.FindCooperationCityBean> cities, int layoutId) {
        this.context = context;
        this.cities = cities;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView, which reads the list directly, is not
        // called.
        if (cities == null || cities.isEmpty()) {
            return 0;
        }
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        if (cities == null || cities.isEmpty()) {
            return null;
        }
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CityHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new CityHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.titleLayout = (LinearLayout) view.findViewById(R.id.ll);
            holder.areaNameView = (TextView) view.findViewById(R.id.tv_areaName);
            holder.bindView = view.findViewById(R.id.v_haveBind);
            holder.dividerView = view.findViewById(R.id.v_divider);
            // The holder is kept under the app_name key because the plain tag is later overwritten
            // with the row position.
            view.setTag(R.id.app_name, holder);
        } else {
            holder = (CityHolder) view.getTag(R.id.app_name);
        }

        FindCooperationCityUnit.FindCooperationCityBean bean = cities.get(position);
        String trimmedTitle = bean.getTitle();
        String trimmedAreaName = bean.getCityName();
        boolean haveDivider = bean.isHaveDivider();

        // The bound marker is hidden for every row, headers included, so a recycled view can never
        // show it.
        holder.bindView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(trimmedTitle)) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.areaNameView.setText(trimmedAreaName);

        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(trimmedTitle);
        }

        // 有分割线且不是最后一项时才显示分割线
        if (haveDivider) {
            // Example: with 3 items and dividers on, positions 0 and 1 show the divider and
            // position 2 hides it.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        // The plain tag holds the row position; the holder stays reachable under the app_name key.
        view.setTag(position);
        return view;
    }

    public final class CityHolder {

        TextView titleView = null;
        TextView areaNameView = null;
        View bindView = null;
        LinearLayout titleLayout = null;
        View dividerView = null;
    }
}
