/*
 * Shows one page of a door grid. The constructor copies a six-door window of the full list.
 * getView inflates a row or reuses a recycled one, keeping its views in a holder stored as the
 * view's tag. It then sets the title and picks an icon from the door type.
 */
package com.ralmenix.smartcommunity.ui.adapter.door;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;

import java.util.ArrayList;
import java.util.List;

public class DoorGridAdapter extends BaseAdapter {

    private Context context;

    private List<DoorGroupBean> items = new ArrayList<>();

    public DoorGridAdapter(Context context, List<DoorGroupBean> list, int index) {

        this.context = context;

        // each page shows at most 6 doors
        int start = index * 6;
        // The window is [index*6, index*6+6). For index 1 and a list of 10 doors, items gets
        // elements 6 to 9, so four doors. An index past the end gives an empty page.
        int end = start + 6;
        for (int i = start; i < list.size() && i < end; i++) {
            items.add(list.get(i));
        }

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

        DoorViewHolder doorHolder = null;
        View doorView = null;
        // With no recycled row, a new one is inflated and gets a holder. Otherwise the holder
        // saved in the tag is reused and rebound.
        if (convertView == null) {
            doorView = LayoutInflater.from(context).inflate(R.layout.item_gridview_home_door, null);
            doorHolder = new DoorViewHolder(doorView);
            doorView.setTag(doorHolder);
        } else {
            doorView = convertView;
            doorHolder = (DoorViewHolder) doorView.getTag();
        }

        DoorGroupBean bean = (DoorGroupBean) getItem(position);
        // The trimmed code is never shown. It only decides which fallback title is used when the
        // name is blank.
        String name = bean.getCode().trim();
        doorHolder.setTitle(bean.getName(), name);

        // Type "2" after trimming picks the double-door icon. Any other type gets the single-door
        // icon.
        if ("2".equals(bean.getType().trim())) {
            doorHolder.setIconBackground(R.drawable.ic_double_door_selector);
        } else {
            doorHolder.setIconBackground(R.drawable.ic_door_selector);
        }

        return doorView;
    }

    private class DoorViewHolder {

        private ImageView iconView;
        private TextView titleView;

        private DoorViewHolder(View view) {

            titleView = view.findViewById(R.id.item_title);
            iconView = view.findViewById(R.id.item_img);
        }

        public void setTitle(String name, String name1) {

            // A null or whitespace-only name falls back to a fixed label. One label is used when
            // the code is empty and another for any other code.
            if (name == null || "".equals(name.trim())) {

                if ("".equals(name1)) {
                    titleView.setText("小区1号门禁控制器-1");
                } else {
                    titleView.setText("1区1栋1单元1号门口机");
                }
            } else {
                titleView.setText(name);
            }
        }

        public void setIconBackground(int resId) {
            iconView.setBackgroundResource(resId);
        }
    }
}
