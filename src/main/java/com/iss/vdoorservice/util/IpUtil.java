/*
 * Turns IPv4 addresses into dotted text, either from a packed int or by scanning the device's
 * network interfaces for the first usable one.
 */
package com.iss.vdoorservice.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * IP 地址工具
 */
public class IpUtil {

    /**
     * WifiInfo.getIpAddress 的整数 (低字节在前) 转成 a.b.c.d
     */
    public static String longToIP(int ip) {
        // The lowest byte becomes the first octet, and masking with 0xff keeps each octet in 0–255
        // even for a negative int. Example: 0x0100A8C0 gives 192.168.0.1.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /**
     * 本机第一个非回环的 IPv4 地址, 没有时返回 null
     */
    public static String GetIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is logged and ends in the null result below.
            Logger.error("IpUtil", e.toString());
        }
        return null;
    }
}
