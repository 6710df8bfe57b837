package com.seldeto.hlsip.message.common;

import com.seldeto.hlsip.message.Encodable;
import com.seldeto.hlsip.message.util.IdGenerator;
import com.seldeto.hlsip.message.util.MessageWriter;

// ============= HEADER =============== //

/**
 * Contains basic routing information (message type and sequence)
 *
 */
public class Header implements Encodable {
    /**
     * Enumeration of header kinds (req/rsp/notify).
     */
    public enum Kind {
        REQ("_REQ"),
        RSP("_RSP"),
        NOTIFY("_NOTIFY");

        private String name;

        Kind(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final String HEADER_TAG = "HEADER";

    public static final String MSG_PREFIX = "MSG_";

    public Header(final String type) {
        // Defaults to a request.
        this(type, Kind.REQ);
    }

    public Header(final String type, final Kind kind) {
        // Each header without an explicit sequence draws a new one from IdGenerator.
        this(type, kind, IdGenerator.next());
    }

    public Header(final String type, final Kind kind, final String sequence) {
        this.sequence = sequence;
        this.type = type;
        this.kind = kind;
    }

    /**
     * Sets message sequence.
     *
     * @param sequence Messages sequence
     */
    public void setSequence(final String sequence) {
        this.sequence = sequence;
    }

    /**
     * Exposes current Header sequence.
     *
     * @return Current sequence for the Header
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * Builds msg type. Uses MSG_TYPE_kind pattern.
     *
     * @return Properly formated msg type (MSG_xxx_yyy)
     */
    private String buildMsgType() {
        // Example: type "unlock" with kind NOTIFY gives "MSG_UNLOCK_NOTIFY". The type must not be
        // null.
        return String.format("%s%s%s", MSG_PREFIX, type.toUpperCase(), kind.name);
    }

    @Override
    public CharSequence encode() {
        final MessageWriter writer = new MessageWriter();

        writer.startTag(HEADER_TAG);
        writer.field("MsgType", buildMsgType());
        writer.field("MsgSeq", sequence);
        writer.endTag(null);

        return writer;
    }

    /**
     * kind and type are fixed after construction; only the sequence can change.
     */
    private Kind kind;
    private String type;
    private String sequence;
}
