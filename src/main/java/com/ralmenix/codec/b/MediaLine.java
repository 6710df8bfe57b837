/*
 * Mutable model of one SDP media line, filled through setters and written back by encode as media,
 * port, optional port count, protocol and the format list in stored order.
 */
package com.ralmenix.codec.b;

import java.util.Vector;

/**
 * 媒体首行, 例如 m=video 56696 RTP/AVP 97 98 103
 */
public class MediaLine {
    protected String media;
    private int port;
    private int portCount;
    private String protocol;
    private Vector<String> formats = new Vector<>();

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPortCount(int portCount) {
        this.portCount = portCount;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setFormats(Vector<String> formats) {
        // Keeps the caller's Vector itself, so later edits to it change the encoded line.
        this.formats = formats;
    }

    /**
     * 返回格式列表本身, 调整其顺序即调整 m 行中的编码优先级
     */
    public Vector<String> getFormats(boolean isPlayableType) {
        return formats;
    }

    /**
     * 编码为一行, 以 CRLF 结尾; portCount 大于 0 时写成 port/count
     */
    public String encode() {
        // Example: video, port 56696, portCount 2, protocol RTP/AVP and formats 97 98 give the
        // port part 56696/2; with portCount 0, the default, it is just 56696.
        StringBuilder sb = new StringBuilder(SdpLineTypes.media).append(media).append(SdpSeparators.space).append(port);
        if (portCount > 0) {
            sb.append(SdpSeparators.slash).append(portCount);
        }
        sb.append(SdpSeparators.space).append(protocol);
        for (String format : formats) {
            sb.append(SdpSeparators.space).append(format);
        }
        return sb.append(SdpSeparators.crlf).toString();
    }
}
