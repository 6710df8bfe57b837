/*
 * Model for logistics messages. queryLogistics passes the message link id and the stored context
 * to MessageSupportHelper.getLogisticsContent and returns whatever it yields. It makes no network
 * call and uses no schedulers.
 */
package com.ralmenix.smartcommunity.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.ralmenix.smartcommunity.messages.LogisticsContract;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class LogisticsModel extends BasePresenter implements LogisticsContract.Model {

    private final String TAG = LogisticsModel.class.getSimpleName();
    /**
     * Kept for the lifetime of this model, because every query needs it.
     */
    private Context context;


    public LogisticsModel(LifecycleProvider<ActivityEvent> lifecycleProvider, Context context) {
        super(lifecycleProvider);
        this.context = context;
    }

    @Override
    public XMPPLogisticsContent queryLogistics(String msgLinkId) {
        return MessageSupportHelper.getLogisticsContent(context, msgLinkId);
    }
}
