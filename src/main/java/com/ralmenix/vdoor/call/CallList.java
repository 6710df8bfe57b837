/*
 * Process-wide registry of live calls keyed by SIP handle and kept in insertion order. CallService
 * adds calls when they are dialed or arrive and changes their state through updateState. A call is
 * removed when it reaches TERMINATE, and a missed-call broadcast goes out first for incoming calls
 * that were never answered.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.session.Broadcaster;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.ralmenix.vdoor.util.VdoorLog.debug;
import static com.ralmenix.vdoor.util.VdoorLog.info;

/**
 * 通话列表.
 */
public class CallList {
    private static CallList instance;

    private CallList() {
    }

    public static CallList getInstance() {
        if (instance == null) {
            instance = new CallList();
        }

        return instance;
    }


    /**
     * Insertion order lets the fallback in getActiveCall return the oldest call still present.
     */
    private LinkedHashMap<Integer, CallInfo> calls = new LinkedHashMap<>();

    public CallInfo getCall(int handle) {
        return calls.get(handle);
    }


    /**
     * Returns the first call in TALKING state, otherwise the earliest one added, and null only
     * when the list is empty.
     */
    public CallInfo getActiveCall() {
        if (calls.size() == 0) {
            return null;
        }
        for (Map.Entry entry : calls.entrySet()) {
            CallInfo call = (CallInfo) entry.getValue();
            if (call.getState() == CallInfo.CallState.TALKING) {
                return call;
            }
        }
        return calls.entrySet().iterator().next().getValue();
    }


    public void dump() {
        info("call list size is " + calls.size());

        for (Map.Entry entry : calls.entrySet()) {
            CallInfo call = (CallInfo) entry.getValue();
            info(call.toString());
        }
    }

    /**
     * A call whose handle is already present is ignored, so the first CallInfo object stays.
     */
    public void add(CallInfo call) {
        if (!calls.containsKey(call.getHandle())) {
            calls.put(call.getHandle(), call);
        }
    }

    public void clear() {
        debug("clear callList datas");
        calls.clear();
    }

    public void remove(int handle) {
        if (calls.containsKey(handle)) {
            calls.remove(handle);
        }
    }

    public void updateState(int handle, CallInfo.CallState state) {
        // Unknown handles are ignored, so a second terminate for the same handle has no effect.
        if (!calls.containsKey(handle)) {
            return;
        }
        getCall(handle).setState(state);
        // A call still marked callMissed is broadcast as missed before removal. Incoming calls get
        // that mark, and answer or reject replaces it with callReceived.
        if (state == CallInfo.CallState.TERMINATE) {
            if ("callMissed".equals(getCall(handle).getCallLogMark())) {
                Broadcaster.getInstance().sendMissedCallNotice(VdoorManager.getApplication(), "callName",
                        getCall(handle).getCallNum());
            }
            remove(handle);
        }
    }

    /**
     * True when the handle is the call getActiveCall picks. Example: handle 5 INCOMING added
     * before handle 7 TALKING, so only 7 is current.
     */
    public boolean isCurrent(int handle) {
        return getActiveCall() != null && getActiveCall().getHandle() == handle;
    }

}
