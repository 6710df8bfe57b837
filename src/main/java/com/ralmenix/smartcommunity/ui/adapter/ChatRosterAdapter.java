package com.ralmenix.smartcommunity.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.db.entities.Group;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天好友列表适配器
 */
public class ChatRosterAdapter extends BaseExpandableListAdapter {
    public static final String TAG = "qb";
    private LayoutInflater inflater;
    private ContentResolver resolver;
    private String[] groupProjection = {"_id", "group_name", "group_type"};
    /**
     * A correlated subquery counts chats rows for the same jid and user_id with direction and
     * delivery_status both 0. It is exposed as the messages column.
     */
    private String messageCountSql = "select count(*) from chats where chats.jid = contacts.jid and direction=0 and delivery_status=0 and chats.user_id=contacts.user_id";

    private String[] contactProjection = {"_id", "jid",
            "alias", "group_name",
            "last_message", "status_mode",
            "status_message", "avatar_url",
            "last_date", "(" + messageCountSql + ") AS messages"};
    private String keyword;
    /**
     * -1 means no group or child is selected.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;
    private List<Group> groups;
    private List<List<Contact>> childLists = new ArrayList<List<Contact>>();
    /**
     * 存储每个分组对应消息数量
     */
    private Map<String, Integer> groupMessageCounts;
    /**
     * 子项点击事件触发函数，需要从外部传入
     */
    private View.OnClickListener childClickListener = null;

    /**
     * 当前好友列表未读消息数
     */
    private int totalNewMessages = 0;

    /**
     * 构建器
     * @param context 上下文
     * @param listener 子项点击事件监听器
     */
    public ChatRosterAdapter(Context context, String alias, View.OnClickListener listener) {
        this.childClickListener = listener;
        this.inflater = LayoutInflater.from(context);
        this.resolver = context.getContentResolver();
        this.groups = new ArrayList<Group>();
        this.groupMessageCounts = new HashMap<String, Integer>();
        this.keyword = alias;
    }

    /**
     * 设置点中坐标
     */
    public void setSelectedPosition(int groupPosition, int childPosition) {
        selectedGroupPosition = groupPosition;
        selectedChildPosition = childPosition;
    }

    /**
     * 子节点列表
     */
    public List<List<Contact>> getChildLists() {
        return childLists;
    }

    /**
     * 获取选中child 位置
     */
    public int getSelectedChildPosition() {
        return selectedChildPosition;
    }

    /**
     * 获取选中 group 的位置
     */
    public int getSelectedGroupPosition() {
        return selectedGroupPosition;
    }

    /**
     * 刷新
     *
     * @return 未读消息总数
     */
    public int reload() {
        // 重新加载分组
        if (groups != null && groups.size() > 0) {
            groups.clear();
        }

        if (groupMessageCounts != null && groupMessageCounts.size() > 0) {
            groupMessageCounts.clear();
        }

        // 查询分组
        Cursor cursorGroups = resolver.query(GroupProvider.CONTENT_URI,
                groupProjection, null, null, "_id desc");

        // 分组填充到分组列表中
        cursorGroups.moveToFirst();
        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped.
        while (!cursorGroups.isAfterLast()) {
            Group groupObject = new Group();
            groupObject.setGroupName(cursorGroups.getString(cursorGroups
                    .getColumnIndex("group_name")));
            groupObject.setGroupType(cursorGroups.getString(cursorGroups
                    .getColumnIndex("group_type")));

            groups.add(groupObject);
            // Every group starts at zero so getGroupView can read a count even for a group with no
            // contacts.
            groupMessageCounts.put(groupObject.getGroupName(), 0);
            cursorGroups.moveToNext();
        }
        cursorGroups.close();

        // 加载所有分组下的联系人
        childLists.clear();

        // Reset here because loadContactsByGroup only adds to it.
        totalNewMessages = 0;

        // 获取所有 联系人
        Map<String, List<Contact>> mapListContacts = loadContactsByGroup();

        // 把联系人放到对应的分组下面
        for (Group g : groups) {
            // loadContactsByGroup creates a list for every group name, so itlist is not null.
            // Groups that share a name share one list.
            List<Contact> itlist = mapListContacts.get(g.getGroupName());
            g.setMembers(String.valueOf(itlist.size()));
            childLists.add(itlist);
        }

        // Redraws the list with the new groups and contacts.
        notifyDataSetChanged();

        return totalNewMessages;
    }

