/*
 * Notify-kind envelope for type "SONIC" that holds name, data, info and code strings. None of them
 * is encoded: createInfo returns null, so encode emits only the version and the header.
 */
package com.seldeto.hlsip.message.packet;

import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.common.Info;

/**
 * MSG_SONIC_NOTIFY
 */
public class SonicMessage extends Envelope {
    public static final String SONIC_TAG = "SONIC";
    private String name;
    private String data;
    private String info;
    private String code;

    public SonicMessage() {
        super(Header.Kind.NOTIFY);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    /**
     * Succeeds only when the code is exactly "0"; a null code counts as failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    @Override
    protected Info createInfo() {
        return null;
    }

    /**
     * Returns a constant, so the header built in Envelope's constructor gets "SONIC" before this
     * class's fields are set.
     */
    @Override
    public String getType() {
        return "SONIC";
    }
}
