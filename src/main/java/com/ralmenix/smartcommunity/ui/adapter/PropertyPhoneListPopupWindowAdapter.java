package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MyRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * The property phone numbers of the user's rooms, one row per room in LoginSession.myRooms order,
 * so a row position is the room index RepairComplaintHelper.callAreaPhone dials. The rooms are
 * taken when the adapter is made.
 */
public class PropertyPhoneListPopupWindowAdapter extends BaseAdapter {
    private final Context context;
    private final List<MyRoom> rooms;

    public PropertyPhoneListPopupWindowAdapter(Context context) {
        this.context = context;
        this.rooms = LoginSession.myRooms == null ? new ArrayList<MyRoom>() : new ArrayList<>(LoginSession.myRooms);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public MyRoom getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_phone, parent, false);
        }
        MyRoom room = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_area_name)).setText(room.getAreaName());
        ((TextView) convertView.findViewById(R.id.tv_area_phone)).setText(room.getAreaPhone());
        return convertView;
    }
}
