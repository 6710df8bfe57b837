/*
 * Turns broadcasts from the host app into doorbell service commands. register() builds the
 * accepted action strings by putting the host app id into each template and registers one shared
 * instance. onReceive() strips that id back off and routes each command to a private handler. The
 * handlers pass work to ServiceController, CallFacade, Broadcaster and Prefs. unregister() must
 * only be called after register(), since it relies on the stored instance.
 */
package com.ralmenix.vdoor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.service.ServiceController;
import com.ralmenix.vdoor.session.Broadcaster;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.VdoorLog;

public class VdoorControllerReceiver extends BroadcastReceiver {
    private static final String TAG = "VdoorControllerReceiver";
    /**
     * Set by register() and used by unregister(); registering again replaces it with a new
     * receiver.
     */
    private static VdoorControllerReceiver instance = null;

    /**
     * Each template's %s is filled with the host app id, so "com.host" gives
     * "com.host.action.vdoor.startup", and two host apps on one device get different actions.
     */
    private static final String action_startup = "%s.action.vdoor.startup";
    private static final String action_endup = "%s.action.vdoor.endup";
    private static final String action_makeCall = "%s.action.vdoor.startcall";
    private static final String action_openLock = "%s.action.vdoor.openlock.req";
    private static final String action_forbiddenCall = "%s.action.vdoor.call.forbiden.req";

    private static final String action_reload_config = "%s.action.vdoor.reloadConfigReq";

