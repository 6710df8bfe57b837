/*
 * Central call controller. It carries out dial, monitor, answer, reject, hang-up and door-unlock
 * requests through the SIP manager. It also handles the session callbacks that report incoming
 * calls, media, acceptance, refusal and timeouts. Each call is tracked in CallList by handle, and
 * one shared CallTimer limits how long a dial or monitor waits; the terminal callbacks and hangUp
 * and rejectCall cancel it. Outcomes reach the caller through the StatusListener stored by the
 * latest makeCall or monitor, or through a ResultListener per unlock.
 */
package com.ralmenix.vdoor.call;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.signal.CallErrorListener;
import com.ralmenix.vdoor.signal.CallSignalListener;
import com.ralmenix.vdoor.session.Broadcaster;
import com.ralmenix.vdoor.session.CallNotifier;
import com.ralmenix.vdoor.session.PhoneCallMonitor;
import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.listener.StatusListener;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.CallTimer;
import com.ralmenix.vdoor.util.Toaster;
import com.seldeto.hlsip.callback.SessionCallback;
import com.seldeto.hlsip.core.SipManager;
import com.seldeto.hlsip.model.SipMediaInfo;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.packet.UnlockMessage;

import java.util.UUID;

import static com.ralmenix.vdoor.util.Toaster.showLong;
import static com.ralmenix.vdoor.util.Toaster.showShort;
import static com.ralmenix.vdoor.util.VdoorLog.debug;
import static com.ralmenix.vdoor.util.VdoorLog.info;

public class CallService implements CallSignalListener, SessionCallback, CallErrorListener {
    private static CallService instance;

    /**
     * Field initializers run before this body, so sipClient is already set when this object
     * registers for session callbacks.
     */
    private CallService() {
        sipClient.addMediaListener(this);
        timer = CallTimer.getInstance();

    }

    /**
     * These match the what values CallHandler switches on; the timeout callbacks pass the same
     * numbers as literals.
     */
    private static final int MSG_HANGUP = 0;
    private static final int MSG_HANGUP_AND_STOP = 1;

    /**
     * Bound to the main looper, so timer expiries and refusal tasks run on the UI thread in
     * posting order.
     */
    Handler handler = new CallHandler(this, Looper.getMainLooper());

    /**
     * Media from the latest onPayload; onTextDetail consumes it and then clears it.
     */
    private SipMediaInfo mediaInfo;

    /**
     * Single slot for the status listener of the most recent makeCall or monitor, so a new dial
     * replaces one that has not yet been notified.
     */
    private StatusListener openDoorListener;

    private CallList callList = CallList.getInstance();
    /**
     * Supplies isInCall, which onTextCode uses to turn away SIP voice and video calls during a
     * phone call.
     */
    private PhoneCallMonitor telephoneMonitor = new PhoneCallMonitor(VdoorManager.getApplication(), this);

    private SipManager sipClient = SipManager.getInstance();
    private CallTimer timer;

    /**
     * Declines an incoming call with a busy response; onTextCode calls this before the call is
     * ever added to CallList.
     */
    private void rejectSipCall(int handle) {
        sipClient.busy(handle);
    }

    /**
     * Empties the list, unregisters from the SIP manager and drops the singleton, so the next
     * getInstance builds a fresh service.
     */
    public void release() {
        callList.clear();
        sipClient.removeMediaListener(this);
        instance = null;
    }

    public static CallService getInstance() {
        if (instance == null) {
            instance = new CallService();
        }
        return instance;
    }

    /**
     * Only the current call gets the toast, termination and UI close; the timer is cancelled in
     * every case.
     */
    @Override
    public void onTimeout(int handle) {
        debug("onCallClose() handle = " + handle);
        if (callList.isCurrent(handle)) {
            showShort("通话已结束");
            callList.updateState(handle, CallInfo.CallState.TERMINATE);
            CallNotifier.getInstance().finishCall();
        }
        timer.cancel();
    }

    @Override
    public void onClose(int handle) {
        // 呼叫过程中远端断开
        debug("onCallCancel() handle = " + handle);
    }

