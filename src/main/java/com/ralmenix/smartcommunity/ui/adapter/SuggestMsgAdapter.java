/*
 * Shows feedback messages in two row layouts picked by each entity's isMsgType flag.
 * getViewTypeCount, getItemViewType and getView all derive the layout from that one flag. That is
 * what lets the list hand a recycled row only to a message of the same layout.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.entities.SuggestMsgEntity;

import java.util.List;

/**
 * 意见反馈消息列表：产品方的消息在左侧，客户的消息在右侧。
 */
public class SuggestMsgAdapter extends BaseAdapter {

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which is why these are 0 and 1.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SELF = 1;

    private final Context context;
    private final List<SuggestMsgEntity> messages;

    public SuggestMsgAdapter(Context context, List<SuggestMsgEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // True maps to TYPE_OTHER here and to the left layout in getView. If the two mappings
        // disagree, a row of the wrong layout gets reused.
        return messages.get(position).isMsgType() ? TYPE_OTHER : TYPE_SELF;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestMsgEntity entity = messages.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only when inflating. A recycled view already matches because it
            // comes from the same view type.
            int layout = entity.isMsgType() ? R.layout.item_suggest_msg_left : R.layout.item_suggest_msg_right;
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_sendtime);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_username);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Date and time are joined with one space. A null part appears as the text "null".
        holder.timeText.setText(entity.getDate() + " " + entity.getTime());
        holder.nameText.setText(entity.getName());
        holder.contentText.setText(entity.getText());
        return convertView;
    }

    static class ViewHolder {
        TextView timeText;
        TextView nameText;
        TextView contentText;
    }
}
