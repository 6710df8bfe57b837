/*
 * Timer task that overwrites the helper's deviceId with a fresh random ID when its init code is
 * one of four listed values. Any other code leaves deviceId unchanged, including an OAID that is
 * already set.
 */
package com.fn.sdk.common.helper.deviceid;

import java.util.TimerTask;

public class OaidTimeoutTask extends TimerTask {
    public final int errorCode;


    public final DeviceIdHelper helper;

    public OaidTimeoutTask(DeviceIdHelper helper, int errorCode) {
        this.helper = helper;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        int e = errorCode;
        if (e == 1008612) {
            helper.deviceId = helper.generateRandomId();
        } else if (e == 1008613) {
            helper.deviceId = helper.generateRandomId();
        } else if (e == 1008611) {
            helper.deviceId = helper.generateRandomId();
        } else if (e == 1008615) {
            helper.deviceId = helper.generateRandomId();
        }
    }
}
