/*
 * Binds one MTopic as the header of a topic detail view. It shows the cover image, the
 * description, the name wrapped in # signs, and one line with both the discussion and read counts.
 * Unlike the list card, it sets no click listener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

/**
 * 主题详情-大格式
 */
public class TopicBigDetailDelegate implements ItemBinder {

    @Override
    public boolean matches(Object o) {
        return o.getClass() == MTopic.class;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {

        MTopic topic = (MTopic) data;
        ImageView topicIcon = (ImageView) holder.findView(R.id.topic_icon);
        TextView topicName = (TextView) holder.findView(R.id.topic_name);
        TextView topicContent = (TextView) holder.findView(R.id.topic_content);
        TextView topicNum = (TextView) holder.findView(R.id.topic_desc);

        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(topicIcon, topic.cover);
        topicContent.setText(topic.themeDescribe);
        topicName.setText(String.format("#%s#", topic.name));
        // Both counts share one text view, separated by a fixed run of spaces. For example, tlNum
        // 12 and ydNum 300 give 12条讨论, the spaces, then 300阅读.
        topicNum.setText(String.format("%s条讨论        %s阅读", topic.tlNum, topic.ydNum));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_big_detail;
    }
}
