/*
 * A whole parsed SDP: the session-level lines before the first m= line, then the media sections in
 * document order, plus direct links to the audio and video sections. Those links point at the same
 * objects held in the list, so an edit made through either path appears in toString. A new
 * instance starts with empty lists and no audio or video section.
 */
package com.ralmenix.codec.b;

import java.util.ArrayList;

public class SdpSessionDescription {

    //会话级别的行（第一个m行之前）
    private ArrayList<String> sessionLines;

    //用来存放MediaDescription的列表
    private ArrayList<MediaDescription> mediaDescriptions;

    //audio和video可以通过mediaDescriptions中的MediaDescription获得
    private MediaDescription audioDescription;

    /**
     * Like the audio field, this stays null until parsing meets a section of its type; when
     * several exist, parsing leaves the first one here. The SdpUtils methods that use it return
     * early when it is null.
     */
    private MediaDescription videoDescription;


    public SdpSessionDescription(){
        this.sessionLines = new ArrayList<>();
        this.mediaDescriptions = new ArrayList<>();
        this.audioDescription = null;
        this.videoDescription = null;
    }

    public void setSessionLines(ArrayList<String> sessionLines) {
        this.sessionLines = sessionLines;
    }

    public ArrayList<String> getSessionLines() {
        return sessionLines;
    }

    public ArrayList<MediaDescription> getMediaDescriptions() {
        return mediaDescriptions;
    }

    public MediaDescription getVideoDescription() {
        return videoDescription;
    }

    @Override
    public String toString() {

        // Writes each session line plus CRLF, then each media section's own text, so session lines
        // come back verbatim and in order.
        StringBuffer sb = new StringBuffer();

        for(String line: sessionLines){
            sb.append(line);
            sb.append(SdpSeparators.crlf);
        }

        for(MediaDescription mediaDescription: mediaDescriptions){
            sb.append(mediaDescription.toString());
        }

        return sb.toString();
    }

    public MediaDescription getAudioDescription() {
        return audioDescription;
    }

    public void setMediaDescriptions(ArrayList<MediaDescription> mediaDescriptions) {
        this.mediaDescriptions = mediaDescriptions;
    }

    public void setAudioDescription(MediaDescription audioDescription) {
        this.audioDescription = audioDescription;
    }

    public void setVideoDescription(MediaDescription videoDescription) {
        this.videoDescription = videoDescription;
    }
}
