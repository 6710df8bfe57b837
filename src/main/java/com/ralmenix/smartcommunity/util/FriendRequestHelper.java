/*
 * Runs friend operations through an XMPPService: adding, accepting, rejecting and deleting each
 * run in a FriendRequestTask on a background thread. Each operation passes the task a type code,
 * the full JID and sometimes a message. The task calls the service, updates system messages in
 * ChatDao and, for some operations, posts a FriendChangedEvent on EventBus. It then returns a
 * Bundle that onPostExecute turns into a ResultCallback call on the main thread. Add and accept
 * first send guest users to the login screen and reject JIDs already in the chat list, without
 * starting a task.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;

public class FriendRequestHelper {

    /**
     * 前加关注
     */
    private final static String TYPE_ADD = "1";
    /**
     * 接受验证
     */
    private final static String TYPE_ACCEPT = "2";
    /**
     * 拒绝验证
     */
    private final static String TYPE_REJECT = "3";
    /**
     * 删除好友
     */
    private final static String TYPE_DELETE = "4";


    /**
     * Called on the main thread from onPostExecute, or directly by requestAddFriend and
     * acceptFriend when they stop early.
     */
    public interface ResultCallback {
        /**
         * 操作请求回执
         *
         * @param result  是否成功
         * @param message 结果信息
         */
        void onResult(boolean result, String message);
    }




    public static String toJid(String jid) {
        if (jid == null) {
            return "";
        }

        return jid.contains("@") ? jid : String.format("%s@cluster.openfire", jid);
    }


    /**
     * 添加好友(后台)
     *
     * @param jid 对方账号
     */
    public static void requestAddFriend(XMPPService xmppService, String jid, String message, ResultCallback callback) {
        // For guests the login screen is started instead and the callback is not invoked; only a
        // null service reports failure.
        if (LoginSession.isGuestUser()) {
            if (xmppService != null) {
                Intent intent = new Intent(xmppService, LoginActivity_.class);
                // The new-task flag is needed because the activity is started from a Service
                // context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                xmppService.startActivity(intent);
            } else {
                callback.onResult(false, "xmppService is null");
            }
            return;
        }
        // The chat-list check uses the JID exactly as passed, before toJid; a match fails at once
        // without starting a task.
        if (ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(jid)) {
            callback.onResult(false, "已经是自己好友");
            return;
        }
        // The task's third value is empty here, so params[2] reaches addRosterItemWithGroup as "".
        new FriendRequestTask(xmppService, callback).execute(TYPE_ADD, toJid(jid), "");
    }
    /**
     * 拒绝添加好友(后台)
     *
     * @param jid 对方账号
     */
    public static void rejectFriend(XMPPService xmppService, String jid, String message, ResultCallback callback) {
        // Reject has no guest or chat-list check; its message becomes params[2], which the task
        // uses as the key for deleteSystemMessage on success.
        new FriendRequestTask(xmppService, callback).execute(TYPE_REJECT, toJid(jid), message);
    }

    /**
     * 同意添加好友(后台)
     *
     * @param jid 对方账号
     */
    public static void acceptFriend(XMPPService xmppService, String jid, String message, ResultCallback callback) {
        if (LoginSession.isGuestUser()) {
            if (xmppService != null) {
                Intent intent = new Intent(xmppService, LoginActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                xmppService.startActivity(intent);
            } else {
                callback.onResult(false, "xmppService is null");
            }
            return;
        }
        if (ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(jid)) {
            callback.onResult(false, "已经是自己好友");
            return;
        }
        new FriendRequestTask(xmppService, callback).execute(TYPE_ACCEPT, toJid(jid), "");
    }


    /**
     * 打开联系人聊天页面
     *
     * @param context 上下文
     * @param jid     联系人账号
     */
    public static void openChat(Context context, String jid, String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("jid", toJid(jid));
        intent.putExtra("alias", nickName);
        intent.putExtra("sneak", true);
        context.startActivity(intent);
    }


    /**
     * Only two values are passed, and the delete branch reads only params[0] and params[1].
     */
    public static void deleteFriend(XMPPService xmppService, String jid, ResultCallback callback) {
        new FriendRequestTask(xmppService, callback).execute(TYPE_DELETE, toJid(jid));
    }


    /**
     * 提交聊天信息到服务器
     *
     * @param msg        消息
     */
    public static void sendMessage(XMPPService mXMPPService, String msg,String jid) {
        // Nothing happens when the service is null or not connected; otherwise msg is passed to
        // updateRosterAlias as the alias for jid.
        if (isServiceConnected(mXMPPService)) {
            mXMPPService.updateRosterAlias(jid, msg);
        }
    }

    /**
     * 判断<code>XMPPService</code>是否就绪
     *
     * @return 是否就绪
     */
    private static boolean isServiceConnected(XMPPService xmppService) {
        return xmppService != null && xmppService.isConnected2();
    }

    /**
     * Params are the type code, the full JID and an optional third value; Progress is never
     * published, and the Bundle carries a boolean under resultKey and text under messageKey.
     */
    private static class FriendRequestTask extends AsyncTask<String, Integer, Bundle> {
        private final String resultKey = "KEY_RESULT";
        private final String messageKey = "KEY_IFNO";
        private XMPPService service;
        private ResultCallback callback;

        public FriendRequestTask(XMPPService service, ResultCallback callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        protected Bundle doInBackground(String... params) {
            Bundle ret = new Bundle();
            // A null service produces a failure Bundle rather than an exception, so the callback
            // still fires.
            if (service == null) {
                ret.putBoolean(resultKey, false);
                ret.putString(messageKey, "XMPPService is null!");
                return ret;
            }

            // A type that matches no branch returns an empty Bundle, which the callback reads as
            // false with a null message.
            if (params[0].equals(TYPE_ADD)) {
                boolean result = service.addRosterItemWithGroup(params[1], params[2], "联享家", "");
                ret.putBoolean(resultKey, result);
                ret.putString(messageKey, result ? "已经发送添加好友申请!" : "添加好友失败!");
                if (result) {
                    // Marks this JID's system messages for the current user; this needs
                    // LoginSession.currentUser to be set.
                    int update = ChatDao.getInstance(MerchantApp.getInstance()).updateSystemMessageStatusByTag(LoginSession.currentUser.getUserAccount(), params[1]);
                    DebugLog.debug("jdoe", "好友更新状态: " + update);
                }
            } else if (params[0].equals(TYPE_ACCEPT)) {
                boolean result = service.addRosterItemWithGroup(params[1], params[2], "联享家", "");
                ret.putBoolean(resultKey, result);
                ret.putString(messageKey, result ? "添加好友成功!" : "添加好友失败!");

                if (result) {
                    try {
                        // Waits one second on the worker thread before cleanup; an interrupt skips
                        // the rest of the cleanup, but the stored result is still returned.
                        Thread.sleep(1000);
                        int update = ChatDao.getInstance(MerchantApp.getInstance()).deleteSystemMessagesByTag(params[1]);
                        DebugLog.debug("jdoe", "好友更新状态: " + update);

                        // The greeting and the FriendChangedEvent happen only when the JID is in
                        // the chat list and has no last message, i.e. unread is null or has a null
                        // id.
                        if(ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(params[1])) {
                            Unread unread = MessageSupportHelper.getLastMessage(MerchantApp.getInstance(), params[1]);
                            if (unread == null || unread.getId() == null) {
                                DebugLog.debug("jdoe", "是自己好友，开始发回执...");
                                sendMessage(service, "你们已经是好友了，聊一下吧", params[1]);
                                ModelHolders.FriendChangedEvent friendChangedEvent = new ModelHolders.FriendChangedEvent();
                                de.greenrobot.event.EventBus.getDefault().post(friendChangedEvent);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if (params[0].equals(TYPE_REJECT)) {
                boolean result = service.rejectFriend2(params[1]);
                ret.putBoolean(resultKey, result);
                ret.putString(messageKey, result ? "拒绝成功!" : "拒绝失败!");
                if (result) {
                    ChatDao.getInstance(MerchantApp.getInstance()).deleteSystemMessage(params[2]);
                }
            } else if (params[0].equals(TYPE_DELETE)) {
                // On success, this JID's system messages are deleted and a FriendChangedEvent is
                // posted from the background thread.
                boolean result = service.removeRosterItem2(params[1]);
                ret.putBoolean(resultKey, result);
                ret.putString(messageKey, result ? "删除好友成功!" : "删除好友失败!");
                if (result) {
                    int update = ChatDao.getInstance(MerchantApp.getInstance()).deleteSystemMessagesByTag(params[1]);
                    DebugLog.debug("jdoe", "好友更新状态: " + update);
                    ModelHolders.FriendChangedEvent friendChangedEvent = new ModelHolders.FriendChangedEvent();
                    de.greenrobot.event.EventBus.getDefault().post(friendChangedEvent);
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Bundle bundle) {
            super.onPostExecute(bundle);
            // A null callback just drops the result; the Bundle is never null because
            // doInBackground always returns one.
            if (callback != null) {
                callback.onResult(bundle.getBoolean(resultKey), bundle.getString(messageKey));
            }
        }
    }
}
