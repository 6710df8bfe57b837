package com.ralmenix.codec.a;

/**
 * ICE candidate 行, 例如
 * candidate:1000 1 udp 2122260223 192.168.1.2 50000 typ host generation 0;
 * 可替换其中的地址与端口后重新编码
 */
public class IceCandidateLine {
    private final String[] fields;

    /**
     * line 以 "candidate:" 开头, 字段以空格分隔, 第5、6个字段为地址与端口
     */
    public IceCandidateLine(String line) {
        fields = line.split(" ");
    }

    public void setIp(String ip) {
        fields[4] = ip;
    }

    public void setPort(int port) {
        fields[5] = String.valueOf(port);
    }

    @Override
    public String toString() {
        return String.join(" ", fields);
    }
}
