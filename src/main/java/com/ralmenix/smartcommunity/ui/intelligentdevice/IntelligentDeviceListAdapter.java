/*
 * List adapter that turns terminal records into rows with an icon, a type label, a name and a
 * serial. Each row gets a click listener that opens the detail screen for that record. The
 * listener reads the adapter's context and the current deviceType when clicked, so the type passed
 * in by setDevices travels with every detail launch.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class IntelligentDeviceListAdapter extends BaseAdapter {
    Context context;
    /**
     * The adapter owns this list and copies callers' entries into it, so later changes to a
     * caller's list do not reach the rows.
     */
    List<IntelligentDeviceListBean.IntelligentDevice> devices = new ArrayList<IntelligentDeviceListBean.IntelligentDevice>();
    String deviceType;
    public IntelligentDeviceListAdapter(Context context){
        this.context=context;
    }

    /**
     * Replaces the contents rather than the list object, so the list field never becomes null and
     * getCount's null branch is not reached through this path.
     */
    public void setDevices(List<IntelligentDeviceListBean.IntelligentDevice> devices, String deviceType) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
        // Set after the refresh call, but the row listeners read deviceType only when a row is
        // clicked, so clicks after this line see the new value.
        this.deviceType=deviceType;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across setDevices or addDevices calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Standard view recycling: a fresh row is inflated and its holder is stored as the tag,
        // and a recycled row reuses the holder instead of repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intelligent_device_manager,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IntelligentDeviceListBean.IntelligentDevice device =(IntelligentDeviceListBean.IntelligentDevice) getItem(position);
        // Sub type "1", "2" and "3" each pick an icon and a label; any other value leaves whatever
        // a recycled row showed before. A null sub type would throw here, because equals is called
        // on it.
        if(device.getTerminalSubType().equals("1")){
            viewHolder.iconView.setImageResource(R.drawable.ic_danger_button);
            viewHolder.typeText.setText("紧急按钮");
        }else if(device.getTerminalSubType().equals("2")){
            viewHolder.iconView.setImageResource(R.drawable.ic_intelligent_device);
            viewHolder.typeText.setText("多媒体智能终端");
        }else if(device.getTerminalSubType().equals("3")){
            viewHolder.iconView.setImageResource(R.drawable.ic_intelligent_device_wechat);
            viewHolder.typeText.setText("微信相框");
        }
        viewHolder.nameText.setText(device.getTerminalName());
        viewHolder.serialText.setText(device.getTerminalSerial());
        // A new listener is bound on every call, so a recycled row always opens the record now at
        // this position, not the one it showed earlier.
        viewHolder.rootView.setOnClickListener(new OpenDetailClickListener(this,device));
        return convertView;
    }

    /**
     * Appends to the current rows without clearing, for example for a further page of results, and
     * leaves deviceType unchanged.
     */
    public void addDevices(List<IntelligentDeviceListBean.IntelligentDevice> devices) {
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    /**
     * Holds the looked-up child views of one inflated row, so each lookup happens once per row
     * view.
     */
    public class ViewHolder {
        public View rootView;
        private ImageView iconView;
        public TextView typeText;
        public TextView nameText;
        public TextView serialText;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iconView = (ImageView) rootView
                    .findViewById(R.id.intelligent_device);
            this.typeText = (TextView) rootView
                    .findViewById(R.id.tv_intelligent_device);
            this.nameText = (TextView) rootView
                    .findViewById(R.id.tv_intelligent_device_name);
            this.serialText =  (TextView) rootView
                    .findViewById(R.id.tv_intelligent_device_num);
        }
    }
}
