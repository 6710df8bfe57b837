/*
 * Handles the reply to a config-update notification: fault code 0 makes the owner report its
 * status, a parse error reports 8800 and any other fault is passed on with its text. On transport
 * failure it rebuilds the same request from the stored device serial and version and resends it
 * through the owner's config session, reporting 8804 only if that send returns false.
 */
package com.ralmenix.vdoortr.core.auth;

import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.models.request.ConfigUpdateNotifyRequest;
import com.ralmenix.vdoortr.models.response.ConfigUpdateNotifyRequestRsp;

class ConfigUpdateNotifyCallback implements com.ralmenix.vdoortr.api.ResultCallback {
    final ConfigManager owner;
    final String deviceSn;
    final String configVersion;

    ConfigUpdateNotifyCallback(ConfigManager controller, String deviceid, String version) {
        this.owner = controller;
        this.deviceSn = deviceid;
        this.configVersion = version;
    }

    @Override
    public void onSuccess(String rspFromServer) {
        // Checked first so replies arriving after cancellation change nothing.
        if (owner.cancelled) {
            return;
        }
        ConfigUpdateNotifyRequestRsp rsp = XmlUtil.fromXml(rspFromServer, ConfigUpdateNotifyRequestRsp.class);
        if(rsp == null) {
            owner.reportError(null, "8800", "xml解析错误");
        } else {
            if (rsp.getFaultCode().equals("0")) {
                owner.notifyStatus();
            } else {
                owner.reportError(null, rsp.getFaultCode(), rsp.getFaultText());
            }
        }
    }

    @Override
    public void onFailure(String rspFromServer, Exception e) {
        if (!owner.configSession.sendRequest(com.ralmenix.vdoortr.VdoorTrKit.getServerUrl(), "<message>" + XmlUtil.toXml(new ConfigUpdateNotifyRequest(deviceSn, configVersion))+"</message>", this)) {
            owner.reportError(e, "8804", rspFromServer);
        }
    }
}
