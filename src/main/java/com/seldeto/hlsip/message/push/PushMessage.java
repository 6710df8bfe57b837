/*
 * Base for push messages, which are not envelopes. The type passed in becomes msgType and setData
 * supplies serviceType. Encode writes a pushInfo block with those two fields followed by the
 * subclass's fields. getValue always returns null, so a ValueCondition with a non-empty value
 * never matches a push message.
 */
package com.seldeto.hlsip.message.push;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.util.MessageWriter;

// ================== Push Message ================== //

/**
 * Push protocol message
 *
 */
public abstract class PushMessage extends Message2 {
    public static final String PUSH_INFO_TAG = "pushInfo";

    public static final String SERVICE_TYPE_TAG = "serviceType";
    public static final String MSG_TYPE_TAG = "msgType";

    public PushMessage(final String type) {
        this.type = type;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public CharSequence encode() {
        final MessageWriter writer = new MessageWriter();

        writer.startTag(PUSH_INFO_TAG);
        writer.newLine();

        // serviceType comes first, then msgType, then the subclass body.
        writeField(writer, SERVICE_TYPE_TAG, data);
        writeField(writer, MSG_TYPE_TAG, type);
        writeBody(writer);

        writer.endTag(PUSH_INFO_TAG);

        return writer.toString();
    }

    /**
     * Each field opens its tag, appends the value and ends the line without calling endTag.
     */
    protected void writeField(final MessageWriter writer, final String tag, final String value) {
        writer.startTag(tag);
        writer.append(value);
        writer.newLine();
    }

    protected abstract void writeBody(final MessageWriter writer);

    @Override
    public String getValue() {
        return null;
    }

    private String data; // serviceType
    private String type; // msgType
}
