/*
 * Renders the home message list. Each HomeMessageModel becomes a row whose title, text, icon and
 * action button depend on its type, and an empty list becomes a single placeholder row. While rows
 * are bound, updateBadge counts each unread position once and tells the MessageListener whether
 * anything is unread. notifyDataSetChanged resets that count before the list redraws, so
 * unreadCount covers only the positions bound since the last reset. The same listener also
 * receives the friend-request action through HomeMessageClickListener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageListAdapter extends BaseAdapter {

    /**
     * Returned by getItemViewType when there are no messages, and getView then builds the
     * placeholder.
     */
    private static final int VIEW_TYPE_EMPTY = 1000;

    private static final int VIEW_TYPE_MESSAGE = 1001;

    /**
     * Replaced by the list passed to the constructor. The adapter holds that same list, so changes
     * made to it show after notifyDataSetChanged.
     */
    private List<HomeMessageModel> messages = new ArrayList();

    Context context;

    /**
     * Package-visible so HomeMessageClickListener can call it.
     */
    MessageListener listener;

    /**
     * Holds the positions already counted, stored as strings, so a row bound again during
     * scrolling is not counted twice.
     */
    private List<String> countedPositions = new ArrayList();

    /**
     * Becomes true once any bound row was unread since the last reset, which stops a later read
     * row from reporting false over it.
     */
    private boolean hasUnread = false;

    /**
     * The number of distinct unread positions bound since the last notifyDataSetChanged.
     */
    private int unreadCount = 0;

    public HomeMessageListAdapter(Context context, List<HomeMessageModel> messages, MessageListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public Object getItem(int i) {
        // With an empty list, position 0 is the placeholder, which has no model.
        if (messages.size() == 0) {
            return null;
        }
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (messages.size() == 0) {
            return VIEW_TYPE_EMPTY;

        } else {
            return VIEW_TYPE_MESSAGE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_EMPTY) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_empty_msg, null);
            // Example: a list 900 pixels high gives a placeholder 600 pixels high.
            int height = (int) (parent.getHeight() / 1.5);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            // The -2 tag marks the placeholder. createItemView checks its own keyed tag, so a
            // placeholder passed back as convertView is not reused as a message row.
            convertView.setTag(-2);
            return convertView;
        }

        return createItemView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        if (messages.size() == 0) {
            // There is one placeholder row when there are no messages.
            return 1;
        }
        return messages.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The counters are cleared before the redraw so that getView recounts every row as it is
        // bound again.
        hasUnread = false;
        unreadCount = 0;
        countedPositions.clear();

        // An empty list binds no message row, so updateBadge would never report. The false state
        // is sent here instead.
        if (messages != null && messages.size() == 0) {
            listener.onUnreadStateChanged(false);
        }

        super.notifyDataSetChanged();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    private View createItemView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Message rows are recognized by a holder stored under the layout id as key, because the
        // plain tag is overwritten with the position further down.
        if (convertView == null || convertView.getTag(R.layout.item_message_home_list) == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_home_list, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.iv_item_mes_home_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.iv_item_mes_home_content);
            holder.actionView = (TextView) convertView.findViewById(R.id.iv_item_mes_home_button);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_item_mes_home_img);
            holder.dateView = (TextView) convertView.findViewById(R.id.iv_item_mes_home_date);
            holder.dotView = (TextView) convertView.findViewById(R.id.v_item_mes_home_dot);
            holder.dotTextView = (TextView) convertView.findViewById(R.id.v_item_mes_home_dot_text);
            convertView.setTag(R.layout.item_message_home_list, holder);
        } else {
            holder = (ItemHolder) convertView.getTag(R.layout.item_message_home_list);
        }
        HomeMessageModel model = messages.get(position);

        int type = model.getType();

        // Types 0 and 3 show a sender photo loaded from the model, and the other types use fixed
        // icons.
        if (type == 0) {
            holder.titleView.setText(model.getTitle());
            holder.contentView.setText(model.getContent());
            holder.actionView.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadMalePhoto(holder.avatarView, model.getAvater());

        } else if (type == 1) {
            holder.titleView.setText("联享家【官方】");
            holder.contentView.setText(model.getTitle());
            holder.actionView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.drawable.ic_sys_notify);

        } else if (type == 5) {
            holder.titleView.setText("交易物流");
            holder.contentView.setText(model.getContent());
            holder.actionView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.drawable.ic_logistics_message);

        } else if (type == 2) {
            holder.titleView.setText("我的物业");
            holder.contentView.setText(model.getTitle() + ": " + model.getContent());
            holder.actionView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.drawable.ic_property_notice);

        } else if (type == 3) {
            holder.titleView.setText(model.getTitle());
            holder.contentView.setText("您好邻居，我是" + model.getTitle());
            holder.actionView.setText("添加");
            holder.actionView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadMalePhoto(holder.avatarView, model.getAvater());

            // A new listener is set on every bind, which ties the button to the model that this
            // recycled row now shows.
            holder.actionView.setOnClickListener(new HomeMessageClickListener(this, model));
            // 已添加时隐藏按钮
            if (model.getUnread() == 3) {
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
            }

        } else if (type == 4) {
            holder.titleView.setText("互动消息");
            // The model's JSON content is parsed on every bind to read the operate type and the
            // nickname.
            CommunityMsgModel msgModel = (CommunityMsgModel) GsonUtil.fromJson(model.getJsonContent(), CommunityMsgModel.class);
            String operateType = msgModel.getOperateType();
            String content = model.getContent();
            // Example: operate type "1" with content " liked your post" and nickname "Ann" shows
            // "Ann liked your post". Other operate types show the content alone.
            if ("1".equals(operateType) || "2".equals(operateType)) {
                content = msgModel.getUserNick() + content;
            }
            holder.contentView.setText(content);
            holder.actionView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.drawable.list_ic_message);
        }
        holder.avatarView.setOnClickListener(new MessageItemClickListener(this, type, model));

        updateBadge(model, position, holder.dotView, holder.dotTextView);

        // The plain tag carries the row position, while the holder stays under its keyed tag.
        convertView.setTag(position);

        return convertView;
    }

    /**
     * Shows the unread marker and counts unread rows. Types 1, 2, 4 and 5 are unread when
     * getVisibility is "0", and every other type is unread when getUnread is 0. An unread position
     * is counted once, increments unreadCount and reports true. A read position reports false only
     * while no unread row has been seen since the last reset. Nothing is counted or reported while
     * the listener is null.
     */
    private void updateBadge(HomeMessageModel message, int position, TextView dotView, TextView dotTextView) {
        int type = message.getType();
        // Both badges are cleared first because the row view may be recycled from another message.
        dotView.setText("");
        dotTextView.setVisibility(View.GONE);
        if (type == 1
                || type == 2
                || type == 4
                || type == 5) {
            // equals is called on getVisibility, so it must not return null for these types.
            if (message.getVisibility().equals("0")) {
                if (listener != null && !countedPositions.contains(String.valueOf(position))) {
                    countedPositions.add(String.valueOf(position));
                    unreadCount++;
                    listener.onUnreadStateChanged(true);
                    hasUnread = true;
                }
                dotView.setVisibility(View.VISIBLE);
                // Type 4 swaps the plain dot for a number badge that shows getUnread.
                if (type == 4) {
                    dotView.setVisibility(View.GONE);
                    dotTextView.setVisibility(View.VISIBLE);
                    dotTextView.setText(String.valueOf(message.getUnread()));
                }

            } else {
                if (listener != null && !countedPositions.contains(String.valueOf(position))) {
                    countedPositions.add(String.valueOf(position));
                    // Example: once an unread row at position 0 has set hasUnread, a read row at
                    // position 1 reports nothing, so the listener keeps true.
                    if (!hasUnread) {
                        listener.onUnreadStateChanged(false);
                    }
                }
                dotView.setVisibility(View.GONE);
            }

        } else {
            // For these types getUnread 0 means unread, and any other value counts as read.
            if (message.getUnread() == 0) {
                if (listener != null && !countedPositions.contains(String.valueOf(position))) {
                    countedPositions.add(String.valueOf(position));
                    unreadCount++;
                    listener.onUnreadStateChanged(true);
                    hasUnread = true;
                }
                dotView.setVisibility(View.VISIBLE);

            } else {
                if (listener != null && !countedPositions.contains(String.valueOf(position))) {
                    countedPositions.add(String.valueOf(position));
                    if (!hasUnread) {
                        listener.onUnreadStateChanged(false);
                    }
                }
                dotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is inflated.
     */
    class ItemHolder {

        public TextView titleView;

        public TextView contentView;

        public TextView actionView;

        public TextView dateView;

        public TextView dotView;

        public TextView dotTextView;

        public CircleImageView avatarView;
    }

    /**
     * Implemented by the list's owner. onItemAction receives a jid and a title from the add
     * button, and onUnreadStateChanged receives whether any bound row is unread.
     */
    public interface MessageListener {

        void onItemAction(String jid, String action);

        void onUnreadStateChanged(boolean hasUnread);
    }
}
