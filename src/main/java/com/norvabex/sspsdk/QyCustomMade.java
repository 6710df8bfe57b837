/*
 * Base class whose getters all return null, meaning the item is not supplied. A host can subclass
 * it and override only the items it wants to provide.
 */
package com.norvabex.sspsdk;

/**
 * 宿主自行提供的设备信息，未提供的项为 null
 */
public class QyCustomMade {

    public QyLocation getQyLocation() {
        return null;
    }

    public String getQyid() {
        return null;
    }

    public String getIqid() {
        return null;
    }

    public String getChannelId() {
        return null;
    }

    public String getDeviceFingerprint() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
