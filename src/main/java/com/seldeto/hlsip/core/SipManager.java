/*
 * Wraps the native hlsipinterface in one lazily created manager that starts and releases the
 * native stack, registers accounts, places and answers calls, and sends SIP messages. Native
 * callbacks arrive through the SipEventListener methods, which turn each event into an HlsMessage
 * and post it to a Handler on the main looper. Parsed packets reach dispatchPacket: PushMessage
 * instances go to the lasting packet listeners, and all others go to pending request listeners,
 * which are removed after their first match. When sendMessage is given a handler, it registers a
 * request listener and schedules a timeout check before the native send. Both listener maps are
 * guarded by synchronizing on the map itself, and release empties them.
 */
package com.seldeto.hlsip.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.callback.ErrorCallback;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.callback.ResultCallback;
import com.seldeto.hlsip.callback.SessionCallback;
import com.seldeto.hlsip.condition.AndCondition;
import com.seldeto.hlsip.condition.CompositeCondition;
import com.seldeto.hlsip.condition.Condition;
import com.seldeto.hlsip.condition.TypeCondition;
import com.seldeto.hlsip.message.factory.SipMessageFactory;
import com.seldeto.hlsip.util.Logger;
import com.seldeto.hlsip.hlsipinterface;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.message.packet.PacketError;
import com.seldeto.hlsip.message.push.PushMessage;
import com.seldeto.hlsip.model.HlsMessage;
import com.seldeto.hlsip.model.SipAccount;
import com.seldeto.hlsip.model.SipMediaInfo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every outcome a caller sees is posted as an HlsMessage whose code becomes the Message.what, so
 * codes such as 10001 or 20001 are what DispatchHandler switches on.
 */
public class SipManager implements SipEventListener {

    private static SipManager instance;

    private boolean initialized;

    /**
     * 是否已经注册成功
     */
    private String sipStatus = "-1";

    /**
     * 主线程处理回调的Handler
     */
    Handler handler;

    /**
     * SIP sdk 的回调
     */
    ResultCallback sipCallback;

    /**
     * SIP 电话事件的回调
     */
    SessionCallback mediaCallback;

    /**
     * 所有注册SIP事件回调
     */
    CopyOnWriteArrayList<ResultCallback> sipListeners;
    /**
     * 所有注册的电话事件回调
     */
    CopyOnWriteArrayList<SessionCallback> mediaListeners;

    /**
     * 延迟调度线程池
     */
    private final ScheduledExecutorService scheduler;

    /**
     * 请求监听listener
     */
    private final Map<MessageHandler, ConditionalHandler> pendingRequests;

    /**
     * 推送监听listener
     */
    private final Map<MessageHandler, ConditionalHandler> packetListeners;

    /**
     * 消息交互的超时时间, 单位秒
     */
    private int timeoutSeconds = 60;

    /**
     * native sip
     */
    private hlsipinterface nativeSip;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static SipManager getInstance() {
        if (null == instance) {
            instance = new SipManager();
        }
        return instance;
    }

    private SipManager() {
        // Bound to the main looper, so events posted from native callback threads are handled on
        // the main thread.
        handler = new DispatchHandler(this, Looper.getMainLooper());

        sipCallback = new RegistrationDispatcher(this);
        mediaCallback = new CallDispatcher(this);

        // Two daemon threads from SipThreadFactory run the CheckTimeoutTask instances that
        // sendMessage schedules; finalize shuts the pool down.
        scheduler = Executors.newScheduledThreadPool(2,
                new SipThreadFactory("Remove Callbacks"));

        // LinkedHashMap keeps insertion order, so dispatch visits listeners in the order they were
        // added; keying by handler means re-adding a handler replaces its old entry.
        pendingRequests = new LinkedHashMap<MessageHandler, ConditionalHandler>();
        packetListeners = new LinkedHashMap<MessageHandler, ConditionalHandler>();

        nativeSip = new hlsipinterface();
    }