    @Override
    public void onFailureText(int handle, String result) {
        // 与服务器建立连接后，被叫设备振铃时的回调
        debug("onCallRinging() handle = " + handle + " result = " + result);
    }

    @Override
    public void onFailure(int handle) {
        // 呼叫成功后，在一段合理时间内对方没有应答导致呼叫失败
        debug("onCallTimeout() handle = " + handle);
        // The stored listener receives 408 before the call is removed and the screen closed.
        notifyListener(CallMessages.CODE_TIMEOUT);
        callList.updateState(handle, CallInfo.CallState.TERMINATE);
        CallNotifier.getInstance().finishCall();
        timer.cancel();
    }

    /**
     * Any active call, talking or not, is hung up; the handle and number passed in are not used.
     */
    @Override
    public void onPhoneStateChanged(int handle, String callNum) {
        if (callList.getActiveCall() != null) {
            showShort("有电话打入，当前通话已关闭");
            hangUp(callList.getActiveCall().getHandle());
            CallNotifier.getInstance().finishCall();
        }

    }

    /**
     * Queues a message for CallHandler, with what as the action and arg as the handle, so timer
     * callbacks hang up on the main looper.
     */
    void postMessage(int what, int arg) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    @Override
    // 监听回调方法与被叫相关.
    public void onTextCode(int handle, String callNum, int callType) {
        // Voice and video calls (types 1 and 3) are refused while a phone call is in progress or
        // calls are forbidden; monitor requests (type 2) are not stopped by these checks.
        debug("onNewCall() handle = " + handle +
                " callNum = " + callNum + " callType = " + callType);

        // callType：3 视频，1 语音，2 监控
        if (telephoneMonitor.isInCall()
                && (callType == 3 || callType == 1)) {
            info("Telephone call is handling, so reject this call.");
            rejectSipCall(handle);
            return;
        }

        if (AppUtils.isCallForbidden() && (callType == 3 || callType == 1)) {
            info("Sip call is forbiden now, so reject this call");
            rejectSipCall(handle);
            return;
        }

        // With a call already active, an active monitor gives way to a new voice or video call. A
        // number under 20 characters also gives way to a caller whose number has 20 or more. Any
        // other new call is refused as busy. Example: active number of 11 characters and new
        // number of 24, so the active call is hung up and the new one is admitted.
        if (callList.getActiveCall() != null) {
            if (callList.getActiveCall().getCallType() == 2 && callType != 2) {
                showShort("您有新的来电，监控已结束");
                hangUp(callList.getActiveCall().getHandle());
                CallNotifier.getInstance().finishCall();
            } else {
                if (callList.getActiveCall().getCallNum().length() < 20
                        && callNum.length() >= 20) {
                    showShort("对讲来电，通话已结束");
                    hangUp(callList.getActiveCall().getHandle());
                    CallNotifier.getInstance().finishCall();
                } else {// 挂断新来的
                    rejectSipCall(handle);
                    return;
                }
            }
        }
        // Incoming calls start as INCOMING and marked callMissed until answerAudio, answerVideo or
        // rejectCall changes the mark.
        CallInfo call = new CallInfo();
        call.setHandle(handle);
        call.setCallNum(callNum);
        call.setCallType(callType);
        call.setState(CallInfo.CallState.INCOMING);
        call.setIncoming(true);
        call.setCallLogMark("callMissed");

        // Only type 1 goes to showCallIncoming; types 2 and 3 are passed to notifyCallEnded.
        if (1 == call.getCallType()) {
            CallNotifier.getInstance().showCallIncoming(call);
        } else {
            CallNotifier.getInstance().notifyCallEnded(call);
        }
        // The call is added after the UI is notified; a handle already in the list keeps its
        // earlier CallInfo.
        callList.add(call);
    }

