/*
 * Receives the downloaded configuration and hands the raw reply to the owner's parseConfigXml
 * unless the owner was cancelled. A transport failure is resent through the config session with
 * the same device id and reported as 8804 only if that send returns false.
 */
package com.ralmenix.vdoortr.core.auth;

import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.models.request.MobileDownloadConfigRequest;

class MobileDownloadConfigCallback implements com.ralmenix.vdoortr.api.ResultCallback {
    final ConfigManager owner;
    final String deviceId;
    MobileDownloadConfigCallback(ConfigManager controller, String deviceid) {
        this.owner = controller;
        deviceId = deviceid;
    }

    @Override
    public void onSuccess(String rspFromServer) {
        // cancel
        if (owner.cancelled) {
            return;
        }
        // No fault code is checked here; parseConfigXml gets the reply exactly as received.
        owner.parseConfigXml(rspFromServer);
    }

    @Override
    public void onFailure(String rspFromServer, Exception e) {
        if (!owner.configSession.sendRequest(com.ralmenix.vdoortr.VdoorTrKit.getServerUrl(), "<message>" + XmlUtil.toXml(new MobileDownloadConfigRequest(deviceId))+"</message>", this)) {
            owner.reportError(e, "8804", rspFromServer);
        }
    }
}
