/*
 * Wraps a call to loadPhoneNumberKeyName on PropertyServicesActivity_ with a fixed key, so the
 * call can be posted or run later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class PropertyServicesLoadPhoneNumberKeyNameRunnable implements Runnable {
    final PropertyServicesActivity_ activity;
    final String key;

    PropertyServicesLoadPhoneNumberKeyNameRunnable(PropertyServicesActivity_ activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        activity.loadPhoneNumberKeyName(key);
    }
}
