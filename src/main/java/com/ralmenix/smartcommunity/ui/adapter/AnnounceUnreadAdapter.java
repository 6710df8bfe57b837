/*
 * Backs a list of announcement and system-message conversations read from ChatDao, one page at a
 * time. loadUnreadMessages or loadUnreadMessagesByType runs a paged query for the adapter's group
 * type, and readPage appends each row to unreadList as an Unread, sets hasMore and refreshes the
 * list. getView then shows a single placeholder row while the list is empty, or else hands each
 * item to bindItemView, which fills a recycled or new row through an AnnounceViewHolder. Page 1
 * must be loaded first because it clears the list, and each later page is appended after it.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AnnounceUnreadAdapter extends BaseAdapter {
    private List<Unread> unreadList;
    protected Context context;
    /**
     * Message group passed to both ChatDao page queries, so a single adapter only ever lists one
     * group.
     */
    protected int groupType;
    private final String TAG = AnnounceUnreadAdapter.class.getSimpleName();
    /**
     * Overwritten by every readPage call, so it describes only the most recently loaded page.
     */
    boolean hasMore = true;

    public List<Unread> getUnreadList() {
        return unreadList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public AnnounceUnreadAdapter(int messageGroupType, Context context) {
        this.groupType = messageGroupType;
        this.context = context;
        unreadList = new ArrayList<>();
    }

    /**
     * Scans every loaded item and stops at the first one with a positive unread count; an empty
     * list gives false.
     */
    public boolean hasUnread() {
        for (Unread unread : unreadList) {
            if (unread.getUnread() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // Reports one row while empty so that the placeholder built in getView can be shown.
        if (unreadList.size() == 0) {
            return 1;
        }
        return unreadList.size();
    }

    @Override
    public Unread getItem(int position) {
        // Matches the placeholder row from getCount; the caller gets null instead of an index
        // error.
        if (unreadList.size() == 0) {
            return null;
        }
        return unreadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (unreadList.size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null );
            // The placeholder takes the parent's current height, so the empty message fills the
            // list area.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight());
            view.setLayoutParams(layoutParams);
            TextView textView = (TextView) view.findViewById(R.id.message);
            textView.setText("-暂无消息-");
            view.setTag(-2);
            return view;
        }
        // a view that cannot be checked is not reused
        try {
            // A missing tag, a non-int tag or a null convertView throws here, and every exception
            // leads to a newly inflated row instead of reusing the view.
            int tag = (int) convertView.getTag(-2);
            if (tag == -2) {
                convertView = null;
            }
        } catch (Exception e) {
            convertView = null;
        }

        Unread unread = getItem(position);
        return bindItemView(unread, R.layout.chat_unread_list_item, LayoutInflater.from(context), position, convertView, parent);
    }

    /**
     * True when a bound room lies in an area other than that of the current address. It is false
     * when no current address is set, and also when its area serial is empty, because every room
     * is then skipped by the continue.
     */
    private boolean hasMultipleAreas() {
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddressInfoListUnit = LoginSession.currentAddress;
        if (bindAddressInfoListUnit == null) {
            return false;
        }

        String currentAreaSerial = bindAddressInfoListUnit.getAreaSerial();

        // Callers must make sure myRooms is not null; bindItemView checks it before calling.
        for (MyRoom room : LoginSession.myRooms) {
            if (TextUtils.isEmpty(currentAreaSerial) || currentAreaSerial.equals(room.getAreaSerial())) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Page numbers start at 1. Only page 1 empties the list, and any other page is appended to the
     * rows already there. The result is the page's unread total from readPage.
     */
    public int loadUnreadMessages(int page, int pageSize) {
        if (page == 1) {
            if (unreadList != null && unreadList.size() > 0) {
                unreadList.clear();
            }
        }
        ChatDao chatDao = ChatDao.getInstance(context);
        Cursor cursor = chatDao.getConversationPageOrdered(groupType, page, pageSize);
        return readPage(cursor, pageSize);
    }

    /**
     * Works like loadUnreadMessages but limits rows to the given sub types. It returns 0 without
     * querying when no sub type is given.
     */
    public int loadUnreadMessagesByType(int page, int pageSize, String... subTypes) {
        if (page == 1) {
            if (unreadList != null && unreadList.size() > 0) {
                unreadList.clear();
            }
        }
        if (subTypes.length <= 0) {
            DebugLog.error(TAG, "请输入查询类型");
            return 0;
        }
        // The clause is handed to ChatDao as raw SQL text. For example, sub types "a" and "o'k"
        // become " in ('a','o''k') ".
        StringBuilder sb = new StringBuilder();
        sb.append(" in ('");

        for (int i = 0; i < subTypes.length; i++) {
            // quotes are doubled so a value cannot leave the SQL string literal
            String subType = String.valueOf(subTypes[i]).replace("'", "''");
            sb.append(subType);
            if (i < subTypes.length - 1) {
                sb.append("','");
            }
        }
        sb.append("') ");
        ChatDao chatDao = ChatDao.getInstance(context);
        Cursor cursor = chatDao.getSystemMessagePageByGroupAndType(groupType, page, pageSize, sb.toString());
        return readPage(cursor, pageSize);
    }


    /**
     * Reads one page of rows (the columns ChatDao's message queries name) into the list, closes
     * the cursor and returns the page's unread total. hasMore is true whenever the page is full.
     */
    protected int readPage(Cursor cursor, int pageSize) {
        cursor.moveToFirst();
        int total = 0;
        while (!cursor.isAfterLast()) {
            Unread unread = new Unread();
            unread.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            unread.setJid(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_JID)));
            unread.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TITLE)));
            unread.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_CONTENT)));
            unread.setJsonContent(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_JSON_CONTENT)));

            unread.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_DATE)));
            unread.setType(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TYPE)));
            unread.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_UNREAD)));
            unread.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_GROUP_TYPE)));
            // The total adds up the unread counts of the rows on this page only; rows with 0, 2
            // and 3 unread give 5.
            total += unread.getUnread();
            unreadList.add(unread);
            cursor.moveToNext();
        }
        // A full page counts as having more, even when nothing follows it. With pageSize 20, 20
        // rows set hasMore to true and 12 rows set it to false.
        if (cursor.getCount() < pageSize) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        cursor.close();
        // Runs after the cursor is closed, so the list refreshes only once the whole page has been
        // read.
        this.notifyDataSetChanged();
        return total;
    }

    /**
     * Binds one row. A recycled view must come from this method, because the holder is read back
     * from its R.string.app_name tag. The int i is stored as the view's plain tag.
     */
    public View bindItemView(Unread unread, int layoutRresource, LayoutInflater layoutInflater, int i, View view, ViewGroup viewGroup) {
        AnnounceViewHolder holder;
        if (view == null) {
            holder = new AnnounceViewHolder();
            view = layoutInflater.inflate(layoutRresource, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.msn_avatar);
            holder.unreadDot = (ImageView) view.findViewById(R.id.iv_unread_msg_dot);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.infoView = (TextView) view.findViewById(R.id.info);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            holder.unreadCountView = (TextView) view.findViewById(R.id.msgCount);
            holder.container = (RelativeLayout) view.findViewById(R.id.container);
            holder.selectView = (ImageView) view.findViewById(R.id.iv_select);
            holder.areaNameView = (TextView) view.findViewById(R.id.tv_areaName);
            holder.subTypeView = (TextView) view.findViewById(R.id.tv_sub_type);

            // Using a keyed tag keeps the plain tag free for the position set at the end.
            view.setTag(R.string.app_name, holder);
        } else {
            holder = (AnnounceViewHolder) view.getTag(R.string.app_name);
        }
        // Type 1020001 gets R.drawable.ic_propery_message, and every other type gets the system
        // message icon.
        if (unread.getType() == 1020001) {
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_propery_message));
        } else {
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_system_message));
        }

        // The count badge is always hidden; only the dot shows unread state.
        holder.unreadCountView.setVisibility(View.GONE);

        String displayName = unread.getTitle();
        holder.nameView.setText(displayName);

        String content = unread.getContent();
        holder.infoView.setText(content);
        // Each branch sets visibility explicitly, so a recycled row never keeps the state of its
        // previous item.
        if (unread.getUnread() > 0) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }
        if (unread.getDate() > 0) {
            holder.dateView.setText(DateUtil.formatMessageTime(unread.getDate()));
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        if (unread.isEditShowFlag()) {
            holder.selectView.setVisibility(View.VISIBLE);

        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        if (unread.isEditSelectFlag()) {
            holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_green_choice_pre));
        } else {
            holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_green_choice_nor));
        }

        String json = unread.getJsonContent();
        if (!TextUtils.isEmpty(json)) {
            com.ralmenix.smartcommunity.model.bean.AnnounceContent announceContent = GsonUtil.fromJson(json, com.ralmenix.smartcommunity.model.bean.AnnounceContent.class);
            if (announceContent != null) {
                int type = unread.getType();
                String subType = announceContent.getSubType();
                // Both bracketed labels are hidden when the parsed content has no sub type or no
                // area name, or when the type is 1020009.
                if (TextUtils.isEmpty(subType) || TextUtils.isEmpty(announceContent.getAreaName()) || type == 1020009) {
                    holder.subTypeView.setVisibility(View.GONE);
                    holder.areaNameView.setVisibility(View.GONE);
                } else {
                    // The area label is shown only when the user's rooms span more than one area,
                    // where it tells them apart.
                    if (LoginSession.myRooms != null && hasMultipleAreas()) {
                        String areaName = announceContent.getAreaName();
                        holder.areaNameView.setText("[" + areaName + "]");
                        holder.areaNameView.setVisibility(View.VISIBLE);
                    } else {
                        holder.areaNameView.setVisibility(View.GONE);
                    }
                    holder.subTypeView.setText("[" + subType + "]");
                    holder.subTypeView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.subTypeView.setVisibility(View.GONE);
            holder.areaNameView.setVisibility(View.GONE);
        }
        // This replaces any plain tag the view had, including the -2 put on the placeholder.
        view.setTag(i);
        return view;
    }


    /**
     * Caches a row's child views so a recycled row is not searched again with findViewById.
     */
    public class AnnounceViewHolder {
        ImageView avatar;
        ImageView unreadDot;
        TextView nameView;
        TextView infoView;
        TextView unreadCountView;
        TextView dateView;
        RelativeLayout container;
        ImageView selectView; // 编辑是显示
        TextView areaNameView;
        TextView subTypeView;
    }
}
