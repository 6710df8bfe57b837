package com.ralmenix.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmenix.codec.b.SdpUtils;
import com.ralmenix.codec.b.SdpSessionDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebrtcEngineTest {
    /**
     * The offer has one sendrecv audio section with payloads 111, 0 and 8, and one recvonly video
     * section with payloads 96 and 100 that carries a video-orientation extmap line.
     */
    private static final String OFFER = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 RTP/AVPF 111 0 8\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\na=sendrecv\r\n"
            + "a=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\na=rtpmap:8 PCMA/8000\r\n"
            + "m=video 9 RTP/AVPF 96 100\r\nc=IN IP4 0.0.0.0\r\na=mid:video\r\na=recvonly\r\n"
            + "a=extmap:4 urn:3gpp:video-orientation\r\n"
            + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n";

    @Test
    public void sdpIsReversedAndCodecsPreferred() throws Exception {
        SdpSessionDescription sd = SdpUtils.parseSessionDescription(OFFER);
        SdpUtils.reverseDirections(sd);
        SdpUtils.preferCodec(sd, "PCMA", true);
        SdpUtils.preferCodec(sd, "H264", false);
        SdpUtils.removeVideoOrientation(sd);
        String answer = sd.toString();
        // Preferring PCMA moves payload 8 to the front while 111 and 0 keep their order, and
        // preferring H264 moves 100 ahead of 96.
        assertTrue(answer, answer.contains("m=audio 9 RTP/AVPF 8 111 0\r\n"));
        assertTrue(answer, answer.contains("m=video 9 RTP/AVPF 100 96\r\n"));
        // Reversing the directions turns recvonly into sendonly, while sendrecv stays as it is.
        assertTrue(answer.contains("a=sendrecv") && answer.contains("a=sendonly") && !answer.contains("a=recvonly"));
        assertTrue(!answer.contains("video-orientation"));
        assertEquals(sd.toString(), SdpUtils.parseSessionDescription(answer).toString());
    }

    @Test
    public void audioCallConnects() throws Exception {
        final CountDownLatch connected = new CountDownLatch(1);
        WebrtcEngine engine = new WebrtcEngine(RuntimeEnvironment.getApplication(), new WebrtcListener() {
            public void onDtmf(String dtmf) {
            }

            public void onIceConnected() {
                connected.countDown();
            }
        });
        MediaParameter param = new MediaParameter();
        param.audio_payload = 8;
        param.audio_direct = 3;
        param.audio_remote_ip = "127.0.0.1";
        param.audio_remote_port = 20004;
        param.video_direct = 0;
        engine.startEngine(param);
        long end = System.currentTimeMillis() + 10000;
        // Each round drains the main looper so main-thread work can run, then waits 20 ms on the
        // latch, until the latch opens or the 10 s deadline passes.
        while (connected.getCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            connected.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, connected.getCount());
        engine.stopEngine();
    }
}
