/*
 * Binds door group entries held by a DynamicGridAdapter to grid cells. Each cell shows a title, a
 * door icon chosen by the entry's type and a bottom spacer that is visible only in the last row.
 * getView recycles cells through a holder built from the inflated layout. It uses getCount and
 * getColumnCount from the parent to work out which row a position falls in. Items are cast to
 * DoorGroupBean, so the list passed in must hold only that type.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.ui.widget.dynamicgridview.DynamicGridAdapter;

import java.util.List;

/**
 * 门禁相关的网格适配器。
 */
public class DoorGridAdapter extends DynamicGridAdapter {

    private static final String TAG = "M";

    public DoorGridAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoorItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gridview_home_door, null);
            holder = new DoorItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoorItemHolder) convertView.getTag();
        }

        DoorGroupBean doorGroupBean = (DoorGroupBean) getItem(position);
        // The trimmed code only decides which fallback title setTitle uses; getCode and getType
        // are trimmed directly, so both must be non-null.
        String name = doorGroupBean.getCode().trim();
        holder.setTitle(doorGroupBean.getName(), name);

        // Type "2" selects the double-door drawable; every other type, including blank, gets the
        // single-door drawable.
        if ("2".equals(doorGroupBean.getType().trim())) {
            holder.setImageBackground(R.drawable.ic_double_door_selector);
        } else {
            holder.setImageBackground(R.drawable.ic_door_selector);
        }

        //计算行数，最后一行要显示底部留白
        int rowNum = (int) Math.ceil(Double.valueOf(getCount()).doubleValue() / Double.valueOf(getColumnCount()).doubleValue());
        // With 7 items and 3 columns, rowNum is ceil(7/3)=3. Position 6 gives ceil(7/3)=3 and
        // shows the spacer, while position 5 gives ceil(6/3)=2 and hides it. Both branches set
        // visibility because cells are recycled.
        if (rowNum == (int) Math.ceil(Double.valueOf(position + 1).doubleValue() / Double.valueOf(getColumnCount()).doubleValue())) { //最后一行
            holder.bottomPaddingView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomPaddingView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class DoorItemHolder {
        private TextView titleView;
        private ImageView imageView;
        private TextView bottomPaddingView;

        private DoorItemHolder(View convertView) {
            this.titleView = (TextView) convertView.findViewById(R.id.item_title);
            this.imageView = (ImageView) convertView.findViewById(R.id.item_img);
            this.bottomPaddingView = (TextView) convertView.findViewById(R.id.bottom_padding);
        }


        /**
         * A non-blank title is shown as given; otherwise one of two fixed default labels is used,
         * picked by whether name is empty.
         */
        public void setTitle(String title, String name) {
            if (title != null && !"".equals(title.trim())) {
                this.titleView.setText(title);
            } else {
                if ("".equals(name)) {
                    this.titleView.setText("小区1号门禁控制器-1");
                } else {
                    this.titleView.setText("1区1栋1单元1号门口机");
                }
            }

        }

        public void setImageBackground(int drawableId) {
            this.imageView.setBackgroundResource(drawableId);
        }

    }

}
