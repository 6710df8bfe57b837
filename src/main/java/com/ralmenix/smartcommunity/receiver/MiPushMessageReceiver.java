/*
 * Receives MiPush SDK callbacks for command results, registration, notifications and pass-through
 * messages. It keeps the latest registration id, alias, account, topic and accept-time window in
 * instance fields. For each callback it builds a localized status text and sends it as a Message
 * to InitSDK's push Handler. Registration results also save the id in preferences. A notification
 * click sets PushController.msgCenterPending and routes to a screen chosen from the JSON content,
 * while pass-through messages route to the message group screen. Every callback calls
 * InitSDK.getPushHandler() without a null check, so that Handler must exist before the SDK
 * delivers callbacks.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.model.bean.PushContentBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = MiPushMessageReceiver.class.getSimpleName();
    /**
     * These hold the last values reported to this receiver instance. Each is overwritten only on a
     * successful command result or when a message carries a topic or alias. regId also decides
     * whether onReceiveRegisterResult writes to preferences.
     */
    private String regId;
    private String alias;
    private String topic;
    private String account;
    private String acceptStartTime;
    private String acceptEndTime;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        DebugLog.verbose(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read defensively: a null or short list yields null rather than an index
        // error. For example, a set-alias result with one argument gives cmdArg1 = the alias and
        // cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String logResult = "";
        // Each known command updates its field only when the result code is 0, which is treated
        // here as success, and picks a success or failure string. Failure strings are formatted
        // with the SDK's reason text, and an unrecognized command reports the raw reason alone.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                DebugLog.debug(TAG, "regId = " + regId);
                logResult = context.getString(R.string.register_success);
            } else {
                logResult = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                logResult = context.getString(R.string.set_alias_success, alias);
            } else {
                logResult = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                logResult = context.getString(R.string.unset_alias_success, alias);
            } else {
                logResult = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                logResult = context.getString(R.string.set_account_success, account);
            } else {
                logResult = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                logResult = context.getString(R.string.unset_account_success, account);
            } else {
                logResult = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
                logResult = context.getString(R.string.subscribe_topic_success, topic);
            } else {
                logResult = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
                logResult = context.getString(R.string.unsubscribe_topic_success, topic);
            } else {
                logResult = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, the start and the end of
            // the accepted window, and both go into the success text.
            if (message.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
                logResult = context.getString(R.string.set_accept_time_success, acceptStartTime, acceptEndTime);
            } else {
                logResult = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            logResult = message.getReason();
        }

        // Message.obtain leaves what at 0, so the Handler receives status texts with what 0 and
        // the text in obj.
        Message msg = Message.obtain();
        msg.obj = logResult;
        InitSDK.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        DebugLog.verbose(TAG, "onNotificationMessageArrived is called. " + message.toString());
        String logContent = context.getString(R.string.arrive_notification_message, message.getContent());
        // The topic takes priority over the alias: when a message carries both, only topic is
        // updated.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }

        Message msg = Message.obtain();
        msg.obj = logContent;
        InitSDK.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        DebugLog.verbose(TAG, "onNotificationMessageClicked is called. " + message.toString());

        // The flag is raised on every click, before and regardless of how the content parses
        // below.
        PushController.msgCenterPending = true;

        String logContent = context.getString(R.string.click_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }

        // 已弹出通知时携带消息内容
        Message msg = Message.obtain();
        // Only a notification that the SDK itself displayed gets what 0x11 and the message's
        // string form in obj. Otherwise an empty Message with what 0 is still sent.
        if (message.isNotified()) {
            msg.obj = message + "";
            msg.what = 0x11;
        }

        InitSDK.getPushHandler().sendMessage(msg);


        String content = message.getContent();

        // A parsed ringTone of "0" opens VisitorRecordActivity. Any other ringTone, empty content
        // or a parse exception uses an empty target. When parsing returns null, PushController is
        // not called at all.
        if (!TextUtils.isEmpty(content)) {
            DebugLog.error(TAG, "content = " + content);
            try {
                // 解析
                PushContentBean bean = (PushContentBean) GsonUtil.fromJson(content, PushContentBean.class);
                if (bean != null) {
                    if ("0".equals(bean.getRingTone())) {
                        PushController.onPushMessage(context, "VisitorRecordActivity");
                    } else {
                        PushController.onPushMessage(context, "");
                    }
                }
            } catch (Exception e) {
                // 解析失败时按普通消息处理
                PushController.onPushMessage(context, "");
            }
        } else {
            PushController.onPushMessage(context, "");
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        DebugLog.verbose(TAG, "onReceivePassThroughMessage is called. " + message.toString());

        String logContent = context.getString(R.string.recv_passthrough_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }

        Message msg = Message.obtain();
        msg.obj = logContent;
        InitSDK.getPushHandler().sendMessage(msg);

        // Pass-through messages always route to MessageGroupActivity, unlike the click path, which
        // inspects the content.
        PushController.onPushMessage(context, "MessageGroupActivity");

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        DebugLog.verbose(TAG, "onReceiveRegisterResult is called. " + message.toString());
        // Repeats the register branch of onCommandResult, but only this callback saves the id to
        // preferences.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String logResult = "";
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                DebugLog.debug(TAG, "regId = " + regId);
                logResult = context.getString(R.string.register_success);
            } else {
                logResult = context.getString(R.string.register_fail);
            }
        } else {
            logResult = message.getReason();
        }

        // This checks the field rather than the current result. After a failed registration, an id
        // kept from an earlier success on this instance is written again. When no id was ever set,
        // nothing is stored.
        if (regId != null) {
            PreferenceUtil.putString(context, "shareperference_id_key", regId);
        }

        Message msg = Message.obtain();
        msg.obj = logResult;
        InitSDK.getPushHandler().sendMessage(msg);
    }
}