    @Override
    public void onTextDetail(int handle, String result, String operateId) {
        debug("onCallAccepted() handle = " + handle + " result = " + result + " operateId = " + operateId);

        // Without media from onPayload the acceptance is dropped and the timer keeps running.
        if (mediaInfo == null) {
            info("sip media info is null");
            return;
        }

        // Only the current call is shown; an acceptance for any other handle hangs that handle up
        // and empties the whole list.
        if (callList.isCurrent(handle)) {
            CallInfo call = callList.getCall(handle);
            call.setState(CallInfo.CallState.TALKING);
            call.setCallId(operateId);
            if (call.getCallType() == 2) {
                CallNotifier.getInstance().showMonitoring(call, mediaInfo);
            } else if (call.getCallType() == 1) {
                CallNotifier.getInstance().showAudioTalking(call, mediaInfo);

            } else if (call.getCallType() == 3) {
                // A video call whose remote video direction is inactive falls back to the audio
                // screen.
                if (mediaInfo != null && mediaInfo.videoDir.equals("inactive")) {
                    showLong("对方未打开摄像头或设备不支持视频，转入语音通话");
                    CallNotifier.getInstance().showAudioTalking(call, mediaInfo);
                } else {
                    CallNotifier.getInstance().showVideoTalking(call, mediaInfo);
                }
            }
        } else {
            info("onCallAccepted handle error");
            callList.dump();
            Toaster.showShort("通话失败，请重新尝试");
            hangUp(handle);
            callList.clear();
        }
        // Cleared so the next acceptance needs fresh media from onPayload.
        mediaInfo = null;
        timer.cancel();
    }

    /**
     * Stores the media for the next onTextDetail; a second onPayload before acceptance overwrites
     * it.
     */
    @Override
    public void onPayload(int handle, SipMediaInfo media) {
        debug("onOpenMedia() handle = " + handle);
        debug(media.toString());
        mediaInfo = media;
    }

    @Override
    public void onState(int handle) {
        debug("onCloseMedia() handle = " + handle);
    }

    @Override
    public void onText(int handle, String resultCode) {
        debug("onCallRefused() handle = " + handle + " resultCode = " + resultCode);
        // The refusal code is posted only for known handles and runs after the call has already
        // been removed below, since notifyListener does not read the list.
        if (callList.getCall(handle) != null) {
            handler.post(new PostRefusedTask(this, resultCode));
        }
        callList.updateState(handle, CallInfo.CallState.TERMINATE);
        CallNotifier.getInstance().finishCall();
        timer.cancel();
    }

    /**
     * Setting type 1 makes onTextDetail show the audio screen, and callReceived stops termination
     * from sending a missed-call broadcast.
     */
    @Override
    public void answerAudio(int handle) {
        debug("answerAudio()");
        if (sipClient != null && callList.getCall(handle) != null) {
            callList.getCall(handle).setCallType(1);
            callList.getCall(handle).setCallLogMark("callReceived");
            sipClient.answer(handle, 1);
        } else {
            info("answer audio error");
        }
    }


    /**
     * Type 3 leads onTextDetail to the video screen, or to audio when the remote video is
     * inactive.
     */
    @Override
    public void answerVideo(int handle) {
        debug("answerVideo()");
        if (sipClient != null && callList.getCall(handle) != null) {
            callList.getCall(handle).setCallType(3);
            callList.getCall(handle).setCallLogMark("callReceived");
            sipClient.answer(handle, 3);
        } else {
            info("answer video error");
        }
    }

    /**
     * Ends the SIP leg, removes the call and stops the shared timer, whichever call the timer was
     * started for.
     */
    @Override
    public void hangUp(int handle) {
        debug("hang up handle=" + handle);
        if (sipClient != null) {
            sipClient.hangUp(handle);
            callList.updateState(handle, CallInfo.CallState.TERMINATE);
            timer.cancel();
        }
    }

    /**
     * The mark is set before updateState so a rejected incoming call counts as received, not
     * missed; the remote side gets a busy response.
     */
    @Override
    public void rejectCall(int handle) {
        debug("reject handle=" + handle);
        if (callList.getCall(handle) != null) {
            callList.getCall(handle).setCallLogMark("callReceived");
        }
        if (sipClient != null) {
            sipClient.busy(handle);
            callList.updateState(handle, CallInfo.CallState.TERMINATE);
            timer.cancel();
        }
    }

