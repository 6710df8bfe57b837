/*
 * Shows the name of each property service in a row inflated from the layout passed to the
 * constructor. getCount and getItem treat a null or empty list as having no rows. getView reuses
 * recycled rows through a holder kept under the R.id.app_name tag key.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;

import java.util.List;

/**
 * 物业服务通用适配器
 */
public class PropertyServiceAdapter extends BaseAdapter {
    private Context context = null;
    private List<QueryPropertyServices.QueryPropertyServicesBean> items = null;
    private int layoutId = 0;

    /**
     * @param context  上下文
     * @param items    数据源
     * @param layoutId 布局文件
     */
    public PropertyServiceAdapter(Context context, List<QueryPropertyServices.QueryPropertyServicesBean> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        if (null != items && !items.isEmpty()) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != items && !items.isEmpty()) {
            return items.get(position);
        }

        // Null only for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder = null;

        // A new row is inflated only when the list has no recycled view to hand back.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(layoutId, null);
            holder = new ServiceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            // Keyed tag, so the plain tag, set to the row position before returning, does not
            // replace the holder.
            convertView.setTag(R.id.app_name, holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag(R.id.app_name);
        }

        // 设置View属性
        holder.nameView.setText(items.get(position)
                .getName());

        // 记录item的位置
        convertView.setTag(position);

        return convertView;
    }

    private final class ServiceViewHolder {
        TextView nameView = null;

    }
}
