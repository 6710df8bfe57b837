/*
 * Drives the engine-level SIP singleton. init attaches a shared status listener, initializes the
 * engine, creates CallService and starts ConfigController, and release undoes those steps. login
 * reads the stored SipConfiguration, gives up quietly when account, password or domain is empty,
 * and unregisters any current registration. It then builds a SipAccount, applies the video bitrate
 * and registers. loginManually does the same with values from the caller. Both register with a
 * device token that is generated once and kept in Prefs.
 */
package com.ralmenix.vdoor.session;

import android.text.TextUtils;

import com.ralmenix.vdoor.call.CallService;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.callback.ResultCallback;
import com.seldeto.hlsip.condition.Condition;
import com.seldeto.hlsip.model.SipAccount;

import java.util.UUID;

/**
 * Sip相关
 */
public class SipManager {

    /**
     * Fetched once when the class loads and shared by every method here.
     */
    private static com.seldeto.hlsip.core.SipManager sipEngine = com.seldeto.hlsip.core.SipManager.getInstance();

    /**
     * A single instance, so release removes the same object that init added.
     */
    private static ResultCallback statusListener = new SipStatusListener();

    public static void init() {

        sipEngine.addSipListener(statusListener);
        sipEngine.initialize();
        // Called only so that the CallService singleton gets created.
        CallService.getInstance();

        ConfigController.start();
    }

    /**
     * sip 是否在线
     */
    public static boolean isOnline() {
        return sipEngine.isRegistered();
    }

    /**
     * sip注销
     */
    public static void stop() {
        if(sipEngine != null){
            sipEngine.unregisterSip();
        }
    }

    /**
     * sip释放
     */
    public static void release() {

        VdoorLog.debug("开始释放sip 底层");
        // Unregisters before releasing the engine.
        stop();
        
        sipEngine.release();

        sipEngine.removeSipListener(statusListener);
        ConfigController.stop();
        
        CallService.getInstance().release();
    }


    /**
     * 设置视频参数
     */
    public static void applyVideoConfig() {
        SipConfiguration sipConfiguration = DatabaseManager.getInstance().getSipConfiguration();
        
        // An empty video size falls back to 2. The rate has no fallback, so an empty or
        // non-numeric value throws NumberFormatException.
        int videoSize = TextUtils.isEmpty(sipConfiguration.getVideoSize()) ? 2 : Integer.parseInt(sipConfiguration.getVideoSize());
        int cifRate = Integer.parseInt(sipConfiguration.getCifRate());
        sipEngine.setBitRate(videoSize,  cifRate);
    }

    /**
     * sip登录
     */
    public static void login() {
        VdoorLog.info("login...");

        SipConfiguration sipConfiguration = DatabaseManager.getInstance().getSipConfiguration();

        // Only these three fields are checked. Proxy port, backup port and rate are parsed later
        // without checks and throw NumberFormatException if they are not numeric.
        if (TextUtils.isEmpty(sipConfiguration.getSipAccount())) {
            VdoorLog.debug("sip 配置信息不完整，不进行sip登录操作...");
            return;
        }
        if (TextUtils.isEmpty(sipConfiguration.getSipPassword())) {
            VdoorLog.debug("sip 配置信息不完整，不进行sip登录操作...");
            return;
        }
        if (TextUtils.isEmpty(sipConfiguration.getSipDomain())) {
            VdoorLog.debug("sip 配置信息不完整，不进行sip登录操作...");
            return;
        }

        // Drops any existing registration so that the new account replaces it.
        stop();

        SipAccount account = new SipAccount();

        account.server = sipConfiguration.getSipDomain();
        account.port = Integer.parseInt(sipConfiguration.getSipProxyPort());
        // The timeout value comes from the backup-port field of the configuration.
        account.timeout = Integer.parseInt(sipConfiguration.getSipBackUpPort());

        account.contact = sipConfiguration.getSipProxy();
        account.account = sipConfiguration.getSipAccount();
        account.token = sipConfiguration.getSipPassword();
        // A random UUID is created only when no token is stored or the stored one is empty. Every
        // later login then registers with that same token.
        if (Prefs.getString(Constants.spsTokenKey, "").isEmpty()) {
            String uniqueID = UUID.randomUUID().toString();
            Prefs.putString(Constants.spsTokenKey, uniqueID);
        }
        
        int videoSize = TextUtils.isEmpty(sipConfiguration.getVideoSize()) ? 2 : Integer.parseInt(sipConfiguration.getVideoSize());
        int cifRate = Integer.parseInt(sipConfiguration.getCifRate());
        // The bitrate is set before register, using the same fallback as applyVideoConfig.
        sipEngine.setBitRate(videoSize,  cifRate);
        sipEngine.register(Prefs.getString(Constants.spsTokenKey, ""), account);
    }

    /**
     * 设置 sip 状态监听
     */
    public static void setStatusListener(ResultCallback listener) {
        // Adds a listener rather than replacing one, so repeated calls pile up. release removes
        // only statusListener.
        sipEngine.addSipListener(listener);
    }

    /**
     * 手动配置登录
     */
    public static void loginManually(String domain, int port, String sipNumber, String password) {
        stop();

        SipAccount account = new SipAccount();
        account.server = domain;
        account.port = port;
        // Here the timeout takes the port value, whereas login takes it from the backup-port
        // field.
        account.timeout = port;
        account.contact = domain;
        account.account = sipNumber;
        account.token = password;

        if (Prefs.getString(Constants.spsTokenKey, "").isEmpty()) {
            String uniqueID = UUID.randomUUID().toString();
            Prefs.putString(Constants.spsTokenKey, uniqueID);
        }
        sipEngine.register(Prefs.getString(Constants.spsTokenKey, ""), account);
    }

    /**
     * 注册推送消息的监听
     */
    public static void registerHandler(MessageHandler messageHandler, Condition condition) {
        // This only registers a packet listener for the condition.
        sipEngine.addPacketListener(messageHandler, condition);
    }
}