    @Override
    public void makeCall(String callNo, String callName, int callType, StatusListener listener) {
        debug("make call: number=" + callNo + " callType = " + callType);
        // The listener is stored even when registration fails, so the network-error code below
        // still reaches it.
        openDoorListener = listener;
        if (sipClient != null && sipClient.isRegistered()) {
            int handle = sipClient.makeCall(callNo, callType);
            CallInfo call = new CallInfo();
            call.setHandle(handle);
            // Outgoing calls are recorded as TALKING from the start, so isCurrent and
            // getActiveCall treat them as current before onTextDetail.
            call.setState(CallInfo.CallState.TALKING);
            call.setCallName(callName);
            call.setCallNum(callNo);
            call.setCallType(callType);
            call.setIncoming(false);
            call.setCallLogMark("callDialed");
            callList.add(call);
            // Starts the shared timer with 60 and AnswerTimeoutCallback; on expiry no-answer is
            // reported and the call hung up, unless acceptance, refusal or failure cancels it
            // first.
            timer.start(60, new AnswerTimeoutCallback(this, handle));

            CallNotifier.getInstance().launchCallActivity(handle, callNo, callName);
        } else {
            notifyListener(CallMessages.CODE_NETWORK_ERROR);
        }
    }

    @Override
    public void monitor(String callNo, String callName, StatusListener listener) {
        debug("monitor: number=" + callNo);
        openDoorListener = listener;
        if (sipClient != null && sipClient.isRegistered()) {
            // Monitor sessions always dial with type 2 and set no state or log mark here.
            int handle = sipClient.makeCall(callNo, 2);
            CallInfo call = new CallInfo();
            call.setHandle(handle);
            call.setCallName(callName);
            call.setCallNum(callNo);

            call.setCallType(2);
            call.setIncoming(false);
            callList.add(call);
            // Expiry only hangs up through message 0, with no no-answer report and no UI finish.
            timer.start(60, new MonitorTimeoutCallback(this, handle));
        } else {
            notifyListener(CallMessages.CODE_NETWORK_ERROR);
        }

    }

    /**
     * Delivers at most once per stored listener: it is cleared after use, so later codes are
     * dropped until the next makeCall or monitor.
     */
    void notifyListener(String message) {
        if (openDoorListener != null) {
            openDoorListener.deliver(new MaskedValue(message));
            openDoorListener = null;
        }
    }

    /**
     * With a listener the raw result goes to it. Without one the result is parsed and broadcast,
     * and a non-numeric result is only printed. Codes sent here: 0 for a successful reply, 1 for
     * another reply or a plain exception, 2 when not registered, 3 for a CodedError.
     */
    void notifyResult(ResultListener listener, String result) {
        if (listener != null) {
            listener.deliver(new CallResultInfo(result));
        } else {
            try {
                int code = Integer.parseInt(result);
                Broadcaster.getInstance().sendOpenLockResult(VdoorManager.getApplication(), code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void openDoor(String callNo, String lockNumber, String scene, String kind,
                         ResultListener listener) {
        debug("open door number: " + callNo);
        if (sipClient != null && sipClient.isRegistered()) {
            UnlockMessage message = new UnlockMessage(Header.Kind.REQ);
            message.setLockNumber(lockNumber);
            message.setScene(scene);
            message.setClientType(kind);
            // When the active call is with the same number, the unlock reuses the operateId stored
            // by onTextDetail; otherwise a random UUID identifies the request.
            if (callList.getActiveCall() != null && callList.getActiveCall().getCallNum().equals(callNo)) {
                message.setOperateId(callList.getActiveCall().getCallId());
            } else {
                message.setOperateId(UUID.randomUUID().toString());
            }

            // Both handlers carry the listener, so either outcome ends in notifyResult.
            sipClient.sendMessage(callNo, message, new OpenDoorSuccessHandler(this, listener), new OpenDoorFailureHandler(this, listener));
        } else {
            // 2--本地离线（SIP不在线）
            info("本地离线（sip不在线）");
            notifyResult(listener, "2");
        }
    }

}
