/*
 * Groups the settings of one SIP terminal: account, password, domain, proxy host and port, backup
 * port, CIF rate, terminal name, dedicated number and video size, every one a String, so nothing
 * here range-checks or parses the ports and rates. It can be filled field by field through the
 * setters after the empty constructor, or mostly at once through the nine-argument constructor. It
 * has no toString, so printing it shows only the default Object form.
 */
package com.ralmenix.vdoortr.models;

public class SipConfiguration {
    private String videoSize;
    private String sipAccount;
    private String sipPassword;
    private String sipDomain;
    private String sipProxy;
    /**
     * Ports are kept as text, so callers must parse them before use, and a non-numeric value fails
     * only at that point.
     */
    private String sipProxyPort;
    private String sipBackUpPort;
    private String cifRate;
    private String terminalName;
    private String dedicatedNum;

    public SipConfiguration() {
    }

    public String getCifRate() {
        return cifRate;
    }

    public String getDedicatedNum() {
        return dedicatedNum;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public String getSipBackUpPort() {
        return sipBackUpPort;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public String getSipProxy() {
        return sipProxy;
    }

    public String getSipProxyPort() {
        return sipProxyPort;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setCifRate(String cifRate) {
        this.cifRate = cifRate;
    }

    public void setDedicatedNum(String dedicatedNum) {
        this.dedicatedNum = dedicatedNum;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public void setSipBackUpPort(String sipBackUpPort) {
        this.sipBackUpPort = sipBackUpPort;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public void setSipProxy(String sipProxy) {
        this.sipProxy = sipProxy;
    }

    public void setSipProxyPort(String sipProxyPort) {
        this.sipProxyPort = sipProxyPort;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * videoSize is not a parameter, so it stays null until setVideoSize is called; the other nine
     * are taken in field order from sipAccount to dedicatedNum.
     */
    public SipConfiguration(String sipAccount, String sipPassword, String sipDomain, String sipProxy, String sipProxyPort, String sipBackUpPort, String cifRate, String terminalName, String dedicatedNum) {
        this.sipAccount = sipAccount;
        this.sipPassword = sipPassword;
        this.sipDomain = sipDomain;
        this.sipProxy = sipProxy;
        this.sipProxyPort = sipProxyPort;
        this.sipBackUpPort = sipBackUpPort;
        this.cifRate = cifRate;
        this.terminalName = terminalName;
        this.dedicatedNum = dedicatedNum;
    }
}
