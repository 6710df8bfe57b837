package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.MessageTypes;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.util.AvatarHelper;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.GroupAvatarTask;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the conversation list. ChatDao supplies rows one page at a time. Page 1
 * replaces the list and later pages append to it.
 */
public class UnreadMessageAdapter extends BaseAdapter {
    /**
     * Negative type codes mark chat rows. Any other type value is drawn as a system-style row,
     * with its icon and title taken from the group column.
     */
    public static final int TYPE_PERSONAL_CHAT = -1;
    public static final int TYPE_GROUP_CHAT = -2;
    public static final int TYPE_SYSTEM = -3;


    /**
     * Column names of the cursors ChatDao returns. AnnounceUnreadAdapter reads the same constants,
     * so renaming one here affects both readers.
     */
    public static final String COLUMN_JID = "jid";
    public static final String COLUMN_TITLE = "title";


    public static final String COLUMN_ON_TOP = "on_top";

    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_JSON_CONTENT = "json_content";

    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_UNREAD = "unread";

    public static final String COLUMN_GROUP_TYPE = "group_type";

    public static final String COLUMN_VISIBILITY = "visibility";
    /**
     * Stays true until a page comes back shorter than pageSize.
     */
    boolean hasMore = true;
    private List<Unread> unreadList;
    private Context context;

    private View.OnClickListener itemClickListener;

    private View.OnClickListener buttonClickListener;

