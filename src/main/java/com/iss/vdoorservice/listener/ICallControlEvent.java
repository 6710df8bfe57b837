/*
 * Callback for SIP call events, passing an event code, call number, name and info.
 */
package com.iss.vdoorservice.listener;

public interface ICallControlEvent {
    public void onSipCallEvent(int event, String callNum, String callName, String callInfo);
}
