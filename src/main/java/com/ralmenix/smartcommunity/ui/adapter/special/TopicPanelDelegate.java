/*
 * Binds an MTopicPanel as a nested two-column vertical grid of small topic cells. The grid's
 * layout manager, spacing decoration and nested-scrolling switch are set once per row view. Each
 * bind still builds a new QUIRecyclerAdapter holding TopicItemDelegate and the panel's topics. A
 * cell shows either the MTopic.ALL entry, with a resource icon and a plain name, or a normal
 * topic, with its cover and #name#. Taps go to the TopicPanelCallback, which may be null.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.model.bean.MTopicPanel;
import com.ralmenix.smartcommunity.ui.widget.GridDividerDecoration;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import com.ralmenix.smartcommunity.widget.brick.ItemHolder;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

public class TopicPanelDelegate implements ItemBinder {

    private TopicPanelCallback callback;

    public TopicPanelDelegate(TopicPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean matches(Object o) {
        return MTopicPanel.class == o.getClass();
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        MTopicPanel panel = (MTopicPanel) data;
        RecyclerView topicList = (RecyclerView) holder.findView(R.id.topic_list);
        // The layout manager doubles as a first-bind flag. Without this check, each rebind would
        // add another spacing decoration and the gaps would grow.
        if (topicList.getLayoutManager() == null) {
            topicList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            topicList.addItemDecoration(GridDividerDecoration.createWithSpacing(2));
            // Turned off so the inner grid does not take scroll gestures from the outer list.
            topicList.setNestedScrollingEnabled(false);
        }
        // A new adapter on every bind replaces the old one, so the inner grid is rebuilt for this
        // panel.
        QUIRecyclerAdapter adapter = new QUIRecyclerAdapter(context);
        adapter.getBinderRegistry().register(new TopicItemDelegate());
        adapter.getDataStore().replaceAll(panel.topics);
        topicList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_panel;
    }

    /**
     * Non-static inner class, so its click handler can read the enclosing delegate's callback
     * field.
     */
    private class TopicItemDelegate implements com.ralmenix.smartcommunity.widget.brick.ItemBinder {

        @Override
        public boolean matches(int dataPos, Object object) {
            return object.getClass() == MTopic.class;
        }

        @Override
        public void bind(Context context, ItemHolder holder, int dataPos, Object object) {
            final ImageView topicIcon = (ImageView) holder.findView(R.id.topic_icon);
            TextView topicName = (TextView) holder.findView(R.id.topic_name);
            MTopic topic = (MTopic) object;

            // MTopic.ALL is compared by identity. Only that instance uses the resource id in
            // iconTest and the name without # signs.
            if (topic == MTopic.ALL) {
                topicIcon.setImageResource(topic.iconTest);
                topicName.setText(topic.name);
            } else {
                topicName.setText(String.format("#%s#", topic.name));
                ImageLoaderUtil.getInstance(context).loadPhotoClearTag(topicIcon, topic.cover);
            }

            holder.getRootView().setOnClickListener(v -> {
                // The callback is read at tap time, so a null callback leaves taps without effect.
                if (callback == null) return;//no action
                if (topic == MTopic.ALL) {
                    callback.onAllTopicsClicked();
                } else {
                    // A normal topic reports only its id, while the ALL entry goes to its own
                    // method with no argument.
                    callback.onTopicClicked(topic.id);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_topic_small;
        }
    }

    /**
     * Receives taps from the panel's cells: one method for the ALL entry and one for a single
     * topic's id.
     */
    public interface TopicPanelCallback {
        void onAllTopicsClicked();

        void onTopicClicked(String topicId);
    }
}
