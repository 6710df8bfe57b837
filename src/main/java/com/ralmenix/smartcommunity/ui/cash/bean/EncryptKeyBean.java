package com.ralmenix.smartcommunity.ui.cash.bean;

/**
 * Parameter of the page's getEncryptKey command: the key to sign and the callback port.
 */
public class EncryptKeyBean {

    private String key;
    private int port;

    public String getKey() {
        return key;
    }

    public int getPort() {
        return port;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
