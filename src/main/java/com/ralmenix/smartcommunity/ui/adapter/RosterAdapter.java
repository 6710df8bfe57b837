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
 * Expandable contact list. The groups come from GroupProvider and the children are contacts from
 * ContactProvider, matched by group name. Each row carries an unread count.
 */
public class RosterAdapter extends BaseExpandableListAdapter {

    public static final String TAG = RosterAdapter.class.getSimpleName();


    private LayoutInflater mInflater;

    private String[] GROUPS_QUERY_COUNTED=new String[]{"_id","group_name","group_type"};
    

    /**
     * A correlated subquery. It counts chats rows with the contact's jid and user_id where
     * direction and delivery_status are both 0. It names contacts columns, so it only works inside
     * a query on the contacts table.
     */
    private String COUNT_MESSAGES="select count(*) from chats where chats.jid = contacts.jid and direction=0 and delivery_status=0 and chats.user_id=contacts.user_id";

    
    /**
     * The last column exposes the subquery as "messages", which getAllChildrenRosters reads into
     * each contact's new-message count.
     */
    private String[] CONTACT_QUERY=new String[]{"_id","jid", "alias","group_name" , "last_message","status_mode","status_message","avatar_url","last_date","("+COUNT_MESSAGES+ ") AS messages"  };


    private ContentResolver mContentResolver;
    private List<Group> mGroupList;

    private List<List<Contact>> mGroupContactList;
    private Map<String,Integer> mGroupMsgCountMap;
    private View.OnClickListener headViewClickListener=null;
    private int totalNew=0;
    private String groupType;
    
    
    public RosterAdapter(Context context, String groupType, View.OnClickListener headViewClickListener) {
        this.headViewClickListener= headViewClickListener;

        this.mInflater = LayoutInflater.from(context);
        this.mContentResolver = context.getContentResolver();

        // 组列表
        this.mGroupList = new ArrayList<Group>();
        
        this.mGroupContactList = new ArrayList<List<Contact>>();
        
        mGroupMsgCountMap=new HashMap<String,Integer>();
        
        this.groupType = groupType;
    }
    /**
     * set current selected item
     */
    public void selectChild(int groupPosition, int childPosition) {
        // Unlike setSelected, this also redraws the list.
        this.selectGroupPosition = groupPosition;
        this.selectChildPosition = childPosition;
        this.notifyDataSetChanged();
    }

    public void setSelected(int groupPosition, int childPosition) {
        this.selectGroupPosition = groupPosition;
        this.selectChildPosition = childPosition;
    }

    public int getSelectedGroupPostion() {
        return this.selectGroupPosition;
    }

    public int getSelectedChildPostion() {
        return this.selectChildPosition;
    }

    /**
     * Both start at -1 until a selection is set.
     */
    private int selectGroupPosition = -1;
    private int selectChildPosition = -1;
    
    /**
     * Reloads groups and contacts and returns the total number of new messages.
     */
    public int requery() {
        
        // The order matters. Groups must be loaded first, because getAllChildrenRosters builds its
        // buckets from mGroupList and adds unread counts to the zeros put in mGroupMsgCountMap.
        // totalNew is reset before the contact load because that load adds to it.
        if(mGroupList!=null && mGroupList.size()>0)
            mGroupList.clear();
        if(mGroupMsgCountMap!=null && mGroupMsgCountMap.size()>0)
            mGroupMsgCountMap.clear();
        
        String selectWhere=null;

        Cursor groupCursor = mContentResolver.query(GroupProvider.CONTENT_URI, GROUPS_QUERY_COUNTED, selectWhere, null, "_id desc");
        
        // An empty cursor is already after the last row, so the loop is skipped and the list stays
        // empty.
        groupCursor.moveToFirst();
        while (!groupCursor.isAfterLast()) {
            Group group=new Group();
            group.setGroupName(groupCursor.getString(groupCursor.getColumnIndex("group_name")));
            group.setGroupType(groupCursor.getString(groupCursor.getColumnIndex("group_type")));
            
            mGroupList.add(group);
            // Every loaded group starts at 0, so getGroupView can unbox its count without a null
            // check.
            mGroupMsgCountMap.put(group.getGroupName(), 0);
            
            groupCursor.moveToNext();
        }
        groupCursor.close();
        // The contact lists are rebuilt in the same order as mGroupList, so index i of both refers
        // to the same group.
        mGroupContactList.clear();
        totalNew=0;

        Map<String, List<Contact>> memberMap = getAllChildrenRosters();
        
        for (Group gp : mGroupList){
        	// Every loaded group name has a bucket, so members is never null here. Two groups with
        	// the same name share one bucket and show the same members and count.
        	List<Contact> members = memberMap.get(gp.getGroupName());
            gp.setMembers(String.valueOf(members.size()));
            
            mGroupContactList.add(members);
        }
        
        this.notifyDataSetChanged();
        
        return totalNew;
    }

