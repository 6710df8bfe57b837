/*
 * Handles the service's control broadcasts: starting a monitor call, setting the call-forbidden
 * time window, ending the service, re-registering SIP, opening a lock, changing log flags and
 * saving a named parameter. Each branch matches one intent action. Most branches start the local
 * main service first when MainManager has no context, then read and update state held in the
 * manager singletons. Some requests get a reply broadcast with ret set to 0, and failures the user
 * should see are shown as toasts posted to the main thread.
 */
package com.iss.vdoorservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.NetworkManager;
import com.iss.vdoorservice.manager.SipManager;
import com.iss.vdoorservice.util.Logger;

public class BootReceiver extends BroadcastReceiver {
	private static final String TAG = "BootReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(TAG, "BootReceiver received. action = " + intent.getAction());
		if("action.vdoor.startcall".equals(intent.getAction()))
		{
			String callType = intent.getStringExtra("callType");
			String peerNo = intent.getStringExtra("peerNo");
			Logger.debug(TAG, "callType = " + callType + " peerNo = " + peerNo);
			if(MainManager.getInstance().getContext()==null)
			{
				// startService only queues the start, so the checks below run at once against
				// whatever state the singletons hold at that moment.
				startLocalService(context);
			}
			if(SipManager.getInstance().getSipStatus())
			{
				// A call is placed only when SIP is registered, monitoring is allowed and no SIP
				// call is active; the allow flag is cleared whatever the call type, so a repeat
				// request takes the busy path.
				if(MainManager.getInstance().isAllowMonitor() && (!CallManager.getInstance().isSipActive()))
				{
					MainManager.getInstance().setAllowMonitor(false);
					if("monitor".equals(callType))
					{
						CallManager.getInstance().callVideoOnly(-1, peerNo);
					}
				}
				else if(MainManager.getInstance().isAllowMonitorToast())
				{
					toastText(context, R.string.monitor_busy_text);
					Logger.debug(TAG, "monitor busy!");
					MainManager.getInstance().setAllowMonitorToast(false);
				}
			}
			else 
			{
				Logger.debug(TAG, "monitor failed!");
				if("monitor".equals(callType))
				{
					toastText(context, R.string.monitor_failed_text);
				}
			}
		}
		else if("action.vdoor.call.forbiden.req".equals(intent.getAction())) 			// forbidden time 
		{
			// A missing extra defaults to -1, and that value is stored unchanged.
			long startTime = intent.getLongExtra("startTime", -1);
			long stopTime = intent.getLongExtra("stopTime", -1);
			Logger.debug(TAG, "startTime = " + startTime + " stopTime = " + stopTime);
			if(MainManager.getInstance().getContext()==null)
			{
				startLocalService(context);
			}
			ConfigManager.getInstance().setForbidenStartTime(context, startTime);
			ConfigManager.getInstance().setForbidenStopTime(context, stopTime);
			// The reply always carries ret 0 once both times are saved.
			Intent mIntent = new Intent("action.vdoor.call.forbiden.res");
			mIntent.putExtra("ret", 0);
			context.sendBroadcast(mIntent);
		}
		else if("action.vdoor.endup".equals(intent.getAction()))
		{
			// Setting the ending flag before the stop request means a later register broadcast
			// restarts the service instead of re-registering SIP.
			MainManager.getInstance().setEnding(true);
			Intent mIntent = new Intent("action.vdoor.stop.service");
			mIntent.putExtra("reset", true);
			context.sendBroadcast(mIntent);
			Logger.debug(TAG, "receive the endup broadcast!");
		}
		else if("action.vdoor.register".equals(intent.getAction()))
		{
			if(!MainManager.getInstance().isEnding())
			{
				if(NetworkManager.getInstance().isNetworkConnected())
				{
					SipManager.getInstance().reRegister();
					Logger.debug(TAG, "receive the register broadcast!");
				}
				else 
				{
					Logger.debug(TAG, "network is not connected!");
				}
			}
			else 
			{
				startLocalService(context);
			}
		}
		else if("action.vdoor.openlock.req".equals(intent.getAction()))
		{
			String number = intent.getStringExtra("number");
			// lockNumber is null when the extra is absent and is passed to openDoor as it is.
			String lockNumber = intent.getStringExtra("lockNumber");
			Logger.debug(TAG, " number = " + number );
			if(MainManager.getInstance().getContext()==null)
			{
				startLocalService(context);
			}
			if(SipManager.getInstance().getSipStatus())
			{
				DoorCtrlManager.getInstance().openDoor(context, -1, number, lockNumber);
				// ret is fixed at 0, and nothing returned from openDoor feeds into it.
				Intent mIntent = new Intent("action.vdoor.openlock.res");
				mIntent.putExtra("ret", 0);
				context.sendBroadcast(mIntent);
				checkBattery(context);
			}
			else 
			{
				Logger.debug(TAG, "open door failed!");
				toastText(context, R.string.door_open_failed);
			}
		}
		else if("action.vdoor.setlogflag".equals(intent.getAction())) 			// set vdoor log flag value: vdoorsip vdoormedia vdoorlogic
		{
			if(MainManager.getInstance().getContext()==null)
			{
				startLocalService(context);
			}
			// Each extra defaults to the value already saved, so an absent extra leaves that flag
			// as it is; only flags that actually differ are written back.
			boolean vdoorsip = intent.getBooleanExtra("vdoorsip", ConfigManager.getInstance().getSipLogCheckbox(context));
			boolean vdoormedia = intent.getBooleanExtra("vdoormedia", ConfigManager.getInstance().getMediaLogCheckbox(context));
			boolean vdoorlogic = intent.getBooleanExtra("vdoorlogic", ConfigManager.getInstance().getOtherLogCheckbox(context));
			Logger.debug(TAG, "vdoorsip = " + vdoorsip + " vdoormedia = " + vdoormedia + " vdoorlogic = " + vdoorlogic);
			if(vdoorsip!=ConfigManager.getInstance().getSipLogCheckbox(context))
			{
				ConfigManager.getInstance().saveSipLog(context, vdoorsip);
			}
			if(vdoormedia!=ConfigManager.getInstance().getMediaLogCheckbox(context))
			{
				ConfigManager.getInstance().saveMediaLog(context, vdoormedia);
			}
			if(vdoorlogic!=ConfigManager.getInstance().getOtherLogCheckbox(context))
			{
				ConfigManager.getInstance().saveOtherLog(context, vdoorlogic);
			}
		}
		else if("action.vdoor.set_param".equals(intent.getAction()))
		{
			if(MainManager.getInstance().getContext()==null)
			{
				startLocalService(context);
			}
			// Either string is null when its extra is missing, and both go to saveParam unchecked.
			String param = intent.getStringExtra("param");
			String value = intent.getStringExtra("value");
			Logger.debug(TAG, "param = " + param + ", value = " + value);
			ConfigManager.getInstance().saveParam(context, param, value);
		}
	}
	

	private void checkBattery(Context context)
	{
		
	}
	
	/**
	 * 弹出toast 显示文本
	 * @param resId
	 */
	private void toastText(Context context,int resId)
	{
		// Posting to the main looper's handler shows the toast on the UI thread, and the final
		// copies let the anonymous Runnable capture the arguments.
		Handler handler = new Handler(Looper.getMainLooper());
		final Context tempContext = context;
		final int textId = resId;
		handler.post(new Runnable() {
		    public void run() {
		    	Toast.makeText(tempContext, tempContext.getResources().getString(textId), Toast.LENGTH_SHORT).show();
		    }
		});
	}
	
	
	private void startLocalService(Context context)
	{
		// setPackage narrows this action-based intent to one package, because startService rejects
		// service intents that name neither a component nor a package on recent Android releases.
		Intent service = new Intent("com.iss.vdoorservice.service.MainService");
		service.setPackage("com.ralmenix.smartcommunity");
		context.startService(service);
	}
}
