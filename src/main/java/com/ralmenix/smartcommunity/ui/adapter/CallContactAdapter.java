/*
 * Backs a list of phone rows with check boxes, one string map per row. toggleChecked flips a row's
 * "isChecked" entry, adds or removes that same map in checkedItems and asks the list to redraw.
 * getView then takes "isAllowCall" as the starting check state and lets "isChecked" override it.
 * getCheckedItems returns the live checkedItems list, so callers read the selection as it stands
 * after the user's toggles.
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

public class CallContactAdapter extends BaseAdapter {

    private List<Map<String, String>> items;
    private Context context;
    private int layoutRes = 0;

    public CallContactAdapter(Context context, List<Map<String, String>> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    /**
     * Holds the very map objects from items. List.contains and remove compare maps by their
     * entries, so a row counts as checked while a map equal to it is stored here.
     */
    private List<Map<String, String>> checkedItems = new ArrayList<Map<String, String>>();

    /**
     * Example: the first call for position 2 writes "isChecked"="1" and adds the map; a second
     * call writes "0" and removes it again.
     */
    public void toggleChecked(int position) {
        Map<String, String> map = (Map<String, String>) getItem(position);

        if (checkedItems.contains(map)) {
            map.put("isChecked", "0"); // 将原本进行打勾的数据进行复原
            checkedItems.remove(map); // 移出集合中相应的checked对象
        } else {
            map.put("isChecked", "1"); // 将原本没有进行打勾的数据进行设置
            checkedItems.add(map); // 在集合中添加新的checked对象
        }

        // Without this the check box would keep its old state until the row happens to be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        View view;

        // A row is inflated and its three views looked up only when no recycled view is offered;
        // the holder rides along in the view's tag.
        if (null == convertView) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.listview_item, null);
            holder = new ContactViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.telView = (TextView) view.findViewById(R.id.tv_tel);
            holder.checkBox = (CheckBox) view.findViewById(R.id.chk_combo);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ContactViewHolder) view.getTag();
        }

        Map<String, String> data = (Map<String, String>) getItem(position);
        if (null != data) {
            String tel = data.get("tel");
            String isAllowCall = data.get("isAllowCall");
            // Cleared first because a recycled row still shows the previous row's check state. An
            // isAllowCall other than "1" or "0" therefore leaves the box unchecked.
            holder.checkBox.setChecked(false);
            if (isAllowCall.equals("1")) {
                holder.checkBox.setChecked(true);
            } else if (isAllowCall.equals("0")) {
                holder.checkBox.setChecked(false);
            }
            // isChecked exists only after toggleChecked, and when present it wins: isAllowCall "1"
            // with isChecked "0" ends unchecked.
            if (null != data.get("isChecked")) {
                String isChecked = data.get("isChecked");
                if ("1".equals(isChecked)) {
                    holder.checkBox.setChecked(true);
                } else if ("0".equals(isChecked)) {
                    holder.checkBox.setChecked(false);
                }
            }
            // The title view is always hidden, so each row shows only the tel value.
            holder.titleView.setVisibility(View.GONE);
            holder.telView.setText(tel);
        }

        return view;
    }

    public List<Map<String, String>> getCheckedItems() {
        return checkedItems;
    }

    private final class ContactViewHolder {
        private TextView titleView = null;
        private TextView telView = null;
        private CheckBox checkBox = null;
    }

}
