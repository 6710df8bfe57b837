/*
 * Handles the reply to a config-version inform request for a ConfigManager. A fault code of 0 with
 * upgrade status 1 starts a config download, while any other status sends a SIP refresh event and
 * then the owner's status. Parse errors and server faults go to reportError, and a transport
 * failure is first resent through the owner's config session with this same callback.
 */
package com.ralmenix.vdoortr.core.auth;

import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.models.request.ConfigInformRequest;
import com.ralmenix.vdoortr.models.response.ConfigInformRequestRsp;

class ConfigInformCallback implements com.ralmenix.vdoortr.api.ResultCallback {
    final ConfigManager owner;
    final String deviceSn;
    /**
     * The resend passes this value for both version arguments of ConfigInformRequest.
     */
    final String configVersion;

    ConfigInformCallback(ConfigManager controller, String deviceid, String version) {
        this.owner = controller;
        this.deviceSn = deviceid;
        this.configVersion = version;
    }

    public void onSuccess(String rspFromServer) {
        // cancel
        if (owner.cancelled) {
            // Returning before parsing means a cancelled owner gets no error, event or download.
            return;
        }
        ConfigInformRequestRsp rsp = XmlUtil.fromXml(rspFromServer, ConfigInformRequestRsp.class);
        if(rsp == null) {
            owner.reportError(null, "8800", "xml解析错误");
        } else {
            if (rsp.getFaultCode().equals("0")) {
                if (rsp.getUpgradeStatus() == 1) {
                    // 发起下载请求
                    TrLog.debug(ConfigManager.TAG, "当前配置的版本号需要进行升级...");
                    owner.downloadConfig();
                } else {
                    TrLog.debug(ConfigManager.TAG, "当前配置的版本号已经是最新的");
                    owner.notifyListenerEvent(ConfigManager.ACTION_SIP_REFRESH, null);
                    owner.notifyStatus();
                }
            } else {
                owner.reportError(null, rsp.getFaultCode(), rsp.getFaultText());
            }
        }
    }

    public void onFailure(String rspFromServer, Exception e) {
        if (!owner.configSession.sendRequest(com.ralmenix.vdoortr.VdoorTrKit.getServerUrl(), "<message>" + XmlUtil.toXml(new ConfigInformRequest(deviceSn, configVersion, configVersion))+"</message>", this)) {
            // Reached only when the resend call returns false; the original exception and server
            // text are passed on.
            owner.reportError(e, "8804", rspFromServer);
        }
    }
}
