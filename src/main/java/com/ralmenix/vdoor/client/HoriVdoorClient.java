/*
 * Carries server and account settings from a Builder into VdoorService through an Intent, and
 * offers static entry points for the rest of the SDK. The static setters write user preferences
 * through Prefs, so Prefs.init must already have run. The others forward to CallNotifier, to the
 * session-level SipManager, or straight to the engine-level SipManager singleton. The static
 * listener and loginAdapter fields are shared by every client instance.
 */
package com.ralmenix.vdoor.client;

import android.content.Intent;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.AudioMode;
import com.ralmenix.vdoor.signal.CallControl;
import com.ralmenix.vdoor.listener.LoginListener;
import com.ralmenix.vdoor.listener.RequestSender;
import com.ralmenix.vdoor.service.VdoorService;
import com.ralmenix.vdoor.session.CallNotifier;
import com.ralmenix.vdoor.session.SipManager;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoor.util.Prefs;
import com.seldeto.hlsip.callback.ResultCallback;
import com.seldeto.hlsip.condition.TypeCondition;

public class HoriVdoorClient {
    
    //服务器地址
    private String serverUrl;
    
    //服务器端口
    private int serverPort;
    
    //用户帐号
    private String userAccount;
    
    //用户密码
    private String userPassword;

    /**
     * Shared by all instances and set only through setListener, so getListener returns null until
     * then.
     */
    private static RequestSender listener;

    /**
     * Keeps the adapter last handed to the engine, so the next login call can remove that exact
     * object before adding a new one; it is null before the first login.
     */
    private static LoginResponseAdapter loginAdapter;
    
    private boolean needTr069;

    /**
     * Package-private, so callers outside this package build instances through Builder.build. Each
     * value is copied once here, and later Builder changes do not reach this instance.
     */
    HoriVdoorClient(Builder builder) {
        serverUrl = builder.serverUrl;
        serverPort = builder.serverPort;
        userAccount = builder.userAccount;
        userPassword = builder.userPassword;
        needTr069 = builder.needTr069;
    }



    /**
     * 启动service，与底层通信
     */
    public void startService2() {
        // Each setting travels as an Intent extra under a literal key: serverPort as an int and
        // needTr069 as a boolean. The service has to read them back with matching types and keys.
        Intent intent = new Intent();
        intent.setClass(VdoorManager.getApplication(), VdoorService.class);
        intent.putExtra("serverUrl",serverUrl);
        intent.putExtra("serverPort",serverPort);
        intent.putExtra("userAccount",userAccount);
        intent.putExtra("userPassword",userPassword);
        intent.putExtra("needTr069",needTr069);
        VdoorManager.getApplication().startService(intent);
    }

    public static class Builder{

        protected String serverUrl;
        /**
         * Used when setServerPort is never called.
         */
        protected int serverPort = 6000;
        protected String userAccount;
        protected String userPassword;
        protected boolean needTr069 = true;
        public Builder setServerPort(int serverPort) {
            this.serverPort = serverPort;
            return this;
        }

        public Builder setUserPassword(String userPassword) {
            this.userPassword = userPassword;
            return this;
        }

        public Builder setServerUrl(String url) {
            this.serverUrl = url;
            return this;
        }


        public Builder setUserAccount(String userAccount) {
            this.userAccount = userAccount;
            return this;
        }
        
        public Builder setNeedTr069(boolean needTr069){
            this.needTr069 = needTr069;
            return this;
        }

        /**
         * Nothing is validated, so an unset url, account or password reaches the service as a null
         * extra.
         */
        public HoriVdoorClient build(){
            return new HoriVdoorClient(this);
        }
    }

    /**
     * 设置免打扰时间
     *
     * @param forbidenStartTime 开始时间，是从1970开始的毫秒数
     * @param forbidenStopTime  结束时间，是从1970开始的毫秒数
     */
    public static void setForbidenTime(long forbidenStartTime, long forbidenStopTime) {
        // Both values are raw epoch milliseconds. AppUtils.isCallForbidden reads them back: both 0
        // forbids all day, and otherwise only the hour and minute of each bound count.
        Prefs.putLong(Constants.forbidenStartTimeKey, forbidenStartTime);
        Prefs.putLong(Constants.forbidenStopTimeKey, forbidenStopTime);
    }


    /**
     * 设置小图标和大图标的资源id
     * @param smallIconId 小icon
     * @param largeIconId 大icon
     */
    public static void setIconIds(int smallIconId, int largeIconId) {
        Prefs.putInt(Constants.smallIconIdKey, smallIconId);
        Prefs.putInt(Constants.largeIconIdKey, largeIconId);
    }


    /**
     * 设置音视频对讲的横竖屏状态
     * @param landscape 若为true则全是横屏，若为false则全是竖屏
     */
    public static void setLandscapeScreen(boolean landscape) {
        Prefs.putBoolean(Constants.landscreenKey, landscape);
    }


    /**
     * 设置音频对讲的模式
     * @param audioMode 音频的模式
     */
    public static void setAudioTalkingMode(AudioMode audioMode) {
        // Only the int from getMode is stored, so a null audioMode throws NullPointerException
        // here.
        Prefs.putInt(Constants.audioTalkingModeKey, audioMode.getMode());
    }


    /**
     * 设置视频对讲的模式
     * @param audioMode 音频的模式
     */
    public static void setVideoTalkingMode(AudioMode audioMode) {
        Prefs.putInt(Constants.videoTalkingModeKey, audioMode.getMode());
    }




    /**
     * 设置视频通话界面控制器
     * @param callUi 接口实现
     */
    public static void setCallUi(CallControl callUi) {
        CallNotifier.getInstance().setCallUi(callUi);
    }


    /**
     * 注销sip
     */
    public static void stop() {
        // This only unregisters. The engine and the session listener stay in place, which only
        // SipManager.release tears down.
        SipManager.stop();
    }


    /**
     * 设置RequestSender
     */
    public static void setListener(RequestSender l){
        listener = l;
    }

    /**
     * 获取请求sender
     */
    public static RequestSender getListener(){
        return listener;
    }

    /**
     * 添加sip状态监听
     */
    public static void addSipListener(ResultCallback callback) {
        // Goes straight to the engine singleton, beside the status listener that the session
        // SipManager registers in init.
        com.seldeto.hlsip.core.SipManager.getInstance().addSipListener(callback);
    }
    
    
    /**
     * 移除sip状态监听
     */
    public static void removeSipListener(ResultCallback callback) {
        com.seldeto.hlsip.core.SipManager.getInstance().removeSipListener(callback);
    }


    /**
     * 判断是否在线
     */
    public static boolean isOnline(){
        return com.seldeto.hlsip.core.SipManager.getInstance().isRegistered();
    }

    /**
     * 登录的协议
     * @param listener 监听的回调
     */
    public static void login(LoginListener listener){
        // Each call replaces the adapter of the previous one, so a SONIC reply reaches only the
        // latest listener.
        com.seldeto.hlsip.core.SipManager.getInstance().removeRequestListener(loginAdapter);
        loginAdapter = new LoginResponseAdapter(listener);
        com.seldeto.hlsip.core.SipManager.getInstance().addRequestListener(loginAdapter,
                TypeCondition.SONIC);
    }
}
