/*
 * Reads a mall order message stored locally. queryOrder finds the unread record for a link id,
 * marks it read and parses its JSON into an XMPPMallOrder, all synchronously on the caller's
 * thread. When the record is missing or its content is empty, it logs the failure and returns
 * null.
 */
package com.ralmenix.smartcommunity.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.ralmenix.smartcommunity.messages.MallOrderContract;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class MallOrderModel extends BasePresenter implements MallOrderContract.Model{

    private final String TAG = MallOrderModel.class.getSimpleName();

    private Context context;

    public MallOrderModel(LifecycleProvider<ActivityEvent> lifecycleProvider, Context context) {
        super(lifecycleProvider);
        this.context = context;
    }

    @Override
    public XMPPMallOrder queryOrder(String msgLinkId) {
        // The relogin flag is computed from the same context.
        Unread unread = MessageSupportHelper.findUnread(context, msgLinkId, MessageSupportHelper.isNeedRelogin(context));

        if (unread == null) {
            DebugLog.error(TAG, "获取商城订单消息失败");
            return null;
        }

        String jsonContent = unread.getJsonContent();
        if (TextUtils.isEmpty(jsonContent)) {
            DebugLog.error(TAG, "获取商城订单消息失败");
            return null;
        }

        // 将其设置为已读
        MessageSupportHelper.markLogisticsRead(context, msgLinkId);

        // The read mark above is set before parsing, so it stays even if the JSON then fails to
        // parse.
        return GsonUtil.fromJson(jsonContent, XMPPMallOrder.class);
    }
}
