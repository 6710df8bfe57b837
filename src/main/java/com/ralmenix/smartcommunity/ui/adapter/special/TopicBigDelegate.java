/*
 * Binds one MTopic as a large card, using the ItemBinder and ItemHolder types from widget.brick.
 * The card shows a cover image, the description, the name wrapped in # signs, the discussion count
 * and the read count. Tapping the card hands the topic to the TopicClickCallback given at
 * construction.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.widget.brick.ItemBinder;
import com.ralmenix.smartcommunity.widget.brick.ItemHolder;

/**
 * 主题-大格式
 */
public class TopicBigDelegate implements ItemBinder {

    /**
     * May be null. The null check runs at tap time, so taps are then ignored.
     */
    private TopicClickCallback callback;

    public TopicBigDelegate(TopicClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean matches(int dataPos, Object object) {
        return object.getClass() == MTopic.class;
    }

    @Override
    public void bind(Context context, ItemHolder holder, int dataPos, Object object) {
        ImageView topicIcon = (ImageView) holder.findView(R.id.topic_icon);
        TextView topicName = (TextView) holder.findView(R.id.topic_name);
        TextView topicContent = (TextView) holder.findView(R.id.topic_content);
        TextView topicNum = (TextView) holder.findView(R.id.topic_num_tl);
        TextView topicRead = (TextView) holder.findView(R.id.topic_num_read);

        MTopic topic = (MTopic) object;
        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(topicIcon, topic.cover);
        topicContent.setText(topic.themeDescribe);
        // For example, a topic named Garden is shown as #Garden#.
        topicName.setText(String.format("#%s#", topic.name));
        // Both counts are inserted with %s, so any value type works. For example, tlNum 12 gives
        // 12条讨论 and ydNum 300 gives 300阅读.
        topicNum.setText(String.format("%s条讨论", topic.tlNum));
        topicRead.setText(String.format("%s阅读", topic.ydNum));

        // The lambda captures this row's topic, so each bind replaces the listener with one for
        // the current item.
        holder.getRootView().setOnClickListener(v -> {
            if (callback != null) {
                callback.onTopicClick(topic);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_big;
    }

    public interface TopicClickCallback {
        void onTopicClick(MTopic topic);
    }
}
