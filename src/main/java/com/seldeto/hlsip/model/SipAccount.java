/*
 * Mutable holder for SIP account settings, with no validation or defaults.
 */
package com.seldeto.hlsip.model;

public class SipAccount {
    public String server;
    public String account;
    public String contact;
    public int port;
    public int timeout;
    public String token;
}
