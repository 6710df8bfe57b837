/*
 * Keeps per-user machine settings and reads saved login values from Android shared preferences
 * through one lazily created instance. The holder class builds that instance on the first
 * getInstance call, and every read or write goes through the application context stored by init.
 * So init must run before any getter or setter, and after release later calls have no context to
 * use. The last machine id and unbind time live in a preferences file named after the current
 * account, while share id, account and password come from the default preferences.
 */
package com.ralmenix.smartcommunity.cache.machine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralmenix.smartcommunity.config.LoginSession;

public class MachineCache {
    private static final String machineIdKey = "last_time_machine_id";
    private static final String unbindTimeKey = "unbind_last_time_family_machine";

    private Context context;

    private static class MachineCacheHolder {
        private static MachineCache instance = new MachineCache();
    }

    public static MachineCache getInstance() {
        return MachineCacheHolder.instance;
    }

    /**
     * The file name is the current account, so each user gets separate values, and
     * LoginSession.currentUser must be set before any machine getter or setter.
     */
    private SharedPreferences getMachinePrefs() {
        return getPrefs(LoginSession.currentUser.getAccount());
    }

    private static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(getInstance().context);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getShareId() {
        return getDefaultPrefs().getString("shareperference_id_key", "");
    }

    public String getAccount() {
        // The fallback argument is evaluated on every call, even when "ACCOUNT" is stored, so
        // currentUser must be non-null here and in getPassword.
        return getDefaultPrefs().getString("ACCOUNT", LoginSession.currentUser.getAccount());
    }

    public String getLastMachineId() {
        return getMachinePrefs().getString(machineIdKey, "");
    }

    public long getUnbindLastTime() {
        // Returns 0 when no unbind time has been saved for this account.
        return getMachinePrefs().getLong(unbindTimeKey, 0);
    }

    public String getPassword() {
        return getDefaultPrefs().getString("PASSWORD", LoginSession.currentUser.getPassword());
    }

    private static SharedPreferences getPrefs(String name) {
        return getInstance().context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setLastMachineId(String machineId) {
        getMachinePrefs().edit().putString(machineIdKey, machineId).apply();
    }

    public void setUnbindLastTime(long unbindLastTime) {
        getMachinePrefs().edit().putLong(unbindTimeKey, unbindLastTime).apply();
    }

    public void release() {
        context = null;
    }
}