    public static void register(Context context) {
        VdoorLog.debug("VdoorControllerReceiver register ... ");
        final String hostAppId = AppUtils.getHostAppId(context);
        instance = new VdoorControllerReceiver();
        // The filter holds exactly the six formatted actions; onReceive() matches their stripped
        // forms against the same suffixes.
        IntentFilter iFilter = new IntentFilter();
        {
            //start up the doorbell service
            String action_startupds = String.format(action_startup,hostAppId);
            iFilter.addAction(action_startupds);

            //stop the doorbell service
            String action_endupds = String.format(action_endup,hostAppId);
            iFilter.addAction(action_endupds);

            //send start call request to trigger make a call
            String action_makeCallds = String.format(action_makeCall,hostAppId);
            iFilter.addAction(action_makeCallds);

            //send open lock request
            String action_openLockds = String.format(action_openLock,hostAppId);
            iFilter.addAction(action_openLockds);

            //send forbidden call request
            String action_forbiddenCallds = String.format(action_forbiddenCall,hostAppId);
            iFilter.addAction(action_forbiddenCallds);

            String reloadConfigds = String.format(action_reload_config,hostAppId);
            iFilter.addAction(reloadConfigds);
        }
        // From Android 13 (TIRAMISU) a dynamic receiver must say whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts the platform accepts as coming from
        // inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(instance, iFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(instance, iFilter);
        }
    }

    public static void unregister(Context context) {
        VdoorLog.debug("VdoorControllerReceiver release ... ");
        // Does nothing if register() has never run.
        if (instance != null) {
            try{
                context.unregisterReceiver(instance);
            }catch (IllegalArgumentException e){
                VdoorLog.debug(e.getMessage(), new Object[0]);
                // Only the platform's "Receiver not registered" error, from unregistering twice or
                // before registering, is logged and swallowed; any other IllegalArgumentException
                // is thrown again.
                if(e.getMessage()!=null && e.getMessage().contains("Receiver not registered")){//该错误忽略

                }else{
                    throw e;
                }
            }
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        VdoorLog.debug("VdoorControllerReceiver onReceive ... ");
        final String hostAppId = AppUtils.getHostAppId(context);
        // Actions that do not contain the host app id are dropped before any handler runs.
        if(intent.getAction().contains(hostAppId) == false){
            return;
        }
        // Turns the full action back into the suffix used by the cases, e.g.
        // "com.host.action.vdoor.endup" becomes "action.vdoor.endup"; a suffix that matches no
        // case falls through with no effect.
        String action = intent.getAction().replace(hostAppId+".","");
        switch (action){
            case "action.vdoor.startup":{//启动抖门服务
                VdoorLog.debug("action -> action.vdoor.startup");
                handleStartup(intent);
                break;
            }
            case  "action.vdoor.endup":{//关闭抖门服务
                VdoorLog.debug("action -> action.vdoor.endup");
                handleEndup(context,intent);
                break;
            }
            case  "action.vdoor.startcall":{
                VdoorLog.debug("action.vdoor.startcall");
                handleStartCall(intent);
                break;
            }
            case  "action.vdoor.call.forbiden.req":{
                VdoorLog.debug("action -> action.vdoor.call.forbiden.req");
                handleCallForbidden(intent);
                break;
            }
            case  "action.vdoor.openlock.req":{//开锁请求
                VdoorLog.debug("action -> action.vdoor.openlock.req");
                handleOpenLock(intent);
                break;
            }
            case  "action.vdoor.reloadConfigReq":{//重新加载配置
                VdoorLog.debug("action -> action.vdoor.reloadConfigReq");
                handleReloadConfig(intent);
                break;
            }
        }
        
    }
    /*
    * 开始启动抖门服务,参数有变化时重新下载配置
    */
    private void handleStartup(Intent intent) {
        // Reads the same extra keys that VdoorService defines, but only the account, password,
        // server URL and dedicated number are passed on.
        String mediaCapability = intent.getStringExtra("mediaCapability");
        String serverUrl = intent.getStringExtra("serverUrl");
        String userAccount = intent.getStringExtra("userAccount");
        String userPassword = intent.getStringExtra("userPassword");
        int authInterval = intent.getIntExtra("authInterval", 24);
        String dedicatedNumber = intent.getStringExtra("dedicatedNumber");

        // Triggers a new login and config download only if one of the non-null values differs from
        // what is stored.
        ServiceController.getInstance().updateConfigIfChanged(userAccount, userPassword, serverUrl, dedicatedNumber);
    }

    private void handleReloadConfig(Intent intent){
        Broadcaster.getInstance().reloadConfig(VdoorManager.getApplication());
    }
    /*
    * 关闭抖门服务
    */
    private void handleEndup(Context context,Intent intent){
        ServiceController.getInstance().endUp(context);
    }
    /*
    * callType: "monitor" 为监视,其他为呼叫
    * peerNo: 对端号码
    * terminalName: 终端名称
    * */
    private void handleStartCall(Intent intent){
        // A callType of null or anything other than "monitor" places an ordinary call.
        String callType = intent.getStringExtra("callType");
        String peerNo = intent.getStringExtra("peerNo");
        String remark = intent.getStringExtra("terminalName");
        // A null or empty peerNo stops here, so neither CallFacade method is called.
        if(TextUtils.isEmpty(peerNo)){
            VdoorLog.debug("the call number is null", new Object[0]);
            return;
        }
        if ("monitor".equals(callType))
        {
            CallFacade.getInstance().monitor(peerNo,remark);
        }
        else {
            CallFacade.getInstance().makeCall(peerNo,remark,3);
        }
    }
    /*
    * startTime : Long
    * stopTime : Long
    * */
    private void handleCallForbidden(Intent intent){
        // A missing start or stop time is stored as -1, replacing any earlier value, before the
        // forbidden-call notice is broadcast.
        Prefs.putLong("forbidenStarttime",intent.getLongExtra("startTime",-1L));
        Prefs.putLong("forbidenStoptime",intent.getLongExtra("stopTime",-1L));
        Broadcaster.getInstance().sendCallForbidden(VdoorManager.getApplication(),0);
    }
    /*
    * extras: number, lockNumber, scene, clientType
    * */
    private void handleOpenLock(Intent intent){
        String number = intent.getStringExtra("number");
        String lockNumber = intent.getStringExtra("lockNumber");
        String scene = intent.getStringExtra("scene");
        String clientType = intent.getStringExtra("clientType");
        // Missing extras are passed on as null.
        CallFacade.getInstance().openDoor(number,lockNumber,scene,clientType,null);
    }
}
