/*
 * List adapter of contact group names read from GroupProvider, leaving out one named group and the
 * stranger group. loadGroups fills the in-memory name list from a full provider query, and getView
 * binds each name into a recycled chat_group_list_item row.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    private Context context;
    List<String> groupNames = new ArrayList<String>();
    /**
     * Name to skip when loading; when it is null, only the stranger group is skipped.
     */
    private String groupExcept;

    public GroupListAdapter(Context context, String groupExcept) {
        this.context = context;
        this.groupExcept = groupExcept;
    }

    /**
     * Replaces the whole list on each call and closes the cursor after the walk; it does not
     * notify the list view itself.
     */
    public void loadGroups() {
        groupNames.clear();
        Cursor c = context.getContentResolver().query(GroupProvider.CONTENT_URI, null, null, null, null);
        int indexOfGroup = c.getColumnIndex("group_name");
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop runs
        // zero times.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String tName = c.getString(indexOfGroup);
            if ((groupExcept != null && groupExcept.equals(tName))
                    || GroupProvider.GroupColumns.STRANGER_NAME.equals(tName)) {
                // 被排除的分组或陌生人
            } else {
                groupNames.add(c.getString(indexOfGroup));
            }
            c.moveToNext();
        }
        c.close();
    }

    @Override
    public int getCount() {
        return groupNames.size();
    }

    @Override
    public String getItem(int position) {
        return groupNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String group = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chat_group_list_item,
                    null);
        }

        ((TextView) convertView.findViewById(R.id.group_name)).setText(group);

        return convertView;
    }

}
