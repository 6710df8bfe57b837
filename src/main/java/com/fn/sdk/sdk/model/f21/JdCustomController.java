/*
 * Answers the JD SDK's privacy queries. It allows the SDK to use phone state, location and IP, but
 * supplies no values of its own: null IMEI, null location, null IP and an empty OAID.
 */
package com.fn.sdk.sdk.model.f21;

import android.support.annotation.Nullable;

import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.widget.JadCustomController;

public class JdCustomController extends JadCustomController {
    /**
     * The F21 argument is ignored; only the no-argument superclass constructor runs.
     */
    public JdCustomController(F21 controller) {
        super();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public String getDevImei() {
        return null;
    }

    @Override
    public boolean isCanUseLocation() {
        return true;
    }

    @Nullable
    @Override
    public JadLocation getJadLocation() {
        return null;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public boolean isCanUseIP() {
        return true;
    }

    @Override
    public String getIp() {
        return null;
    }
}
