/*
 * Coordinates startup, login, config refresh and shutdown for the doorbell service as a
 * process-wide singleton. Server URL and credentials are kept in Prefs, the user record in
 * DatabaseManager, and login runs by starting the WorkflowManager with one shared ReloadCallback.
 * That callback reads and clears the reloading flag, which is set through setReloading(). init()
 * must run before login so the SIP push handler, server URL and SIP stack are set up first.
 */
package com.ralmenix.vdoor.service;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.vdoor.session.SipManager;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.models.User;
import com.seldeto.hlsip.condition.TypeCondition;

public class ServiceController {

    private final static String TAG = "ServiceWorker";

    private static ServiceController instance;
    /**
     * Accessed without locking by this class and by ReloadCallback.
     */
    boolean reloading = false;
    /**
     * One callback instance serves every login started here, so all workflow results go to the
     * same place.
     */
    private WorkflowManager.ProcessCallback listener = new ReloadCallback(this);


    public void registerSipPush(Context context) {
        // Only SIP messages of type ACCESS_CONFIG_UPDATE reach the listener, which re-runs the
        // configuration step.
        SipManager.registerHandler(new SipPushListener(this), TypeCondition.ACCESS_CONFIG_UPDATE);
    }

    public String getServerUrl(Context context) {
        // Returns "" if no URL has been stored yet.
        return Prefs.getString("key_server_url", "");
    }

    /**
     * 释放资源:停止流程并释放SIP
     */
    public void releaseResources(Context context) {
        VdoorLog.debug("开始释放资源", new Object[0]);
        // Stops the workflow first and then releases SIP.
        VdoorTrKit.stopFlow();
        SipManager.release();
    }

    /**
     * 判断是否需要比对配置
     * @param userAccount
     * @param userPassword
     * @param serverUrl
     * @param dedicatedNumber
     */
    public void updateConfigIfChanged(String userAccount, String userPassword, String serverUrl, String dedicatedNumber) {
        String lastUserAccount = Prefs.getString("key_account","");
        String lastServerUrl = Prefs.getString("key_server_url","");
        String lastDedicatedNumber = DatabaseManager.getInstance().getSipConfiguration().getDedicatedNum();

        // A null argument counts as unchanged, and the password is not compared. For example, with
        // stored account "a" and incoming account "a", a null URL and a dedicated number of "100"
        // against a stored "200", the check passes on the dedicated number alone.
        if((userAccount != null && userAccount.equals(lastUserAccount)==false) || (serverUrl != null && serverUrl.equals(lastServerUrl)==false) || (dedicatedNumber != null && dedicatedNumber.equals(lastDedicatedNumber)==false)){
            VdoorLog.debug("参数发生改变 VDoorService需要重新下载配置");
            if (serverUrl != null) {
                Prefs.putString("key_server_url", serverUrl);
                VdoorTrKit.setServerUrl(serverUrl);
            }
            // Credentials are stored only when both are non-null, but the login below runs either
            // way, using whatever user the database already holds.
            if (userAccount != null && userPassword != null) {
                saveCredentials(userAccount, userPassword);
            }
            loginWithListener(userAccount, userPassword, listener);
        }
    }

    public static ServiceController getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ServiceController();
        }
        return instance;
    }

    public void login(String userAccount, String userPassword) {
        loginWithListener(userAccount, userPassword, listener);
    }

    public void init(Application application, String serverUrl) {
        registerSipPush(application);
        VdoorTrKit.setServerUrl(serverUrl);
        SipManager.init();
    }

    public void loginSip() {
        SipManager.login();
    }

    public void saveServerAddress(Context context, String address, int port) {
        // Stored as address, a colon, then the port, e.g. "host" and 5060 give "host:5060", in the
        // same key that getServerUrl() reads.
        Prefs.putString("key_server_url", address + ":" + port);
    }

    public void saveCredentials(String userAccount, String userPassword) {
        Prefs.putString("key_account", userAccount);
        Prefs.putString("key_password", userPassword);
    }

    public void setReloading(boolean reloading) {
        this.reloading = reloading;
    }

    public void endUp(Context context) {
        releaseResources(context);
        Log.i("sipEddd0", "vdoor service cmdEndup@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
    }

    public void connectServer(String serverUrl, int serverPort, String userAccount, String userPassword) {
        // Logs in to SIP directly with the given address and credentials, bypassing the workflow.
        SipManager.loginManually(serverUrl, serverPort, userAccount, userPassword);
    }

    public void loginWithListener(String account, String passwd, WorkflowManager.ProcessCallback callback) {
        // The user record is replaced only when both values are non-empty; the workflow starts
        // even if they are empty.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passwd)) {
            DatabaseManager.getInstance().updateUser(new User(account, passwd));
        }
        WorkflowManager.getInstance().start(callback);
    }

    public void onServerConfigChanged(String oldValue, String newValue, String account, String password) {
    }

    public void onAccountChanged(String oldValue, String newValue) {
    }

    public void onPasswordChanged(String oldValue, String newValue) {
    }

}
