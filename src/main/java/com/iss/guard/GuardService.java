/*
 * Relaunches MainService when it has stopped, then ends itself at once. onCreate asks
 * ConfigManager whether restarting is enabled; if it is, it uses isMyServiceRunning to look for
 * MainService among the running services, and starts it by action and package when absent.
 * stopSelf runs in every case.
 */
package com.iss.guard;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.service.MainService;
import com.iss.vdoorservice.util.Logger;

public class GuardService extends Service {
    private static final String TAG = "GuardService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers get no interface back.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When the restart ability is off, nothing is checked or started, and the service still
        // stops below.
        if (ConfigManager.getInstance().getRestartAbility(this)){
            if (!isMyServiceRunning(this, MainService.class)) {
                Logger.debug(TAG, "MainService is killed, restart it.");
                // Uses an action string plus an explicit package rather than the class, so the
                // start resolves to whatever service in that package declares this action.
                Intent intentService = new Intent("com.iss.vdoorservice.service.MainService");
                intentService.setPackage("com.ralmenix.smartcommunity");
                startService(intentService);
            }
            else {
                Logger.debug(TAG, "MainService is running");
            }
        }
        stopSelf();
    }

    private boolean isMyServiceRunning(Context context, Class<?> serviceClass){
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
// Integer.MAX_VALUE requests the whole list. Matching is by fully qualified class name only, so
// the package of the running service is not compared.
for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
