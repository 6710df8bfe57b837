/*
 * Base for the INFO section. Encode opens an INFO tag, lets the subclass write its fields through
 * writeBody, then closes the tag.
 */
package com.seldeto.hlsip.message.common;

import com.seldeto.hlsip.message.Encodable;
import com.seldeto.hlsip.message.util.MessageWriter;

// ============= INFO =============== //

/**
 * INFO section of a message.
 *
 */
public abstract class Info implements Encodable {
    public static final String INFO_TAG = "INFO";

    @Override
    public CharSequence encode() {
        final MessageWriter writer = new MessageWriter();

        writer.startTag(INFO_TAG);
        writeBody(writer);
        writer.endTag(null);

        return writer;
    }

    /**
     * Subclasses write only their fields; encode adds the enclosing tags around them.
     */
    protected abstract void writeBody(MessageWriter writer);
}
