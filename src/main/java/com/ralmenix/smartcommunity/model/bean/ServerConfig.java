/*
 * Holds one server configuration entry as a key string and a value string, each with a plain
 * getter and setter.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 服务器配置项
 */
public class ServerConfig {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
