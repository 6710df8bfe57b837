// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): turns the push broadcasts sent to the app into
// the receiver's callbacks. Whoever pushes (MiPushClient for a registration, a test or the server
// replacement for a message) sends one broadcast with these extras:
//   action RECEIVE_MESSAGE + EXTRA_COMMAND (+ EXTRA_ARGUMENTS, EXTRA_RESULT_CODE, EXTRA_REASON): a command result;
//   action RECEIVE_MESSAGE + EXTRA_CONTENT (+ EXTRA_TOPIC, EXTRA_ALIAS, EXTRA_NOTIFIED): a pass-through
//     message, or with EXTRA_NOTIFIED true a click on a shown notification;
//   action MESSAGE_ARRIVED + the message extras: a notification shown.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ARGUMENTS = "arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_REASON = "reason";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_NOTIFIED = "notified";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (intent.hasExtra(EXTRA_COMMAND)) {
                ArrayList<String> args = intent.getStringArrayListExtra(EXTRA_ARGUMENTS);
                MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                        args != null ? args : new ArrayList<String>(),
                        intent.getLongExtra(EXTRA_RESULT_CODE, 0L), intent.getStringExtra(EXTRA_REASON));
                if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                    onReceiveRegisterResult(context, message);
                }
                onCommandResult(context, message);
            } else if (intent.hasExtra(EXTRA_CONTENT)) {
                MiPushMessage message = messageOf(intent);
                if (message.isNotified()) {
                    onNotificationMessageClicked(context, message);
                } else {
                    onReceivePassThroughMessage(context, message);
                }
            }
        } else if (ACTION_MESSAGE_ARRIVED.equals(action) && intent.hasExtra(EXTRA_CONTENT)) {
            onNotificationMessageArrived(context, messageOf(intent));
        }
    }

    private static MiPushMessage messageOf(Intent intent) {
        return new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_TOPIC),
                intent.getStringExtra(EXTRA_ALIAS), intent.getBooleanExtra(EXTRA_NOTIFIED, false));
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
