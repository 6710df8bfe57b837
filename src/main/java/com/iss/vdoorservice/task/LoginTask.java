/*
 * Performs the server login on a background thread. doInBackground reads the stored number and
 * password from ConfigManager and passes them to BootManager.login2DMP, so the config must be
 * saved before execute, as MainService does. It always returns null.
 */
package com.iss.vdoorservice.task;

import android.content.Context;
import android.os.AsyncTask;

import com.iss.vdoorservice.manager.BootManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.util.Logger;

/**
 * LoginTask继承AsyncTask，在后台完成登录服务器的操作
 *
 */
public class LoginTask extends AsyncTask<String, Integer, String> {
	
	/**
	 * Used from the background thread; MainService passes itself.
	 */
	private Context context;
	private static final String TAG = "LoginTask";
	
	public LoginTask(Context context) {
		this.context = context;
	}
	
	@Override
	protected String doInBackground(String... params) {
		Logger.debug(TAG, "start to do in background");
		
		// The parameters given to execute are ignored; the credentials come only from the stored
		// config.
		BootManager.getInstance(context).login2DMP(ConfigManager.getInstance().getDMPNumber(context), ConfigManager.getInstance().getDMPPassword(context));
		Logger.debug(TAG, "username = " + ConfigManager.getInstance().getDMPNumber(context));
			
	return null;
	}

	@Override
	protected void onPostExecute(String result) {
		Logger.debug(TAG, "task finish, post execute.");
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
