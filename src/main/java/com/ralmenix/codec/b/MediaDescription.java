/*
 * One SDP media section, split into its parsed m= line, its a= attribute lines and its remaining
 * lines. The getters return the stored lists themselves, so SdpUtils edits them in place and the
 * changes show up in toString.
 */
package com.ralmenix.codec.b;

import java.util.ArrayList;

public class MediaDescription {

    //媒体行
    protected MediaLine mediaLine;
    //非属性行列表
    private ArrayList<String> otherLines;
    //属性列表
    private ArrayList<String> attributes;

    public void setMediaLine(MediaLine mediaLine) {
        this.mediaLine = mediaLine;
    }

    public ArrayList<String> getOtherLines() {
        return otherLines;
    }

    public MediaLine getMediaLine() {
        return mediaLine;
    }

    @Override
    public String toString() {

        // Rebuilds the section as the m= line's encoding, then every other line, then every
        // attribute, each list line followed by CRLF; a= and other lines are no longer interleaved
        // as in the input. All three fields must be set first.
        StringBuffer sb = new StringBuffer();

        sb.append(mediaLine.encode());

        for(String otherLine: otherLines){
            sb.append(otherLine);
            sb.append(SdpSeparators.crlf);
        }

        for(String attribute: attributes){
            sb.append(attribute);
            sb.append(SdpSeparators.crlf);
        }

        return sb.toString();
    }

    public ArrayList<String> getAttributes() {
        return attributes;
    }

    public void setOtherLines(ArrayList<String> otherLines) {
        this.otherLines = otherLines;
    }

    public void setAttributes(ArrayList<String> attributes) {
        this.attributes = attributes;
    }
}
