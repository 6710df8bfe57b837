/*
 * For each message it receives, removes the pending messages on MTopicDetailActivity's mHandler
 * whose what code equals the message's arg1.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Handler;
import android.os.Message;

class TopicDetailHandler extends Handler
{

    final MTopicDetailActivity activity;

    TopicDetailHandler(MTopicDetailActivity mtopicdetailactivity)
    {
        activity = mtopicdetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        activity.mHandler.removeMessages(message.arg1);
    }
}
