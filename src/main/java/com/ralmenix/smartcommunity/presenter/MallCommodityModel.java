/*
 * Reads a mall commodity message stored locally. queryCommodity looks up the unread record for a
 * link id, marks it read and parses its JSON content into an XMPPMallCommodity. It runs
 * synchronously on the caller's thread. When no record or no content is found, it logs the failure
 * and returns null.
 */
package com.ralmenix.smartcommunity.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.ralmenix.smartcommunity.messages.MallCommodityContract;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.model.bean.XMPPMallCommodity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class MallCommodityModel extends BasePresenter implements MallCommodityContract.Model {

    private final String TAG = MallCommodityModel.class.getSimpleName();

    private Context context;

    public MallCommodityModel(LifecycleProvider<ActivityEvent> lifecycleProvider, Context context) {
        super(lifecycleProvider);
        this.context = context;
    }

    @Override
    public XMPPMallCommodity queryCommodity(String msgLinkId) {
        // Whether a relogin is needed is computed from the context and passed into the lookup.
        Unread unread = MessageSupportHelper.findUnread(context, msgLinkId, MessageSupportHelper.isNeedRelogin(context));

        if (unread == null) {
            DebugLog.error(TAG, "获取商城商品消息失败");
            return null;
        }

        String jsonContent = unread.getJsonContent();
        if (TextUtils.isEmpty(jsonContent)) {
            DebugLog.error(TAG, "获取商城商品消息失败");
            return null;
        }

        // 将其设置为已读
        MessageSupportHelper.markLogisticsRead(context, msgLinkId);

        // Parsing comes after the read mark above, so a record is marked read even if its JSON
        // then fails to parse.
        return GsonUtil.fromJson(jsonContent, XMPPMallCommodity.class);
    }

}
