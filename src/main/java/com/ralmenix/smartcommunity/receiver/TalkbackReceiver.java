/*
 * Bridges the intercom app's IM broadcasts and the XMPP service. A call-end broadcast becomes a
 * call-record message sent through XMPPService. A data query is answered with a result broadcast
 * carrying the contact's nickname and avatar URL, taken from the local contact table or, when
 * absent there, requested from the server through continuations. Broadcasts whose package extra is
 * not this app's package are ignored. The static xmppService is shared by all instances, and both
 * actions return early while it is unset; bindXmppService binds the service with the shared static
 * connection.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * IM对讲服务广播接收器
 */

public class TalkbackReceiver extends BroadcastReceiver {

    public static final String TAG = "TalkbackReceiver";


    public static final String ACTION_IM_CALL_END = "com.ralmenix.talkback.action.IM_CALL_END";
    public static final String ACTION_IM_DATA_RESULT = "com.ralmenix.talkback.action.IM_DATA_RESULT";
    public static final String ACTION_IM_DATA_QUERY = "com.ralmenix.talkback.action.IM_DATA_QUERY";


    /**
     * Static, so it outlives any single receiver instance; while it is null, both actions return
     * early.
     */
    static XMPPService xmppService;
    private static ServiceConnection connection = new TalkbackServiceConnection();

    public TalkbackReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("package");
        //打印日志
        DebugLog.info(TAG, "packageName:"+packageName);
        // 过滤其他应用的广播
        if (!context.getPackageName().equals(packageName)) {
            return;
        }
        String action = intent.getAction();
        if (action.equals(ACTION_IM_CALL_END)) {
            DebugLog.info(TAG, "IM通话结束");
            String num = intent.getStringExtra("number");
            DebugLog.debug(TAG, "number:"+num);
            // 验证number合法性
            if (TextUtils.isEmpty(num)) {
                return;
            }
            // When extras are missing the defaults are a video call, the current time, not
            // connected (base 0) and direction 1.
            int type = intent.getIntExtra("type", 1); // 通话类型(1:视频 2:音频)
            long date = intent.getLongExtra("date", System.currentTimeMillis()); // 呼叫结束时对讲方APP的时间
            long base = intent.getLongExtra("base", 0l); // 设备接通时刻的SystemClock.elapsedRealTime()时间; 未接通为0
            int direction = intent.getIntExtra("direction", 1); // 通话方向
            DebugLog.debug(TAG, "type:"+type);
            DebugLog.debug(TAG, "date:"+date);
            DebugLog.debug(TAG, "base:"+base);
            DebugLog.debug(TAG, "direction:"+direction);
            // 验证xmppService可用性
            if (xmppService == null || !xmppService.isConnected2()) {
                return;
            }
            String jid = num + "@" + LoginSession.openfireHost;
            //打印日志
            DebugLog.debug(TAG, "jid:"+jid);
            // base is an elapsedRealtime timestamp, so the duration uses the same clock. For
            // example, base 1,000,000 ms and now 1,125,000 ms give 125 seconds; base 0 means the
            // call was never connected and gives 0.
            int talkTime = (int) ((base > 0) ? (SystemClock.elapsedRealtime() - base) / 1000 : 0);
            // 组成通话记录描述文案
            String prefix = (type == 1) ? "视频" : ((type == 2) ? "音频" : "");
            String content;
            // For example, 125 seconds of video gives 视频通话时长02:05, and an unanswered audio call
            // gives 音频未接通. An unknown type leaves the prefix empty.
            if (base == 0) {
                content = prefix + "未接通";
            } else {
                String min = String.valueOf(talkTime / 60);
                String sec = String.valueOf(talkTime % 60);
                content = prefix + "通话时长" + padTwoDigits(min) + ":" + padTwoDigits(sec);
            }
            // viewState is 0 only for an unconnected call with direction 0; every other
            // combination gives 1.
            int viewState = (direction == 0 && base == 0) ? 0 : 1;
            // 写入通话记录消息
            xmppService.sendTalkbackMessage((type == 1) ? 5 : 4, direction, viewState, jid, content);
        } else if (action.equals(ACTION_IM_DATA_QUERY)) {
            DebugLog.info(TAG, "查询IM资料");
            String num = intent.getStringExtra("number");
            if (xmppService == null) {
                return;
            }
            // This jid uses the XMPP connection's service name, whereas the call-end branch uses
            // LoginSession.openfireHost. The local lookup matches any jid that begins with the
            // number followed by @.
            String jid = num +"@"+xmppService.getXmppClient().getConnection().getServiceName();
            // 从本地联系人表查询
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(ContactProvider.CONTENT_URI, null, "jid like ? ", new String[]{num + "@%"}, null);
            //判断cursor游标
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                String nickName = cursor.getString(cursor.getColumnIndex("alias"));
                String logoUrl = AvatarCache.getAvatarUrl(jid);

                // 发回IM资料
                Intent intentInfo = new Intent(ACTION_IM_DATA_RESULT);
                intentInfo.putExtra("number", num);
                intentInfo.putExtra("nickName", nickName);
                intentInfo.putExtra("logoUrl", logoUrl);
                intentInfo.putExtra("package", context.getPackageName());
                context.sendBroadcast(intentInfo);
            } else {
                // 从服务端查询用户信息
                MerchantApp.getInstance().getUums().viewUserInfo(num)
                        .onSuccess(new TalkbackUserInfoContinuation(this,jid,num,context),
                                Task.UI_THREAD_EXECUTOR)
                        .continueWith(new TalkbackFaultContinuation(this,jid,num,context));
            }
            cursor.close();
        }
    }

    /**
     * BIND_AUTO_CREATE creates XMPPService if it is not running; the bound service is delivered to
     * the shared static connection.
     */
    public static void bindXmppService(Context context) {
        context.bindService(new Intent(context, XMPPService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 本地补零策略
     */
    private String padTwoDigits(String timeStr) {
        // Only single-digit strings are padded: 5 becomes 05, 12 stays 12, and a three-digit
        // minute count such as 125 is left as it is.
        if (timeStr.length() == 1) {
            return "0" + timeStr;
        } else {
            return timeStr;
        }
    }


}
