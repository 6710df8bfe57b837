/*
 * Routes taps from the topic panel of the circle detail screen. An all-topics tap opens
 * MTopAllActivity for the circle, and a single-topic tap opens MTopicDetailActivity with the
 * circle id, circle name and topic name.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.adapter.special.TopicPanelDelegate;

class CircleDetailAdapterListener implements TopicPanelDelegate.TopicPanelCallback {
    final MCircleDetailActivity activity;

    CircleDetailAdapterListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllTopicsClicked() {
        MTopAllActivity.start(this.activity, this.activity.circleId);
    }

    @Override
    public void onTopicClicked(String topicName) {
        MTopicDetailActivity.start(this.activity, this.activity.circleId, this.activity.circleName, topicName);
    }
}
