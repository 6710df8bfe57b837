/*
 * Base for enveloped messages. The constructor builds a Header from the subclass's type and the
 * given kind, and getValue exposes that header's sequence. Encode wraps the version, the header,
 * an optional result and the subclass info inside a MESSAGE tag.
 */
package com.seldeto.hlsip.message.common;

import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.util.MessageWriter;

/**
 * Envelope .
 *
 */
public abstract class Envelope extends Message2 {
    public static final String MESSAGE_TAG = "MESSAGE";

    /**
     * getType is called here before subclass fields are initialized, so overrides must return a
     * value that does not depend on those fields.
     */
    public Envelope(final Header.Kind kind) {
        header = new Header(getType(), kind);
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }

    /**
     * Value in envelope is the sequence of its Header
     *
     * @return Message ID
     */
    @Override
    public String getValue() {
        // Returns null instead of throwing after setHeader(null).
        return header == null ? null : header.getSequence();
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setResult(final Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public boolean hasResult() {
        return result != null;
    }

    protected abstract Info createInfo();

    /**
     * Sections are written in a fixed order: version, header, result, then info. Header and result
     * are skipped when null.
     */
    @Override
    public CharSequence encode() {
        final MessageWriter writer = new MessageWriter();

        // first enclose the whole sip message with <MESSAGE></MESSAGE>
        // then proceed with HEADER and INFO
        writer.startTag(MESSAGE_TAG);
        writer.field("Version", version);
        writer.newLine();

        if (header != null) writer.write(header);
        if (result != null) writer.write(result);

        // createInfo runs on every encode, so subclasses can build the section from their current
        // fields; returning null omits the INFO section.
        final Info info = createInfo();
        if (info != null) {
            writer.write(info);
        }

        writer.endTag(MESSAGE_TAG);

        return writer;
    }

    /**
     * Defaults to "1.0" unless setVersion replaces it.
     */
    private String version = "1.0";
    private Header header;
    private Result result;
}