    /**
     * 获取分组数量
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }


    /**
     * 获取分组 element id
     *
     * @return element id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取第groupPosition个分组中子节点数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int nRet = 0;

        // With no groups, 0 is returned without reading childLists.
        if (groups.size() <= 0) {
            nRet = 0;
        } else {
            nRet = childLists.get(groupPosition).size();
        }

        return nRet;
    }

    /**
     * 获取分组view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;

        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.chat_roster_group_item, null);
        }

        TextView tv = (TextView) view.findViewById(R.id.group_name);
        Group group = getGroup(groupPosition);
        tv.setText(TextUtils.isEmpty(group.getGroupName()) ? GroupProvider.GroupColumns.UNGROUPED_NAME
                : group.getGroupName());

        TextView numOnLine = (TextView) view.findViewById(R.id.online_count);

        ImageView groupIndicator = (ImageView) view
                .findViewById(R.id.group_indicator);

        ImageView messageNew = (ImageView) view.findViewById(R.id.messageNew);

        numOnLine.setText(group.getMembers());

        if (isExpanded) {
            groupIndicator.setImageResource(R.drawable.indicator_expanded);
        } else {
            groupIndicator.setImageResource(R.drawable.indicator_unexpanded);
        }

        // 录入回溯参数
        view.setTag(R.id.xxx01, groupPosition);
        // xxx01 holds the group position. -1 in xxx02 marks a group row, while child rows store
        // their child position there.
        view.setTag(R.id.xxx02, -1);

        // This relies on reload having put an entry for every group name.
        if (groupMessageCounts.get(group.getGroupName()) > 0) {
            messageNew.setVisibility(View.VISIBLE);
        } else {
            messageNew.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 设置点中坐标并刷新
     */
    public void setSelectedPositionAndRefresh(int selectedGroupPosition, int selectedChildPosition) {
        this.selectedGroupPosition = selectedGroupPosition;
        this.selectedChildPosition = selectedChildPosition;

        notifyDataSetChanged();
    }

    /**
     * 获取第groupPosition个分组中的第childPosition个子节点Contact对象
     */
    @Override
    public Contact getChild(int groupPosition, int childPosition) {
        return childLists.get(groupPosition).get(childPosition);
    }

    /**
     * 获取第childPosition个子节点id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 获取分组position位置的组对象
     *
     * @param position 分组索引位置
     * @return 分组对象
     */
    @Override
    public Group getGroup(int position) {
        Group groupItem = null;

        groupItem = groups.get(position);

        return groupItem;
    }

