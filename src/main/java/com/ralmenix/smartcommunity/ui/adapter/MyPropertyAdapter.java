package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的物业的Adapter
 *
 */
public class MyPropertyAdapter extends BaseAdapter {
    private static final String TAG = "MyPropertyAdapter";
    /**
     * The context this adapter was built with.
     */
    private Context context;
    private List<Unread> unreadList;

    /**
     * Starts true so the first page can be requested; every load overwrites it.
     */
    boolean hasMore = true;

    public MyPropertyAdapter(Context c) {
        context = c;
        unreadList = new ArrayList<Unread>();
    }

    /**
     * 分页加载数据库中的物业消息，第一页时先清空已有数据
     *
     * @param page
     * @param pagesize
     */
    public int loadUnreadRecords(int page, int pagesize) {
        if (page == 1) {
            if (unreadList != null && unreadList.size() > 0) {
                unreadList.clear();
            }
        }
        // 分页查询物业消息
        Cursor cursor = ChatDao.getInstance(context).getPropertyMessagePage(page, pagesize);
        int unReadCount = 0;
        // On an empty cursor, moveToFirst leaves it past the end, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Unread unreadstr = new Unread();
            String _id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            unreadstr.setId(_id);

            String tagId = cursor.getString(cursor.getColumnIndexOrThrow("tag_id"));
            unreadstr.setJid(tagId);

            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            unreadstr.setTitle(title);

            String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
            unreadstr.setContent(message);

            long time = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
            unreadstr.setDate(time);

            int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            unreadstr.setType(type);

            int isRead = cursor.getInt(cursor.getColumnIndexOrThrow("delivery_status"));
            unreadstr.setUnread(isRead);
            unReadCount += unreadstr.getUnread();
            unreadList.add(unreadstr);
            cursor.moveToNext();
        }

        // A short page means there are no more rows. Example: with pagesize 20 and exactly 20
        // rows, hasMore stays true, and one more load that returns 0 rows is needed before it
        // turns false.
        if (cursor.getCount() < pagesize) {
            hasMore = false;// 表示加载完成
        } else {
            hasMore = true;
        }
        // Closed before notifying, after all values have been copied into Unread objects.
        cursor.close();
        notifyDataSetChanged();
        return unReadCount;
    }

    @Override
    public int getCount() {
        return unreadList == null ? 0 : unreadList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PropertyItemHolder propertyItemHolder;

        if (convertView == null) {
            propertyItemHolder = new PropertyItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_property_list, null);
            propertyItemHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            propertyItemHolder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);
            propertyItemHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            propertyItemHolder.dotView = (ImageView) convertView.findViewById(R.id.iv_dot);

            // The holder is stored under a key, so the plain tag set at the end of getView can
            // hold the position without replacing it.
            convertView.setTag(R.id.app_name, propertyItemHolder);
        } else {
            propertyItemHolder = (PropertyItemHolder) convertView.getTag(R.id.app_name);
        }
        Unread u = getItem(position);
        propertyItemHolder.titleView.setText(u.getTitle());
        final String messageStr = u.getContent();
        propertyItemHolder.detailView.setText(messageStr);
        String messageTime = DateUtil.formatDate(u.getDate());
        propertyItemHolder.dateView.setText(messageTime);
        // A delivery_status of 0 shows the dot; INVISIBLE keeps the dot's space, so the text does
        // not shift.
        if (u.getUnread() == 0) {
            propertyItemHolder.dotView.setVisibility(View.VISIBLE);
        } else {
            propertyItemHolder.dotView.setVisibility(View.INVISIBLE);
        }
        convertView.setTag(position);// 将position与Convert相绑定
        return convertView;
    }

    @Override
    public Unread getItem(int position) {
        return unreadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean hasMore() {
        return hasMore;
    }

    private final class PropertyItemHolder {
        public TextView titleView;
        public TextView detailView;
        public TextView dateView;
        public ImageView dotView;
    }

}
