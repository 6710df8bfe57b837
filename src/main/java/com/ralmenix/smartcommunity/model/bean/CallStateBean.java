/*
 * Extends ResponseJson with a single call-state string, for example the CalledHangUp value
 * described in the field note.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 根据呼叫手机号码返回当前呼叫的状态
 */
public class CallStateBean extends ResponseJson {
    public String getCallState() {
        return callState;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    /**
     *    CalledHangUp:""=被叫方已挂机",
     */
    private String callState;
}
