/*
 * Sends CodecController a media-start command and checks both audio directions over loopback UDP.
 * Robolectric's audio record shadow supplies a slow 16-bit ramp as the microphone. The engine must
 * send it as RTP with payload type 8 to a local socket. A PCMU packet sent back must then be
 * written to an AudioTrack as 16-bit samples. A snapshot of live threads taken before the start
 * limits recorded playback to threads started after it. tearDown stops handle 7 and removes both
 * shadow hooks.
 */
package com.iss.codecengin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** A media-start command from the SIP module: microphone audio out as RTP, RTP in to the speaker. */
@RunWith(RobolectricTestRunner.class)
public class CodecEnginTest {
    /**
     * Copy-on-write because the audio thread appends while the test thread polls and reads.
     */
    private final List<byte[]> played = new CopyOnWriteArrayList<>();
    // audio written by threads of this test's call only (not by threads another test left)
    private Set<Thread> before;
    /**
     * Writes from threads that already existed at the snapshot are ignored; each buffer is cloned,
     * because the writer may reuse its array.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (t, data, f) -> {
        if (!before.contains(Thread.currentThread())) played.add(data.clone());
    };

    @After
    public void tearDown() {
        // The stop uses the same handle, 7, as the start.
        CodecController.getInstance().handleMessage(new String[]{"host", "handle"}, new String[]{"media-stop", "7"});
        ShadowAudioTrack.removeAudioDataListener(listener);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void audioGoesBothWaysAsG711() throws Exception {
        // the microphone gives a slow ramp, 20 ms at a time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    // The 20 ms sleep paces reads like real capture.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Sample i is i*100, stored little-endian; for example, i=3 gives 300 = 0x012C,
                // written as bytes 0x2C then 0x01.
                for (int i = 0; i < size / 2; i++) {
                    buffer[offset + 2 * i] = (byte) (i * 100);
                    buffer[offset + 2 * i + 1] = (byte) ((i * 100) >> 8);
                }
                return size;
            }
        });
        // The snapshot must be taken before the engine starts its threads, or the listener would
        // skip their writes.
        before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ShadowAudioTrack.addAudioDataListener(listener);
        try (DatagramSocket door = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            door.setSoTimeout(5000);
            int localPort;
            // A probe socket finds a free port and is closed, so the engine can bind that port as
            // its local one.
            try (DatagramSocket probe = new DatagramSocket(0)) {
                localPort = probe.getLocalPort();
            }
            // Keys and values are parallel arrays; payload 8 asks for A-law, and the remote
            // address is the test's receiving socket.
            CodecController.getInstance().handleMessage(
                    new String[]{"host", "handle", "audio-local-port", "audio-remote-ip", "audio-remote-port", "audio-payload"},
                    new String[]{"media-start", "7", String.valueOf(localPort), "127.0.0.1", String.valueOf(door.getLocalPort()), "8"});

            DatagramPacket rtp = new DatagramPacket(new byte[2048], 2048);
            door.receive(rtp);
            byte[] b = rtp.getData();
            // 0x80 is RTP version 2 with no padding, extension or CSRCs; the payload type is the
            // low seven bits of byte 1.
            assertEquals(0x80, b[0] & 0xff);
            assertEquals(8, b[1] & 0x7f);
            // After the 12-byte header, 160 one-byte samples are 20 ms at 8 kHz.
            assertEquals(160, rtp.getLength() - 12);
            for (int i = 0; i < 160; i++) {
                // A-law is lossy, so the tolerance grows with amplitude: i=100 gives sample 10000
                // and tolerance 10000/16+16 = 641.
                assertEquals(i * 100, CodecEngin.alawToLinear(b[12 + i]), i * 100 / 16 + 16);
            }

            // the door answers with one PCMU packet of silence and a peak
            byte[] in = new byte[12 + 2];
            // Only the version bit set leaves payload type 0, PCMU; the two payload bytes are two
            // samples.
            in[0] = (byte) 0x80;
            in[12] = CodecEngin.linearToUlaw(0);
            in[13] = CodecEngin.linearToUlaw(16000);
            door.send(new DatagramPacket(in, in.length, new InetSocketAddress("127.0.0.1", localPort)));
            long end = System.currentTimeMillis() + 5000;
            while (played.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10);
            // Two decoded 16-bit samples make four bytes.
            assertEquals(4, played.get(0).length);
            // The second sample is read little-endian as a signed short and must lie within μ-law
            // quantisation error of 16000.
            int peak = (short) ((played.get(0)[2] & 0xff) | (played.get(0)[3] << 8));
            assertTrue(String.valueOf(peak), Math.abs(peak - 16000) < 600);
        }
    }
}