    public List<Unread> getUnreadList() {
        return unreadList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public UnreadMessageAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener buttonClickListener) {
        this.context = context;
        unreadList = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public int getCount() {
        return unreadList.size();
    }

    @Override
    public Unread getItem(int position) {
        return unreadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Unread unread = getItem(position);
        return bindItemView(unread, R.layout.chat_unread_list_item, LayoutInflater.from(context), position, convertView, parent, itemClickListener, buttonClickListener);
    }

    /**
     * Returns the sum of unread counts for this page only, not for all loaded pages. An empty
     * cursor adds no rows and sets hasMore to false.
     */
    public int loadUnreadMessages(int page, int pageSize) {
        if (page == 1) {
            if (unreadList != null && unreadList.size() > 0) {
                unreadList.clear();
            }
        }

        ChatDao chatDao = ChatDao.getInstance(context);
        Cursor cursor = chatDao.getConversationPage(page, pageSize);
        // On an empty cursor isAfterLast is already true after this call, so the loop is skipped.
        cursor.moveToFirst();
        int total = 0;
        while (!cursor.isAfterLast()) {
            Unread unread = new Unread();
            unread.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            unread.setJid(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_JID)));
            unread.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TITLE)));
            unread.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_CONTENT)));
            unread.setJsonContent(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_CONTENT)));
            unread.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_DATE)));
            unread.setOnTop(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_ON_TOP)));
            unread.setType(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TYPE)));
            unread.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_UNREAD)));
            unread.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_GROUP_TYPE)));
            total += unread.getUnread();
            unreadList.add(unread);
            cursor.moveToNext();
        }
        // A full page counts as "more". With pageSize 20, exactly 20 rows sets hasMore even if no
        // further row exists, while 12 rows clears it.
        if (cursor.getCount() < pageSize) {
            hasMore = false;
        }else {
            hasMore = true;
        }
        cursor.close();
        this.notifyDataSetChanged();
        return total;
    }

    /**
     * Works like loadUnreadMessages, but getConversationPageByGroup limits the rows to the given
     * group value.
     */
    public int loadUnreadMessagesByType(int type, int page, int pageSize) {
        if (page == 1) {
            if (unreadList != null && unreadList.size() > 0) {
                unreadList.clear();
            }
        }
        ChatDao chatDao = ChatDao.getInstance(context);
        Cursor cursor = chatDao.getConversationPageByGroup(type, page, pageSize);
        cursor.moveToFirst();
        int total = 0;
        while (!cursor.isAfterLast()) {
            Unread unread = new Unread();
            unread.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            unread.setJid(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_JID)));
            unread.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TITLE)));
            unread.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_CONTENT)));
            unread.setJsonContent(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_CONTENT)));
            unread.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_DATE)));
            unread.setOnTop(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_ON_TOP)));
            unread.setType(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_TYPE)));
            unread.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_UNREAD)));
            unread.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow(UnreadMessageAdapter.COLUMN_GROUP_TYPE)));

            total += unread.getUnread();
            unreadList.add(unread);
            cursor.moveToNext();
        }
        if (cursor.getCount() < pageSize) {
            hasMore = false;
        }else {
            hasMore = true;
        }
        cursor.close();
        this.notifyDataSetChanged();
        return total;
    }


    /**
     * Binds one row, reusing the holder stored on a recycled view. A recycled view still carries
     * the previous row's visibility, text and background, so each state touched here is set in
     * every branch.
     */
    public View bindItemView(Unread unread, int layoutRresource, LayoutInflater layoutInflater, int i, View view, ViewGroup viewGroup, View.OnClickListener itemClickListener, View.OnClickListener buttonClickListener) {
        UnreadViewHolder holder=null;
        if (view == null) {
            holder = new UnreadViewHolder();
            view = layoutInflater.inflate(layoutRresource, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.msn_avatar);
            holder.unreadDot = (ImageView) view.findViewById(R.id.iv_unread_msg_dot);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.infoView = (TextView) view.findViewById(R.id.info);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            holder.unreadCountView = (TextView) view.findViewById(R.id.msgCount);
            holder.container = (RelativeLayout) view.findViewById(R.id.container);
            // The holder sits under a keyed tag, so the plain tag can hold the position set below
            // without losing it. Keys must be resource ids.
            view.setTag(R.string.app_name, holder);
        } else {
            holder = (UnreadViewHolder)view.getTag(R.string.app_name);
        }
        if (unread.getType() == TYPE_PERSONAL_CHAT) {
            GroupAvatarTask taskAvatar = new GroupAvatarTask(context, unread.getJid(), holder.avatar);
            taskAvatar.execute();
        } else if (unread.getType() == TYPE_GROUP_CHAT || unread.getType() == TYPE_SYSTEM) {
            AvatarHelper.loadAvatar(context, unread.getJid(), holder.avatar);
        } else {
            // Groups 3 and 2 have their own icons. Every other group falls back to the system
            // icon.
            if (unread.getGroup() == 3) {
                holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_message));
            } else if (unread.getGroup() == 2) {
                holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_propery_message));
            } else {
                holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_system_message));
            }
        }
        String displayName = unread.getTitle();
        String content = unread.getContent();

        // A positive group replaces the stored title with the name MessageTypes gives for that
        // group.
        if (unread.getGroup() > 0) {
            displayName = MessageTypes.getTypeName(unread.getGroup());
        }
        holder.nameView.setText(displayName);

        holder.infoView.setText(content);
        // Chat rows show the numeric count. Other rows show only a dot, whatever the count.
        if (unread.getUnread() > 0) {
            if (unread.getType() == TYPE_PERSONAL_CHAT || unread.getType() == TYPE_GROUP_CHAT || unread.getType() == TYPE_SYSTEM) {
                holder.unreadDot.setVisibility(View.GONE);
                holder.unreadCountView.setText(String.valueOf(unread.getUnread()));
                holder.unreadCountView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.VISIBLE);
                holder.unreadCountView.setVisibility(View.GONE);
            }
        } else {
            holder.unreadCountView.setVisibility(View.GONE);
            holder.unreadDot.setVisibility(View.GONE);
        }
        // A date of 0 or less hides the date field.
        if (unread.getDate() > 0) {
            String date = DateUtil.formatMessageTime(unread.getDate());
            holder.dateView.setText(date);
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        // Click handlers read the row position back from this plain tag.
        view.setTag(i);
        
        // Only values above 1 highlight the row. Both 0 and 1 get the normal selector.
        if (unread.getOnTop() > 1) {
        	holder.container.setBackgroundColor(context.getResources().getColor(R.color.hight_light));
		} else {
			
			holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.expandable_child_item_selector));
		}
        return view;
    }

   public class UnreadViewHolder {
        ImageView avatar;
        ImageView unreadDot;
        TextView nameView;
        TextView infoView;
        TextView unreadCountView;
        TextView dateView;
		RelativeLayout container;
    }
}
