/*
 * Builds XML text step by step in a StringBuilder while keeping a stack of open tags. A start tag
 * stays open for attributes until the next text, child or tag write closes it with '>'. endTag
 * then writes '/>' for an element that is still open and empty, or a full closing tag otherwise.
 * The writer is itself a CharSequence, so the finished text can be passed on directly.
 */
package com.seldeto.hlsip.message.util;

import com.seldeto.hlsip.message.Encodable;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 拼装 XML 消息文本: startTag 打开元素, field 写属性, endTag 关闭元素
 * (endTag(null) 关闭最近打开的元素, 没有内容时写成 &lt;TAG .../&gt;)
 */
public class MessageWriter implements CharSequence {
    private final StringBuilder out = new StringBuilder();
    /**
     * Stack of open element names with the innermost on top; endTag pops from it.
     */
    private final Deque<String> tags = new ArrayDeque<>();
    /** 起始标签是否还没有写 '>' */
    private boolean open;

    public MessageWriter startTag(String tag) {
        // Any pending parent start tag is closed first, so startTag(A) followed by startTag(B)
        // writes <A><B.
        closeStart();
        out.append('<').append(tag);
        tags.push(tag);
        open = true;
        return this;
    }

    /**
     * 写当前元素的属性, 值为 null 时不写
     */
    public MessageWriter field(String name, String value) {
        // Must be called while the start tag is still open, that is right after startTag or
        // another field.
        if (value != null) {
            out.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        }
        return this;
    }

    public MessageWriter append(CharSequence text) {
        closeStart();
        // Text is escaped; null writes nothing but still closes a pending start tag.
        if (text != null) out.append(escape(text.toString()));
        return this;
    }

    public MessageWriter newLine() {
        closeStart();
        out.append('\n');
        return this;
    }

    /**
     * 写入子元素
     */
    public MessageWriter write(Encodable child) {
        closeStart();
        // The child's encoding is appended without escaping, as ready-made markup.
        out.append(child.encode());
        return this;
    }

    /**
     * 关闭元素: tag 为 null 时关闭最近的一个, 否则一直关闭到 tag 为止
     */
    public MessageWriter endTag(String tag) {
        // Example: after startTag(A) and startTag(B), endTag("A") writes /> for B, which is still
        // open, then </A>, giving <A><B/></A>.
        while (!tags.isEmpty()) {
            String top = tags.pop();
            // Only the innermost element can still be open, so '/>' is written at most once per
            // call.
            if (open) {
                out.append("/>");
                open = false;
            } else {
                out.append("</").append(top).append('>');
            }
            // A tag name that is not on the stack closes everything, while endTag(null) closes
            // exactly one element.
            if (tag == null || tag.equals(top)) break;
        }
        return this;
    }

    private void closeStart() {
        if (open) {
            out.append('>');
            open = false;
        }
    }

    private static String escape(String s) {
        // & is replaced first so the entities added by the later replacements are not escaped a
        // second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public int length() {
        return out.length();
    }

    @Override
    public char charAt(int index) {
        return out.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return out.subSequence(start, end);
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
