/*
 * Parses SDP text into an SdpSessionDescription and edits it in place. parseSessionDescription
 * splits the text into CRLF lines, keeps everything before the first m= line as session lines, and
 * hands the rest to parseMediaSection, which recurses once per m= line and builds one
 * MediaDescription for each. The editing methods then reach the audio or video section through the
 * description's shortcut fields, or every section through its list, and rewrite attribute lines by
 * index. Parsing must come first, since every editor reads state it fills; toString on the
 * description then yields the edited SDP.
 */
package com.ralmenix.codec.b;

import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.codec.a.IceCandidateLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdpUtils {
    private static final String TAG = "f";

    public static SdpSessionDescription parseSessionDescription(String sdp)
            throws SdpException {

        SdpSessionDescription sdpSessionDescription = new SdpSessionDescription();

        // String.split drops trailing empty strings, so a final CRLF adds no empty line. Text
        // using bare LF stays a single line and, unless it starts with m=, becomes one session
        // line. A null sdp throws here.
        String lines[] = sdp.split(SdpSeparators.crlf);



        // Scans only up to the first m= line, because parseMediaSection consumes every line from
        // there on. With no m= line at all, every line becomes a session line and the media list
        // stays empty.
        for(int i=0;i<lines.length;i++){

            String line = lines[i];

            if(line.startsWith(SdpLineTypes.media)){

                //sessionDescription的信息已经搞定，并且现在m行的位置是i
                parseMediaSection(sdpSessionDescription,lines,i);
                //这个地方要break掉，for循环
                break;
            }else{
                //先添加，一直遇到m行再停止
                sdpSessionDescription.getSessionLines().add(line);
            }
        }

        return sdpSessionDescription;
    }


    /**
     * 解析媒体首行,例如m=video 56696 RTP/AVP 97 98 103 101 9 102
     */
    public static MediaLine parseMediaLine(String mediaField) throws SdpException {
        // Example: "m=video 56696 RTP/AVP 97 98" splits into m=video, 56696, RTP/AVP, 97 and 98,
        // giving media video, port 56696, protocol RTP/AVP and formats [97, 98].
        MediaLine ml = new MediaLine();


        String queue[] = mediaField.split(SdpSeparators.space);
        // Media, port and protocol are required; "m=audio 9" has only two tokens and is rejected
        // with SdpException.
        if (queue.length < 3) {
            throw new SdpException("media field incomplete");
        }


        // Removes the m= prefix, leaving the media type, such as audio or video.
        String media = queue[0].replace(SdpLineTypes.media,"");

        ml.setMedia(media);


        String mport = queue[1];
        // A port written as 49170/2 gives port 49170 and port count 2; a plain port sets no count.
        // Non-numeric text makes Integer.parseInt throw NumberFormatException, which is unchecked
        // and not wrapped in SdpException.
        if (mport.indexOf(SdpSeparators.slash) > -1) {
            String mp[] = mport.split(SdpSeparators.slash);
            ml.setPort(Integer.parseInt(mp[0]));
            ml.setPortCount(Integer.parseInt(mp[1]));
            
        } else {
            ml.setPort(Integer.parseInt(mport));
            
        }


        String proto = queue[2];
        ml.setProtocol(proto);



        // Every token after the protocol is a format, kept as a string in its original order; with
        // exactly three tokens the vector stays empty.
        Vector<String> mediaFormats = new Vector<>();
        for (int i = 3; i < queue.length; i++) {
            mediaFormats.add(queue[i]);
        }

        ml.setFormats(mediaFormats);

        return ml;
    }


    /**
     * Builds the section that starts at currLine: each following line goes to attributes if it
     * starts with a= and to otherLines otherwise, until the next m= line or the end of input.
     */
    private static void parseMediaSection(SdpSessionDescription sdpSessionDescription, String[] lines, int currLine) throws SdpException{

        int i = currLine + 1;
        String line = lines[currLine];

        ArrayList<String> attributes = new ArrayList<>();
        ArrayList<String> otherLines = new ArrayList<>();
        MediaLine mediaLine = parseMediaLine(line);



        MediaDescription mediaDescription = new MediaDescription();
        mediaDescription.setMediaLine(mediaLine);
        mediaDescription.setAttributes(attributes);
        mediaDescription.setOtherLines(otherLines);

        //其实此时i的含义是你当前遍历的位置

        for(;i<lines.length;i++){

            line = lines[i];

            // Each call therefore owns only the lines up to the next m= line, and the recursion
            // goes one level deeper for each further media section.
            if (line.startsWith("m=")) {
                //遇到下一个m行，递归解析下一个媒体块
                parseMediaSection(sdpSessionDescription, lines, i);
                break;
            } else if (line.startsWith(SdpLineTypes.attribute)){

                attributes.add(line);
            } else {
                //非a=的行
                otherLines.add(line);
            }

        }

        // Inserting at index 0 after the deeper call has returned restores document order: with
        // audio then video, the video call adds first and the audio call then goes in front,
        // giving [audio, video].
        sdpSessionDescription.getMediaDescriptions().add(0,mediaDescription);

        // Earlier sections finish after later ones, so when two sections share a type the earliest
        // one is set last and stays as the shortcut. Types other than audio and video get no
        // shortcut.
        String type = mediaLine.media;
        if( "audio".equals(type)){
            sdpSessionDescription.setAudioDescription(mediaDescription);
        }else if("video".equals(type)){
            sdpSessionDescription.setVideoDescription(mediaDescription);
        }

    }

    /**
     * 设置当前的收发方向，例如direction = recvonly/sendonly
     */
    public static void setDirection(SdpSessionDescription sd, String direction, boolean isAudio) {

        MediaDescription mediaDescription = null;

        // isAudio picks the audio shortcut, otherwise video; a missing section makes the whole
        // call do nothing.
        if(isAudio){
            mediaDescription = sd.getAudioDescription();
        }else{
            mediaDescription = sd.getVideoDescription();
        }

        if(mediaDescription == null){
            return;
        }

        String line = null;
        boolean b = false;
        //这个时候只能老老实实的用索引，因为下面要能够替换
        for (int i = 0; i < mediaDescription.getAttributes().size(); i++) {
            // substring(2) drops the a= prefix; every attribute the parser stores begins with a=,
            // so each has at least two characters. Example: with direction recvonly, a=sendrecv
            // becomes a=recvonly, and only the first direction line found is replaced.
            line = mediaDescription.getAttributes().get(i).substring(2);
            if  (line.startsWith("sendrecv")||line.startsWith("sendonly")|| line.startsWith("recvonly") || line.startsWith("inactive")) {
                //这里在找到了之后就可以直接替换了然后break了
                mediaDescription.getAttributes().set(i,"a=" + direction);
                //用一个标志位来表示找到了，没找到的话下面需要添加
                b = true;
                break;
            }
        }


        // No direction attribute was found, so one is appended after the section's existing
        // attributes.
        if(!b){
            //没有找到，则添加
            mediaDescription.getAttributes().add("a="+direction);
        }
    }


    /**
     * 反转每个媒体块的收发方向: sendonly 与 recvonly 互换, sendrecv 与 inactive 不变
     */
    public static void reverseDirections(SdpSessionDescription sd) {
        // Covers every media section in the list, not just the audio and video shortcuts, and
        // compares whole lines exactly, so a line carrying any extra text is left unchanged.
        for (MediaDescription mediaDescription : sd.getMediaDescriptions()) {
            ArrayList<String> attributes = mediaDescription.getAttributes();
            for (int i = 0; i < attributes.size(); i++) {
                if ("a=sendonly".equals(attributes.get(i))) {
                    attributes.set(i, "a=recvonly");
                } else if ("a=recvonly".equals(attributes.get(i))) {
                    attributes.set(i, "a=sendonly");
                }
            }
        }
    }


    /**
     * 移除视频的video-orientation扩展行
     */
    public static void removeVideoOrientation(SdpSessionDescription sd) {
        // Searches only the video shortcut section, for the first attribute whose text after a=
        // contains urn:3gpp:video-orientation, such as a=extmap:4 urn:3gpp:video-orientation.
        MediaDescription mediaDescription = sd.getVideoDescription();
        if(mediaDescription == null){
            return ;
        }

        String line = null;
        String extmapLine = null;
        for (int i=0; i<mediaDescription.getAttributes().size(); i++) {
            extmapLine = mediaDescription.getAttributes().get(i);
            line = extmapLine.substring(2);
            if (line.indexOf("urn:3gpp:video-orientation") > -1) {
                // Removal shifts the later attributes down one index; the loop ends right after
                // it, so that shift never matters.
                mediaDescription.getAttributes().remove(i);
                //只移除第一个匹配的行
                break;
            }
        }

    }


    /**
     * Sets the audio packet time. Returns false only when there is no audio section, and true
     * whether a line was replaced or added.
     */
    public static boolean setPtime(SdpSessionDescription sd, int ptime) {
        MediaDescription mediaDescription = sd.getAudioDescription();

        if(mediaDescription == null){
            return false;
        }

        ArrayList<String> attributes = mediaDescription.getAttributes();

        for (int i = 0; i < attributes.size(); i++) {
            // Any attribute starting with a=ptime counts, so a=ptime:40 becomes a=ptime:20 for
            // ptime 20; only the first such line is rewritten.
            if (attributes.get(i).startsWith("a=ptime")) {
                attributes.set(i, "a=ptime:"+ptime);
                return true;
            }
        }

        //如果走到这里证明没有找到
        attributes.add("a=ptime:"+ptime);
        // The sample SDP in main has no ptime line, so setPtime(sd2, 20) ends here with a=ptime:20
        // as the last audio attribute.
        return true;
    }


    /**
     * 将编码对应的负载码移到m行格式列表的最前面，使其优先级更高
     */
    public static void preferCodec(SdpSessionDescription sd, String codec, boolean isAudio)
            throws SdpErrorException {

        MediaDescription mediaDescription = null;

        // isAudio picks the section; a missing section returns without any change.
        if(isAudio){
            mediaDescription = sd.getAudioDescription();
        }else{
            mediaDescription = sd.getVideoDescription();
        }

        if(mediaDescription == null){
            return ;
        }

        // Holds the payload type number as a string, for example "8" for a=rtpmap:8 PCMA/8000.
        String rtpmap = findPayloadType(mediaDescription, codec);
        if (rtpmap == null) {
            System.out.println("No rtpmap for " + codec);
            return;
        }
        System.out.println("Found " + codec + " rtpmap " + rtpmap);

        boolean isPlayableType = false;
        Vector<String> mediaFormats = mediaDescription.getMediaLine().getFormats(isPlayableType);

        if(mediaFormats != null){
            // Vector.remove(Object) drops the first equal entry, then the number goes in at index
            // 0: [9, 0, 8, 126] with payload type 8 becomes [8, 9, 0, 126]. A payload type not
            // already listed is simply added at the front.
            mediaFormats.remove(rtpmap);
            mediaFormats.add(0,rtpmap);
        }

    }


    /**
     * 搜索并获取编码的负载码，例如 a=rtpmap:98 H264/90000 中的98
     */
    private static String findPayloadType(MediaDescription mediaDescription, String codec){

        if(mediaDescription == null){
            System.out.println("no MediaDescription ");
            return null;
        }

        // The codec text goes into the pattern unescaped and is matched case-sensitively. The
        // whole line must be a=rtpmap:, digits, a space, the codec, then one or more /number
        // groups and an optional trailing CR. So a=rtpmap:111 opus/48000/2 matches opus and yields
        // 111, while a=rtpmap:100 H264-SVC/90000 does not match H264.
        Pattern pattern = Pattern
                .compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");

        String rtpmap = null;
        Iterator<String> iterator = mediaDescription.getAttributes().iterator();
        while (iterator.hasNext()) {
            // The first matching attribute wins; later rtpmap lines for the same codec are
            // ignored.
            Matcher m = pattern.matcher(iterator.next());
            if (m.matches()) {
                rtpmap = m.group(1);
                break;
            }
        }

        if (rtpmap == null) {
            System.out.println("No rtpmap for " + codec);
            return null;
        }
        return rtpmap;

    }

    /**
     * 为指定编码的a=fmtp行追加参数，没有该行则新增
     */
    public static void setFmtpParameter(SdpSessionDescription sd, String codec, boolean isVideo, String key, String value) {

        MediaDescription mediaDescription = null;

        // Here the flag is isVideo rather than isAudio: true selects the video section.
        if(isVideo){
            mediaDescription = sd.getVideoDescription();
        }else{
            mediaDescription = sd.getAudioDescription();
        }

        if(mediaDescription == null){
            System.out.println("no MediaDescription");
            return ;
        }


        String payloadType = findPayloadType(mediaDescription, codec);
        if (payloadType == null) {
            System.out.println("No rtpmap for " + codec);
            return;
        }

        int i = 0;


        // The trailing space keeps payload type 9 from matching a line for 99, since "a=fmtp:9 "
        // is not a prefix of "a=fmtp:99 ...".
        String fmtpStart = "a=fmtp:"+payloadType+" ";
        boolean b = false;
        for(i=0;i<mediaDescription.getAttributes().size();i++){
            String line1 = mediaDescription.getAttributes().get(i);
            if(!line1.startsWith(fmtpStart)){
                continue;
            }
            else{
                // Appends ;key=value to the existing parameters. In main, a=fmtp:99
                // level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f ends with
                // ;x-google-start-bitrate=256.
                String newLine = line1+";" + key+"="+value;
                mediaDescription.getAttributes().set(i,newLine);
                b = true;
                System.out.println("update  SDP line:"+newLine);
                break;
            }
        }
        // With no fmtp line for the payload type, a new one such as a=fmtp:99
        // x-google-start-bitrate=256 is appended after the existing attributes.
        if(!b){
            String fmtpLine = "a=fmtp:" + payloadType + " " + key
                    + "=" + value;
            mediaDescription.getAttributes().add(fmtpLine);
            System.out.println("Add SDP line: " + fmtpLine);
        }

    }


    /**
     * Rewrites the first candidate line of the audio section with the audio address, then that of
     * the video section with the video address; a missing section is skipped inside
     * computeCandidate.
     */
    public static void computeCandidates(SdpSessionDescription sd, String ipAudio, int portAudio, String ipVideo, int portVideo) {

        MediaDescription audioMediaDescription = sd.getAudioDescription();
        computeCandidate(audioMediaDescription, ipAudio, portAudio);

        MediaDescription videoMediaDescription = sd.getVideoDescription();
        computeCandidate(videoMediaDescription, ipVideo, portVideo);

    }

    /**
     * 更新第一个candidate行，ip为空或port<=0时不更新对应字段
     */
    private static void computeCandidate(MediaDescription mediaDescription, String ip, int port) {

        Log.d(TAG,"computeCandidate");

        String line = null;
        if(mediaDescription == null){
            return;
        }


        // Only the first attribute whose text after a= starts with candidate is rewritten; any
        // other candidate lines keep their values.
        for(int i=0;i<mediaDescription.getAttributes().size();i++) {

            line = mediaDescription.getAttributes().get(i).substring(2);
            if (line.startsWith("candidate")) {

                IceCandidateLine iceCandidate = new IceCandidateLine(line);
                // TextUtils.isEmpty is true for null or zero length, so a null or empty ip, or a
                // port of 0 or below, leaves that field as parsed.
                if(!TextUtils.isEmpty(ip)){
                    iceCandidate.setIp(ip);
                }
                if(port>0) {
                    iceCandidate.setPort(port);
                }
                // The rebuilt candidate goes back at the same index with its a= prefix restored,
                // so the attribute order is kept.
                mediaDescription.getAttributes().set(i,"a="+iceCandidate.toString());
                break;
            }
        }


    }

    /**
     * Console demo of the parser and editors on a sample SDP; it prints results rather than
     * checking them.
     */
    public static void main(String[] args) throws SdpErrorException {
        ArrayList<String> aaa = new ArrayList<>();
        aaa.add("aaaa");
        aaa.add("bbbb");
        aaa.add("cccc");

        // Replacing by index inside a counted loop changes values without changing the size, the
        // same pattern the editors use; this prints aaaadddd, bbbbdddd and ccccdddd.
        for(int i=0;i<aaa.size();i++){
            aaa.set(i,aaa.get(i)+"dddd");
        }

        for(String aa:aaa){
            System.out.println(aa);
        }

        try {
            // Parses a standalone m= line into media audio, port 9, protocol RTP/SAVPF and formats
            // 9, 0, 8 and 126, then prints its encoding.
            MediaLine mediaLine = parseMediaLine("m=audio 9 RTP/SAVPF 9 0 8 126");
            System.out.println(mediaLine.encode());
        } catch (SdpException e) {
            e.printStackTrace();
        }

        SdpSessionDescription sd2 = null;
        try {
            // Two sections follow the session lines: audio with payloads 9, 0, 8 and 126, and
            // video with H264 as payload 99. In each section the c= line lands in otherLines and
            // every a= line in attributes. If parsing throws, the trace is printed and sd2 stays
            // null.
            sd2 = parseSessionDescription("v=0\r\n" +
                    "o=- 938772830677441326 2 IN IP4 127.0.0.1\r\n"+
                    "s=-\r\n"+
                    "t=0 0\r\n"+
                    "a=group:BUNDLE audio video\r\n"+
                    "a=msid-semantic: WMS ARDAMS\r\n"+
                    "m=audio 9 RTP/SAVPF 9 0 8 126\r\n"+
                    "c=IN IP4 0.0.0.0\r\n"+
                    "a=rtcp:9 IN IP4 0.0.0.0\r\n"+
                    "a=ice-ufrag:ZWCqwoiqY3Bl5O22\r\n"+
                    "a=ice-pwd:4wfA1zfzEUpAgP/U3G9vpQaQ\r\n"+
                    "a=mid:audio\r\n"+
                    "a=extmap:1 urn:ietf:params:rtp-hdrext:ssrc-audio-level\r\n"+
                    "a=extmap:3 http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time\r\n"+
                    "a=sendrecv\r\n"+
                    "a=rtcp-mux\r\n"+
                    "a=crypto:1 AES_CM_128_HMAC_SHA1_80 inline:QvpMUlxvD/X8qIrpGfKmK4OZnTMPwWk1lskI0l+H\r\n"+
                    "a=rtpmap:9 G722/8000\r\n"+
                    "a=rtpmap:0 PCMU/8000\r\n"+
                    "a=rtpmap:8 PCMA/8000\r\n"+
                    "a=rtpmap:126 telephone-event/8000\r\n"+
                    "a=ssrc:1234 cname:5+Vmv4aRUr46eiQk\r\n"+
                    "a=ssrc:1234 msid:ARDAMS ARDAMSa0\r\n"+
                    "a=ssrc:1234 mslabel:ARDAMS\r\n"+
                    "a=ssrc:1234 label:ARDAMSa0\r\n"+

                    "m=video 9 RTP/SAVPF 99\r\n"+
                    "c=IN IP4 0.0.0.0\r\n"+
                    "a=rtcp:9 IN IP4 0.0.0.0\r\n"+
                    "a=ice-ufrag:ZWCqwoiqY3Bl5O22\r\n"+
                    "a=ice-pwd:4wfA1zfzEUpAgP/U3G9vpQaQ\r\n"+
                    "a=mid:video\r\n"+
                    "a=extmap:2 urn:ietf:params:rtp-hdrext:toffset\r\n"+
                    "a=extmap:3 http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time\r\n"+
                    "a=extmap:4 urn:3gpp:video-orientation\r\n"+
                    "a=sendrecv\r\n"+
                    "a=rtcp-mux\r\n"+
                    "a=rtcp-rsize\r\n"+
                    "a=crypto:1 AES_CM_128_HMAC_SHA1_80 inline:QvpMUlxvD/X8qIrpGfKmK4OZnTMPwWk1lskI0l+H\r\n"+
                    "a=rtpmap:99 H264/90000\r\n"+
                    "a=rtcp-fb:99 ccm fir\r\n"+
                    "a=rtcp-fb:99 nack\r\n"+
                    "a=rtcp-fb:99 nack pli\r\n"+
                    "a=rtcp-fb:99 goog-remb\r\n"+
                    "a=rtcp-fb:99 transport-cc\r\n"+
                    "a=fmtp:99 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n"+
                    "a=ssrc:5678 cname:5+Vmv4aRUr46eiQk\r\n"+
                    "a=ssrc:5678 msid:ARDAMS ARDAMSv0\r\n"+
                    "a=ssrc:5678 mslabel:ARDAMS\r\n"+
                    "a=ssrc:5678 label:ARDAMSv0\r\n");
        } catch (SdpException e) {
            e.printStackTrace();
        }
        System.out.println();

        // Three edits in turn: add a=ptime:20 to audio, append x-google-start-bitrate=256 to the
        // H264 fmtp line, and move payload type 8, for PCMA, to the front of the audio format
        // vector.
        SdpUtils.setPtime(sd2, 20);
        SdpUtils.setFmtpParameter(sd2, "H264", true, "x-google-start-bitrate", "256");
        SdpUtils.preferCodec(sd2,"PCMA", true);

        System.out.println("--------------------------------------------");
        // Prints the edited SDP; in each section the c= line now comes before all a= lines, since
        // toString writes other lines ahead of attributes.
        System.out.println(sd2.toString());


    }



}