    /**
     * 当前设备是否已经注册过
     *
     * @return true 或者 false
     */
    public boolean isRegistered() {
        // sipStatus starts as "-1", is set from onRegResult for notifyType 103 and is reset by
        // unregisterSip; only the exact string "200" counts as registered.
        return "200".equals(sipStatus);
    }

    /**
     * SIP初始化是否成功
     *
     * @return true 或者 false
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化SDK
     */
    public void initialize() {
        // A repeated call returns without touching the native layer or posting any event.
        if (initialized) {
            return;
        }
        int handle = nativeSip.InitHlsip();
        Log.i("sipEddd0", "InitHlsip@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        // A nonzero native result posts a failed 10001 status with the number in its text and
        // leaves initialized false, so a later call retries.
        if (handle != 0) {
            postEvent(HlsMessage.ofStatus(10001, false,
                    String.format("初始化错误 %d", handle), null));
            return;
        }
        nativeSip.SetLogLevel(5);//设置日志输出级别
        Log.i("sipEddd0", "SetLogLevel@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

        // The flag is set before the success event is posted, so a handler reacting to that event
        // already sees isInitialized return true.
        initialized = true;
        postEvent(HlsMessage.ofStatus(10001, true, null, null));
    }

    /**
     * 抛出一条 HlsMessage, 交给主线程Handler处理
     *
     * @param msg 消息内容 HlsMessage
     */
    private void postEvent(HlsMessage msg) {
        // msg.code becomes Message.what and the HlsMessage rides in obj; what happens next lies in
        // DispatchHandler.
        Message message = handler.obtainMessage(msg.code);
        message.obj = msg;
        message.sendToTarget();
    }

    /**
     * A null packet is logged and dropped; a PushMessage reaches every matching packet listener,
     * and any other packet reaches the matching pending requests, which are then removed.
     */
    final void dispatchPacket(Message2 packet) {
        if (packet == null) {
            Logger.log("Nofity Msg Packet: (NULL)");
            return;
        }
        Logger.log("Nofity Msg Packet: (%s)", packet.encode());
        if (packet instanceof PushMessage) {
            // 系统消息通知:
            dispatchToPacketListeners(packet);
        } else {
            // 业务消息通知
            dispatchBusinessMessage(packet);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // shutdownNow drops queued timeout tasks; this only runs if the manager object is ever
            // collected.
            scheduler.shutdownNow();
        } catch (Throwable t) {
            Logger.log("finalize() threw trhowable %s", t.getMessage());
        } finally {
            super.finalize();
        }
    }

    public void removeSipListener(ResultCallback sipListener) {
        // The lists are created only by the add methods, so removing before any add does nothing.
        if (sipListeners != null && sipListener != null) {
            sipListeners.remove(sipListener);
        }
    }

    public void addSipListener(ResultCallback sipListener) {
        // A copy-on-write list lets listeners be added or removed while another thread iterates
        // it.
        if (null == sipListeners) {
            sipListeners = new CopyOnWriteArrayList<ResultCallback>();
        }
        // A null listener is ignored, although the list has already been created.
        if (null != sipListener) {
            sipListeners.add(sipListener);
        }
    }

    public void removeMediaListener(SessionCallback mediaListener) {
        if (mediaListeners != null && mediaListener != null) {
            mediaListeners.remove(mediaListener);
        }
    }

    public void addMediaListener(SessionCallback mediaListener) {
        if (null == mediaListeners) {
            mediaListeners = new CopyOnWriteArrayList<SessionCallback>();
        }
        if (null != mediaListener) {
            mediaListeners.add(mediaListener);
        }

    }

    /**
     * 断开Sip连接
     */
    public void unregisterSip() {
        // Any status other than "-1" triggers the native call, including a failed registration
        // result; resetting to "-1" makes a second call a no-op.
        if (!"-1".equals(sipStatus)) {
            Log.i("sipEddd0", "UnRegSip@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            nativeSip.UnRegSip();
            sipStatus = "-1";
        }
    }


    /**
     * 挂断呼叫
     *
     * @param handle 呼叫句柄
     */
    public void hangUp(int handle) {
        // The native result is only logged; the caller gets nothing back.
        int result = nativeSip.Handup(handle);
        Log.i("sipEddd0", "Handup@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        Logger.log("hangup call handle: %d", result);
    }

    /**
     * 释放所有资源
     */
    public void release() {
        // Does nothing unless initialize succeeded.
        if (!initialized) {
            return;
        }
        // Cleared before the native call, so even a failed ReleaseHlsip leaves the manager
        // uninitialized and lets initialize run again.
        initialized = false;

        int handle = nativeSip.ReleaseHlsip();
        Log.i("sipEddd0", "ReleaseHlsip@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        // The outcome is posted under code 10002 whether the native call succeeds or fails.
        if (handle != 0) {
            postEvent(HlsMessage.ofStatus(10002, false,
                    String.format("关闭sip错误 %d", handle), null));
        } else {
            postEvent(HlsMessage.ofStatus(10002, true, null, null));
        }
        // Uses the same locks that dispatch uses; pending requests are dropped without calling
        // their error callbacks, while their scheduled timeout tasks stay queued.
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        synchronized (packetListeners) {
            packetListeners.clear();
        }
    }

    /**
     * 设置视频码率
     * @param bitrate 视频编码比特率
     * @param fpsNum 帧率
     */
    public void setBitRate(int bitrate,int fpsNum) {
        // Both values go straight to the native layer; the result is only logged.
        int result = nativeSip.SetBitRate(bitrate, fpsNum);
        Log.i("sipEddd0", "SetBitRate@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        Logger.log("set video rate [%d] [%d] Result[%d] ", bitrate, fpsNum, result);
    }



    /**
     * 添加监听(topElement, namespace)的Listener
     */
    public void addPacketListener(MessageHandler handler, Condition condition) {
        // A null handler is rejected; the condition is passed on unchecked, and push listeners get
        // no error callback.
        if (handler == null) {
            throw new NullPointerException("TopPacketElement listener is null.");
        }
        ConditionalHandler entry = new ConditionalHandler(handler, condition,
                null);
        synchronized (packetListeners) {
            packetListeners.put(handler, entry);
        }
    }

    public boolean removePacketListener(MessageHandler handler) {
        synchronized (packetListeners) {
            // Returns true only if the handler was registered.
            return packetListeners.remove(handler) != null;
        }
    }

    private void dispatchToPacketListeners(Message2 message) {
        // Matches are collected under the lock and called after it is released, so a handler that
        // removes a listener cannot disturb the iteration.
        Collection<MessageHandler> handlers = new LinkedList<MessageHandler>();
        synchronized (packetListeners) {
            for (ConditionalHandler entry : packetListeners.values()) {
                if (entry.matches(message)) {
                    handlers.add(entry.handler);
                }
            }
        }

        Logger.log("系统消息通知上层:{%s}{%s}", message.getType(), message.getValue());
        for (MessageHandler handler : handlers) {
            try {
                // An exception from one handler is printed and the rest still run; packet
                // listeners stay registered after delivery.
                handler.process(message);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        handlers.clear();
    }

    /**
     * 注册账号
     *
     * @param addr    注册地址
     * @param account 注册账号信息
     */
    public void register(String addr, SipAccount account) {
        Log.i("sipEddd0", "SetSipConfig@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        // The account must not be null; both native results are ignored, and the registration
        // outcome arrives later through onRegResult with notifyType 103.
        nativeSip.SetSipConfig(account.account, account.server, account.contact, account.port, account.timeout, account.token);
        Log.i("sipEddd0", "RegSip@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        nativeSip.RegSip(addr);
    }

    /**
     * 发出呼叫
     *
     * @param sipServer 呼叫地址
     * @param type      呼叫类型
     * @return 呼叫句柄
     */
    public int makeCall(String sipServer, int type) {
        // The native handle is returned unchecked; it identifies the call for hangUp, answer and
        // busy.
        int handle = nativeSip.Makecall(sipServer, type);
        Log.i("sipEddd0", "Makecall@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        Logger.log("make call return handle : %d", handle);
        return handle;
    }


    /**
     * 接受呼叫
     *
     * @param handle 呼叫句柄 对方发起呼叫的handle
     * @param type   呼叫类型
     */
    public void answer(int handle, int type) {
        int result = nativeSip.Answer(handle, type);
        Log.i("sipEddd0", "Answer@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        Logger.log("answer call handle=%d and callType=%d", result, type);
    }

    /**
     * 拒绝呼叫(忙)
     * @param handle 呼叫句柄
     */
    public void busy(int handle){
        int result = nativeSip.Busy(handle);
        Log.i("sipEddd0", "Busy@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        Logger.log("i'm busy call handle: %d", result);
    }


    public void addRequestListener(MessageHandler messageHandler,
                                   Condition condition) {
        addRequestListener(messageHandler, null, condition);
    }

    /**
     * errorCallback may be null; a matching PacketError is then removed without notifying anyone.
     */
    public void addRequestListener(MessageHandler messageHandler, ErrorCallback errorCallback,
                                   Condition condition) {
        if (messageHandler == null) {
            throw new NullPointerException("TopPacketElement listener is null.");
        }
        ConditionalHandler entry = new ConditionalHandler(messageHandler, condition, errorCallback);
        synchronized (pendingRequests) {
            pendingRequests.put(messageHandler, entry);
        }
    }

    /**
     * Returns the removed entry, or null if the handler was not registered.
     */
    public ConditionalHandler removeRequestListener(MessageHandler messageHandler) {
        synchronized (pendingRequests) {
            return pendingRequests.remove(messageHandler);
        }
    }

    public void sendMessage(String addr, Envelope envelope) {
        sendMessage(addr, envelope, null, null);
    }

    public void sendMessage(String addr, Envelope envelope, MessageHandler messageHandler,
                            ErrorCallback errorCallback) {

        // With a handler, the default condition is an AndCondition holding one TypeCondition of
        // the envelope's type; without one, nothing is registered and the message is only sent.
        if (messageHandler != null) {
            CompositeCondition and = new AndCondition();
            and.add(TypeCondition.of(envelope.getType()));
            sendMessage(addr, envelope, messageHandler, errorCallback, and);
        } else {
            sendMessage(addr, envelope, null, errorCallback, null);
        }
    }

    public void sendMessage(String addr, Envelope envelope, MessageHandler messageHandler,
                            ErrorCallback errorCallback, Condition condition) {
        Logger.log("上层请求发送业务消息: (%s) (%s)", envelope.getType(), envelope.getValue());
        if (messageHandler == null) {
            // Sent without any listener or timeout.
            nativeSip.SendSipMessage(addr, envelope.encode().toString());
            Log.i("sipEddd0", "SendSipMessage@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        } else {
            // The listener is stored under the SendWrapper, not the caller's handler, so
            // removeRequestListener with the original handler finds nothing; the timeout is
            // scheduled timeoutSeconds (60) ahead, and the listener is added before the native
            // send so a fast reply finds it.
            SendWrapper wrapper = new SendWrapper(this, messageHandler);
            scheduler.schedule(new CheckTimeoutTask(this, wrapper, envelope),
                    timeoutSeconds, TimeUnit.SECONDS);
            addRequestListener(wrapper, errorCallback, condition);
            nativeSip.SendSipMessage(addr, envelope.encode().toString());
        }

    }

    /**
     * 分发业务消息
     *
     * @param message 收到的消息
     */
    private void dispatchBusinessMessage(Message2 message) {
        // Uses the same collect-under-lock, call-outside pattern as push dispatch.
        Collection<MessageHandler> handlers = new LinkedList<MessageHandler>();

        synchronized (pendingRequests) {
            for (ConditionalHandler entry : pendingRequests.values()) {
                if (entry.matches(message)) {
                    handlers.add(entry.handler);
                }
            }
        }
        for (MessageHandler handler : handlers) {
            try {
                // For a PacketError, process is not called; the entry is looked up again to reach
                // its error callback, and nothing happens if the entry was removed in the
                // meantime.
                if (message instanceof PacketError) {
                    Logger.log("业务消息{{异常}}通知上层:{%s}{%s}", message.getType(), message.getValue());
                    PacketError packetError = (PacketError) message;
                    ConditionalHandler conditionalHandler;
                    synchronized (pendingRequests) {
                        conditionalHandler = pendingRequests.get(handler);
                    }
                    if (conditionalHandler != null && conditionalHandler.errorHandler != null) {
                        conditionalHandler.errorHandler.onError(packetError.getCause());
                    }
                } else {
                    Logger.log("业务消息通知上层:\n{%s}\n{%s}\n{%s}\n{%s}",
                            message.getType(), message.getClass().getSimpleName(), message.getValue(), message.encode().toString());
                    handler.process(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every matched handler is removed afterwards, even one that threw, so each request
        // listener fires at most once.
        if (!handlers.isEmpty()) {
            synchronized (pendingRequests) {
                for (MessageHandler handler : handlers) {
                    pendingRequests.remove(handler);
                }
            }
            handlers.clear();
        }
    }

    @Override
    /**
     * 电话事件
     * @param notifyType     事件类型
     * @param callhandle     呼叫句柄
     * @param devid          设备ID
     * @param msg            消息
     */
    public void onCallEvent(int notifyType, int callhandle, String devid, String msg) {
        Logger.log("电话事件[%d]:  (%d)  (%s)  (%s)", notifyType, callhandle, devid, msg);
        // Maps notifyType 1 to 20001, 2 to 20002, 3 to 20003, 5 to 20004, 6 to 20010 and 7 to
        // 20011; any other value, such as 4, is only logged.
        if (1 == notifyType) {
            postEvent(HlsMessage.ofCall(20001, callhandle, devid, msg));
        } else if (2 == notifyType) {
            postEvent(HlsMessage.ofCall(20002, callhandle, devid, msg));
        } else if (3 == notifyType) {
            postEvent(HlsMessage.ofCall(20003, callhandle, devid, msg));
        } else if (5 == notifyType) {
            postEvent(HlsMessage.ofCall(20004, callhandle, devid, msg));
        } else if (6 == notifyType) {
            postEvent(HlsMessage.ofCall(20010, callhandle, devid, msg));
        } else if (7 == notifyType) {
            postEvent(HlsMessage.ofCall(20011, callhandle, devid, msg));
        } else if (5 == notifyType) {
            postEvent(HlsMessage.ofCall(20004, callhandle, devid, msg));
        }
    }

    @Override
    /**
     * 获取到sip消息
     * @param notifyType 事件类型
     * @param addr       通知地址
     * @param status     状态码, 200 表示注册成功
     */
    public void onRegResult(int notifyType, String addr, String status) {
        Logger.log("消息事件[%d]:  (%s)  (%s)", notifyType, addr, status);
        // A 103 event posts 10003 only when the status changes, so two "200" results in a row post
        // once; the success flag is whether the status equals "200".
        if (103 == notifyType) {//注册结果
            if (!sipStatus.equals(status)) {
                sipStatus = status;
                postEvent(HlsMessage.ofStatus(10003, "200".equals(sipStatus), status, addr));
            }
        } else if (102 == notifyType) {// 异常应答消息
            // A 102 event with status "200" is ignored; any other status is parsed by parseStatus
            // and posted as a request.
            if (!"200".equals(status)) {
                postEvent(HlsMessage.ofRequest(SipMessageFactory.parseStatus(addr,status)));
            }
        } else if (101 == notifyType) {// 消息推送
            // The addr argument is what parseRequest turns into the posted request.
            postEvent(HlsMessage.ofRequest(SipMessageFactory.parseRequest(addr)));
        }
    }

    @Override
    public void onMediaEvent(int notifyType, SipMediaInfo mediaInfo) {
        Logger.log("媒体事件[%d]", notifyType);
        // Every media event is posted under code 20005, with the raw notifyType carried inside.
        postEvent(HlsMessage.ofMedia(20005, notifyType, mediaInfo));
    }

}