    public List<List<Contact>> getGroupContactList(){
    	return mGroupContactList;
    }
    

    /**
     * Loads all contacts, keyed by group name.
     */
    protected Map<String, List<Contact>> getAllChildrenRosters() {
        // Builds one empty list per loaded group name before reading contacts. Contacts are then
        // appended to the list of their group name.
        Map<String, List<Contact>> temp=new HashMap<String, List<Contact>>();
        
        // 添加到组中
        for (Group group : mGroupList) {
            List<Contact> childList = new ArrayList<Contact>();
            // 找组对应的人
            temp.put(group.getGroupName(), childList);
        }
        
        // Only contacts with is_chatroom 0 or -1 and a non-empty group_name are read.
        String selectWhere ="(is_chatroom = 0 or is_chatroom = -1 )";
        selectWhere += " and group_name <> '' ";
        
        Cursor childCursor = mContentResolver.query(ContactProvider.CONTENT_URI, CONTACT_QUERY, selectWhere, null, "_id" );
        
        Integer countTemp=0;
        childCursor.moveToFirst();
        while (!childCursor.isAfterLast()) {
            Contact roster=new Contact();
            roster.setJid(childCursor.getString(childCursor.getColumnIndexOrThrow("jid")));
            roster.setAlias(childCursor.getString(childCursor.getColumnIndexOrThrow("alias")));
            roster.setStatusMessage(childCursor.getString(childCursor.getColumnIndexOrThrow("status_message")));
            roster.setStatusMode(childCursor.getString(childCursor.getColumnIndexOrThrow("status_mode")));
            roster.setLastmessage(childCursor.getString(childCursor.getColumnIndexOrThrow("last_message")));
            roster.setLastDate(childCursor.getLong(childCursor.getColumnIndexOrThrow("last_date")));
            roster.setAvatarUrl(childCursor.getString(childCursor.getColumnIndexOrThrow("avatar_url")));
            roster.setGroupName(childCursor.getString(childCursor.getColumnIndexOrThrow("group_name")));

            roster.setNewMessageCounts(childCursor.getInt(childCursor.getColumnIndexOrThrow("messages")));
            // Every contact read adds to totalNew, even one whose group was not loaded.
            this.totalNew+=roster.getNewMessageCounts();
            
            // 添加到组中
            List<Contact> childList = temp.get(roster.getGroupName());

            // A contact whose group name matches no loaded group is left out of the lists but
            // still counted in mGroupMsgCountMap.
            if (childList != null) {
            	
            	childList.add(roster);
            }
            
            countTemp=mGroupMsgCountMap.get(roster.getGroupName());
            // Groups that were not loaded have no entry yet, so their count starts from 0.
            countTemp=countTemp==null ? 0 : countTemp;
            countTemp+=roster.getNewMessageCounts();
            mGroupMsgCountMap.put(roster.getGroupName(), countTemp);
            childCursor.moveToNext();
        }

        childCursor.close();


        return temp;
    }
    

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on mGroupContactList having one entry per group, which requery guarantees.
        return mGroupList.size() <= 0 ? 0 : mGroupContactList.get(groupPosition).size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Contact getChild(int groupPosition, int childPosition) {
        return mGroupContactList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position within the group, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.chat_roster_group_item, null);
        }

        TextView name = (TextView) view.findViewById(R.id.group_name);
        Group group = getGroup(groupPosition);

        // An empty group name is shown as the ungrouped label.
        name.setText(TextUtils.isEmpty(group.getGroupName()) ?GroupProvider.GroupColumns.UNGROUPED_NAME: group.getGroupName());

        TextView onlineNum = (TextView) view.findViewById(R.id.online_count);
        ImageView indicator = (ImageView) view.findViewById(R.id.group_indicator);
        
        ImageView messageNew=(ImageView) view.findViewById(R.id.messageNew);


        onlineNum.setText(group.getMembers());
        if (isExpanded) {
            indicator.setImageResource(R.drawable.indicator_expanded);
        } else {
            indicator.setImageResource(R.drawable.indicator_unexpanded);
        }
        // A group row carries its group position and -1 as child position. Child rows carry both
        // positions under the same keys.
        view.setTag(R.id.xxx01,groupPosition);
        view.setTag(R.id.xxx02, -1);

        
        Integer newMsgCount=mGroupMsgCountMap.get(group.getGroupName());
        if(newMsgCount>0) messageNew.setVisibility(View.VISIBLE);
        else {
        	messageNew.setVisibility(View.GONE);
        }
        
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {
        final Contact contact = getChild(groupPosition, childPosition);
        return ViewHolder.createView(contact, R.layout.chat_roster_contact_item, mInflater, groupPosition, childPosition, isLastChild, convertView, parent,headViewClickListener);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static public class ViewHolder {
        ImageView headView;
        TextView nickView;
        TextView msgCounter;
        TextView lastDate;
        TextView lastMessage;

        /**
         * Binds one contact row. The holder is stored under a keyed tag, so the position tags
         * xxx01/xxx02 set on the same view do not replace it.
         */
        public static View createView(Contact contact, int resId, LayoutInflater mInflater, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent,android.view.View.OnClickListener headViewClickListener) {

            View view = convertView;
            String presenceMode=contact.getStatusMode();

            ViewHolder holder;
            if (view == null) {
                holder=new ViewHolder();
                view = mInflater.inflate(resId,parent, false);
                holder.headView = (ImageView) view.findViewById(R.id.avatar);
                holder.nickView = (TextView) view.findViewById(R.id.name);

                holder.msgCounter = (TextView) view.findViewById(R.id.msgCount);

                view.setTag(R.drawable.ic_location,holder);
                view.setTag(R.string.app_name, "2130838006"+presenceMode);

            } else {
            	holder=(ViewHolder) view.getTag(R.drawable.ic_location);
            }
            
            // The head view carries the row's positions, so one shared listener can find the
            // tapped contact. Without a listener nothing is attached.
            if(headViewClickListener!=null)
            {
            	holder.headView.setTag(R.id.xxx01, groupPosition);
            	holder.headView.setTag(R.id.xxx02,childPosition);
            	holder.headView.setOnClickListener(headViewClickListener);
            }
            

            
            AvatarHelper.displayAvatar(mInflater.getContext(), contact.getJid(), holder.headView);
            holder.nickView.setText(contact.getAlias());
            
            // The counter is hidden when there are no new messages, rather than showing 0.
            if (contact.getNewMessageCounts() > 0) {

                holder.msgCounter.setText(String.valueOf(contact.getNewMessageCounts()));
                holder.msgCounter.setVisibility(View.VISIBLE);

            } else {
                holder.msgCounter.setVisibility(View.GONE);
            }
            
            view.setTag(R.id.xxx01,groupPosition);
            view.setTag(R.id.xxx02, childPosition);

            return view;
        }

    }





}
