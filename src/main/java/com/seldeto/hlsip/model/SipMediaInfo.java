/*
 * Serializable holder for one call's media parameters: audio and video addresses, ports, payload
 * types and directions, plus video size, frame rate, bitrate, bandwidth and DTMF mode, all in
 * public mutable fields.
 */
package com.seldeto.hlsip.model;

import java.io.Serializable;

public class SipMediaInfo implements Serializable {
    public int handle;

    public int audioLocalPort;
    public String audioRemoteIp;
    public int audioRemotePort;
    public int audioPayload;
    public String audioDir;

    public String videoRemoteIp;
    public int videoLocalPort;
    public int videoRemotePort;
    public int videoPayload;
    public String videoDir;
    public int videoWidth;
    public int videoHeight;
    public int frameRate;
    public int bitrate;
    public int bandwidth;
    public int dtmfMode;

    /**
     * The labels follow the parameter names of hlsipinterface.onOpenMedia, such as audioremIP and
     * vwidth, rather than the field names. String values are single-quoted, so a null prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "SipMediaInfo{" +
                "handle=" + handle +
                ", audiolocalport=" + audioLocalPort +
                ", audioremIP='" + audioRemoteIp + '\'' +
                ", audioremport=" + audioRemotePort +
                ", audiopayload=" + audioPayload +
                ", audiodir='" + audioDir + '\'' +
                ", videoremip='" + videoRemoteIp + '\'' +
                ", videolocalport=" + videoLocalPort +
                ", videoremport=" + videoRemotePort +
                ", videopayload=" + videoPayload +
                ", videodir='" + videoDir + '\'' +
                ", vwidth=" + videoWidth +
                ", vheight=" + videoHeight +
                ", framerate=" + frameRate +
                ", bitrate=" + bitrate +
                ", bandwidth=" + bandwidth +
                ", dtmfmode=" + dtmfMode +
                '}';
    }
}
