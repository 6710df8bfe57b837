/*
 * Wraps a call to loadKeyName on PropertyServicesActivity_ with a fixed key, so the call can be
 * posted or run later.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class PropertyServicesLoadKeyNameRunnable implements Runnable {
    final PropertyServicesActivity_ activity;
    final String key;

    PropertyServicesLoadKeyNameRunnable(PropertyServicesActivity_ activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        activity.loadKeyName(key);
    }
}
