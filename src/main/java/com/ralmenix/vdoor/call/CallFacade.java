/*
 * Public entry point for call control. Each method forwards to a dynamic proxy over the
 * CallService singleton, so every request passes through LoggingInvocationHandler, which logs the
 * method name and then invokes the service. The overloads without a listener supply a default one
 * that shows the outcome as a toast.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.signal.CallSignalListener;
import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.listener.StatusListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class CallFacade {

    private static CallFacade instance;

    private LoggingInvocationHandler handler;
    private CallSignalListener controlProxy;

    /**
     * Builds the facade on the first call and returns the same object afterwards.
     */
    public static CallFacade getInstance() {
        if (instance == null) {
            instance = new CallFacade();
        }
        return instance;
    }

    /**
     * The service singleton is fetched once here, so after CallService.release() the proxy still
     * targets the instance that existed when the facade was built.
     */
    private CallFacade() {
        handler = new LoggingInvocationHandler(CallService.getInstance());
        controlProxy = createProxy(handler);
    }

    public void answerVideo(int handle) {
        controlProxy.answerVideo(handle);
    }

    public void answerAudio(int handle) {
        controlProxy.answerAudio(handle);
    }

    public void hangUp(int handle) {
        controlProxy.hangUp(handle);
    }

    public void rejectCall(int handle) {
        controlProxy.rejectCall(handle);
    }

    /**
     * The default StatusLogCallback toasts the plain text of the status code the service delivers.
     */
    public void makeCall(String callNo, String userName, int callType) {
        makeCall(callNo, userName, callType, new StatusLogCallback(this));
    }

    public void makeCall(String callNo, String userName, int callType, StatusListener listener) {
        controlProxy.makeCall(callNo, userName, callType, listener);
    }

    /**
     * The default ReasonLogCallback toasts the masked text instead of the plain text.
     */
    public void monitor(String callNo, String userName) {
        monitor(callNo, userName, new ReasonLogCallback(this));
    }

    public void monitor(String callNo, String userName, StatusListener listener) {
        controlProxy.monitor(callNo, userName, listener);
    }

    /**
     * The default OpenDoorLogCallback toasts the message of the unlock result.
     */
    public void openDoor(String callNo, String lockNumber, String scene, String kind) {
        openDoor(callNo, lockNumber, scene, kind, new OpenDoorLogCallback(this));
    }

    public void openDoor(String callNo, String lockNumber, String scene, String kind, ResultListener listener) {
        controlProxy.openDoor(callNo, lockNumber, scene, kind, listener);
    }

    /**
     * The proxy implements only the interfaces CallService declares directly, so the cast holds
     * because CallService lists CallSignalListener itself; calls then reach the service by
     * reflection.
     */
    private CallSignalListener createProxy(InvocationHandler handler) {
        return (CallSignalListener) Proxy.newProxyInstance(
                CallService.class.getClassLoader(), CallService.class.getInterfaces(), handler);
    }

}