    /**
     * 获取每个分组下的联系人列表
     */
    protected Map<String, List<Contact>> loadContactsByGroup() {

        Map<String, List<Contact>> mapListContacts = new HashMap<String, List<Contact>>();

        // An empty list is made for each group first, so groups without contacts still get one.
        for (int i = 0; i < groups.size(); i++) {
            // 内容填充
            ArrayList<Contact> list = new ArrayList<Contact>();

            mapListContacts.put(groups.get(i).getGroupName(), list);
        }

        // 查询联系人
        Cursor cursorContacts = resolver.query(ContactProvider.CONTENT_URI,
                contactProjection, "(is_chatroom = 0 or is_chatroom = -1 ) and group_name <> '' ",
                null, "_id");

        // Only contacts with is_chatroom 0 or -1 and a non-empty group_name are read, ordered by
        // _id.
        cursorContacts.moveToFirst();

        while (!cursorContacts.isAfterLast()) {
            Contact contact = new Contact();

            contact.setJid(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("jid")));
            contact.setAlias(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("alias")));
            contact.setStatusMessage(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("status_message")));
            contact.setStatusMode(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("status_mode")));
            contact.setLastmessage(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("last_message")));
            contact.setLastDate(cursorContacts.getLong(cursorContacts
                    .getColumnIndexOrThrow("last_date")));
            contact.setAvatarUrl(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("avatar_url")));
            contact.setGroupName(cursorContacts.getString(cursorContacts
                    .getColumnIndexOrThrow("group_name")));
            contact.setNewMessageCounts(cursorContacts.getInt(cursorContacts
                    .getColumnIndexOrThrow("messages")));

            // Every contact read adds to the total, even one whose group is not listed.
            totalNewMessages += contact.getNewMessageCounts();

            // 获取对应的分组 然后填充数据
            List<Contact> curList = mapListContacts.get(contact.getGroupName());

            // A contact whose group is not in groups is not displayed, but its messages still
            // count toward the totals.
            if (curList != null) {
                curList.add(contact);
            }

            // 设置对应的分组下面的 对应有无消息通知标志
            Integer curCounts = groupMessageCounts.get(contact.getGroupName());
            Integer curMessageCounts = contact.getNewMessageCounts();
            // A group name first seen here starts from zero.
            if (curCounts == null) {
                curCounts = 0;
            }
            curMessageCounts = curCounts + curMessageCounts;

            groupMessageCounts.put(contact.getGroupName(), curMessageCounts);
            cursorContacts.moveToNext();
        }

        cursorContacts.close();
        return mapListContacts;
    }

    /**
     * 是否具有稳定id
     *
     * @return true
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取每个子节点view
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Contact contact = getChild(groupPosition, childPosition);


        return ContactViewHolder.bindContactView(contact, R.layout.chat_roster_contact_item, inflater, groupPosition, childPosition, isLastChild, convertView, parent, childClickListener);
    }

    /**
     * 允许进行child 选择
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The static bind helper lets other adapters draw contact rows with the same layout rules.
     */
    public static class ContactViewHolder {
        TextView nameText;
        TextView lastMessageText;
        ImageView avatarView;
        TextView statusText;
        TextView messageCountText;

        public static View bindContactView(Contact contact, int layoutId, LayoutInflater inflater, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, View.OnClickListener clickListener) {
            String statusMode = contact.getStatusMode();

            View view;

            ContactViewHolder holder;

            if (convertView != null) {
                view = convertView;
                // The holder is stored under the ic_launcher_background key, so convertView must
                // have been built by this method.
                holder = (ContactViewHolder) view.getTag(R.drawable.ic_launcher_background);

            } else {
                holder = new ContactViewHolder();

                view = inflater.inflate(layoutId, parent, false);
                holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.messageCountText = (TextView) view.findViewById(R.id.msgCount);

                view.setTag(R.drawable.ic_launcher_background, holder);
                view.setTag(R.string.app_name, "2131231699" + statusMode);
            }

            if (clickListener != null) {
                // The avatar carries the group and child positions so one shared listener can tell
                // which contact was tapped.
                holder.avatarView.setTag(R.id.xxx01, groupPosition);
                holder.avatarView.setTag(R.id.xxx02, childPosition);
                holder.avatarView.setOnClickListener(clickListener);
            }

            AvatarHelper.loadAvatar(inflater.getContext(), contact.getJid(), holder.avatarView);
            holder.nameText.setText(contact.getAlias());
            // The count badge shows only when there are new messages.
            if (contact.getNewMessageCounts() > 0) {
                holder.messageCountText.setText(String.valueOf(contact.getNewMessageCounts()));
                holder.messageCountText.setVisibility(View.VISIBLE);
            } else {
                holder.messageCountText.setVisibility(View.GONE);
            }

            // 录入回溯参数
            view.setTag(R.id.xxx01, groupPosition);
            // Row tags are rewritten on every bind so recycled views report their current
            // positions.
            view.setTag(R.id.xxx02, childPosition);

            return view;
        }
    }
}
