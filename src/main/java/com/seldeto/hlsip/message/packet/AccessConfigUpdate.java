/*
 * Push message with the fixed type "accessconfigupdate", which TypeCondition.ACCESS_CONFIG_UPDATE
 * matches. It adds no body fields, so encode emits only serviceType and msgType.
 */
package com.seldeto.hlsip.message.packet;

import com.seldeto.hlsip.message.push.PushMessage;
import com.seldeto.hlsip.message.util.MessageWriter;

// ================== Push Message ================== //

/**
 * push access配置变化
 *
 */
public class AccessConfigUpdate extends PushMessage {

    public static final String ACCESS_CONFIG_UPDATE_TAG= "accessconfigupdate";

    public AccessConfigUpdate() {
        super(ACCESS_CONFIG_UPDATE_TAG);
    }

    @Override
    protected void writeBody(final MessageWriter writer) {
    }
}
