/*
 * Plays door-code sound waves through WaveProcessor and WavePlayer, catches the PCM that reaches
 * AudioTrack through ShadowAudioTrack listeners, and decodes it again in the test. decode reads a
 * start tone, a 16-bit length and the payload bytes, each byte as two nibble tones. strongest
 * finds each tone by running a Goertzel filter over one 480-sample symbol. The payload is then
 * XORed with the key and compared with the fields joined by "|". Other tests check that an empty
 * key plays nothing and that a failed WavePlayer call does not block the next one.
 */
package com.ralmenix.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The sound-wave door code, played through WaveProcessor and read back from the tones. */
@RunWith(RobolectricTestRunner.class)
public class WaveProcessorTest {
    /**
     * Samples per tone; at the 48000 Hz rate used in strongest that is 10 ms.
     */
    private static final int SYMBOL = 480;
    private final List<byte[]> played = new CopyOnWriteArrayList<>();
    // WaveProcessor plays on the caller's thread: audio written by other threads is not this test's
    private Thread self;
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        if (Thread.currentThread() == self) played.add(data.clone());
    };

    @Before
    public void setUp() {
        self = Thread.currentThread();
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void doorCodeWaveCarriesTheEncryptedFields() {
        ShadowAudioTrack.addAudioDataListener(listener);
        WaveProcessor.getInstance().init();
        // The eighth argument, 2, is matched by two played buffers, and the six before the key
        // come back as the text "0|0|13800000000|42|1|0".
        int ret = WaveProcessor.getInstance().encryptAndPlayRepeated(0, 0, "13800000000", 42, 1, 0, "k3y", 2, 0);
        assertEquals(0, ret);
        assertEquals(2, played.size());

        byte[] payload = decode(played.get(0));
        byte[] key = "k3y".getBytes(StandardCharsets.UTF_8);
        // XOR with the key repeated over the payload: byte 3 uses key byte 0 again, since 3 % 3 =
        // 0.
        for (int i = 0; i < payload.length; i++) payload[i] ^= key[i % key.length];
        assertEquals("0|0|13800000000|42|1|0", new String(payload, StandardCharsets.UTF_8));
    }

    @Test
    public void noKeyPlaysNothing() {
        ShadowAudioTrack.addAudioDataListener(listener);
        // An empty key must give a nonzero return, and no audio may be written.
        assertTrue(WaveProcessor.getInstance().encryptAndPlayRepeated(0, 0, "13800000000", 42, 0, 0, "", 3, 0) != 0);
        assertTrue(played.isEmpty());
    }

    @Test
    public void aWaveThatCannotBeMadeLeavesThePlayerFreeForTheNext() throws Exception {
        // No thread filter here, since WavePlayer plays on WaveEncryptThread threads rather than
        // the test thread.
        ShadowAudioTrack.OnAudioDataWrittenListener any = (track, data, format) -> played.add(data.clone());
        ShadowAudioTrack.addAudioDataListener(any);
        try {
            WavePlayer player = WavePlayer.getInstance(RuntimeEnvironment.getApplication());
            // The test expects all three buffers to come from the call with "k3y": this call, with
            // an empty key, must write none and still let the next call play.
            player.play("13800000000", "");
            joinWaveThreads();
            player.play("13800000000", "k3y");
            joinWaveThreads();
        } finally {
            ShadowAudioTrack.removeAudioDataListener(any);
        }
        assertEquals(3, played.size());
    }

    private static void joinWaveThreads() throws InterruptedException {
        // Waits for every live WaveEncryptThread, so the count below sees all the audio they
        // write.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof WaveEncryptThread) t.join();
        }
    }

    /** start tone, two length bytes, payload; each byte two nibble tones */
    private static byte[] decode(byte[] pcm) {
        // Symbol 0 must be the 16000 Hz start tone, not 16500.
        assertEquals(16000, strongest(pcm, 0, new double[]{16000, 16500}), 0);
        int symbol = 1;
        // Symbols 1 and 2 give the high length byte, 3 and 4 the low one; the 22-character text
        // above gives 0 and 22.
        int len = (readByte(pcm, symbol) << 8) | readByte(pcm, symbol + 2);
        symbol += 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < len; i++, symbol += 2) out.write(readByte(pcm, symbol));
        return out.toByteArray();
    }

    private static int readByte(byte[] pcm, int symbol) {
        double[] freqs = new double[16];
        // Nibble n maps to 16500 + 200n Hz, so 0 is 16500 and 15 is 19500.
        for (int n = 0; n < 16; n++) freqs[n] = 16500 + 200 * n;
        // A 17300 Hz peak, for example, gives (17300 - 16500) / 200 = 4.
        int hi = (int) ((strongest(pcm, symbol, freqs) - 16500) / 200);
        int lo = (int) ((strongest(pcm, symbol + 1, freqs) - 16500) / 200);
        return (hi << 4) | lo;
    }

    /** Goertzel power of each candidate over one symbol; returns the strongest frequency */
    private static double strongest(byte[] pcm, int symbol, double[] freqs) {
        // bestPower starts below zero, so the first candidate wins even when every power is zero.
        double best = 0, bestPower = -1;
        for (double f : freqs) {
            double coeff = 2 * Math.cos(2 * Math.PI * f / 48000), s1 = 0, s2 = 0;
            for (int i = 0; i < SYMBOL; i++) {
                // Two bytes per 16-bit sample: symbol 3, sample 0 starts at byte (3 * 480) * 2 =
                // 2880.
                int at = (symbol * SYMBOL + i) * 2;
                // Little-endian: the low byte is masked to 0..255, while the high byte keeps its
                // sign.
                short sample = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
                double s = sample + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            // Squared magnitude of the Goertzel output at frequency f.
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = f;
            }
        }
        return best;
    }
}
