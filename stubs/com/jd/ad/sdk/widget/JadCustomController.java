// Stand-in for the JD JadYun ad SDK: what the app lets the SDK read from the device.
package com.jd.ad.sdk.widget;

import com.jd.ad.sdk.JadLocation;

public abstract class JadCustomController {

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseLocation();

    public abstract JadLocation getJadLocation();

    public abstract String getOaid();

    public abstract boolean isCanUseIP();

    public abstract String getIp();
}
