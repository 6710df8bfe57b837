package com.ralmenix.smartcommunity.presenter;

import android.content.Context;

import b.g.a.a.a_2;
import b.g.a.e_2;

import com.ralmenix.smartcommunity.xmpp2.LogisticsContract;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

/**
 * Answers synchronously from MessageSupportHelper. Unlike the network models, it never uses
 * applySchedulers(), so it runs on the caller's thread.
 */
public class LogisticsModel extends BasePresenter implements LogisticsContract.Model {

    private final String TAG = LogisticsModel.class.getSimpleName();
    private Context context;


    public LogisticsModel(e_2<a_2> lifecycleProvider, Context context) {
        super(lifecycleProvider);
        this.context = context;
    }

    @Override
    public XMPPLogisticsContent queryLogistics(String msgLinkId) {
        return MessageSupportHelper.getLogisticsContent(context, msgLinkId);
    }
}
