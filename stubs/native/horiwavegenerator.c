/*
 * Stand-in for the native sound-wave generator libhoriwavegenerator.so behind
 * com.ralmenix.voice.WaveGenerator (and WaveGenerator_old).
 * A wave is 48 kHz mono 16-bit PCM: a start tone, then the payload length (two bytes) and the
 * payload, each byte as two 10 ms tones, one of 16 frequencies per 4-bit nibble
 * (BASE_HZ + nibble * STEP_HZ, high nibble first). The encrypted wave carries the fields joined
 * by '|', XORed with the key; an empty key is refused (-2), a payload too long for the buffer
 * too (-1).
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <string.h>

#define SAMPLE_RATE 48000
#define SYMBOL_SAMPLES 480
#define START_HZ 16000.0
#define BASE_HZ 16500.0
#define STEP_HZ 200.0
#define MAX_PAYLOAD 120
#define WAVE_SYMBOLS (1 + 2 * (2 + MAX_PAYLOAD))
#define WAVE_BYTES (WAVE_SYMBOLS * SYMBOL_SAMPLES * 2)

static void tone(jbyte *out, int symbol, double hz) {
    for (int i = 0; i < SYMBOL_SAMPLES; i++) {
        short s = (short) (12000 * sin(2 * M_PI * hz * i / SAMPLE_RATE));
        int at = (symbol * SYMBOL_SAMPLES + i) * 2;
        out[at] = (jbyte) (s & 0xff);
        out[at + 1] = (jbyte) ((s >> 8) & 0xff);
    }
}

static void byte_tones(jbyte *out, int *symbol, unsigned char b) {
    tone(out, (*symbol)++, BASE_HZ + (b >> 4) * STEP_HZ);
    tone(out, (*symbol)++, BASE_HZ + (b & 0x0f) * STEP_HZ);
}

/* fills buffer (zeroed first) with the wave of payload; 0 on success */
static int encode(JNIEnv *env, jbyteArray buffer, const unsigned char *payload, int len) {
    if (len > MAX_PAYLOAD) return -1;
    if ((*env)->GetArrayLength(env, buffer) < WAVE_BYTES) return -3;
    jbyte *out = (*env)->GetByteArrayElements(env, buffer, NULL);
    memset(out, 0, WAVE_BYTES);
    int symbol = 0;
    tone(out, symbol++, START_HZ);
    byte_tones(out, &symbol, (unsigned char) (len >> 8));
    byte_tones(out, &symbol, (unsigned char) (len & 0xff));
    for (int i = 0; i < len; i++) byte_tones(out, &symbol, payload[i]);
    (*env)->ReleaseByteArrayElements(env, buffer, out, 0);
    return 0;
}

static int encrypt_and_encode(JNIEnv *env, jbyteArray buffer, const char *fields, jstring jkey) {
    if (jkey == NULL || (*env)->GetStringUTFLength(env, jkey) == 0) return -2;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    unsigned char payload[MAX_PAYLOAD + 1];
    int len = strlen(fields), klen = strlen(key);
    if (len > MAX_PAYLOAD) len = MAX_PAYLOAD + 1;
    for (int i = 0; i < len && i < MAX_PAYLOAD; i++) payload[i] = fields[i] ^ key[i % klen];
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    return encode(env, buffer, payload, len);
}

static int text_wave(JNIEnv *env, jstring jtext, jbyteArray buffer) {
    const char *text = (*env)->GetStringUTFChars(env, jtext, NULL);
    int ret = encode(env, buffer, (const unsigned char *) text, strlen(text));
    (*env)->ReleaseStringUTFChars(env, jtext, text);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_getWaveLenByByte(JNIEnv *env, jclass c) {
    return WAVE_BYTES;
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_genWaveData(JNIEnv *env, jclass c,
        jstring text, jbyteArray buffer) {
    return text_wave(env, text, buffer);
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_genEncryptWaveData(JNIEnv *env, jclass c,
        jbyteArray buffer, jint sessionType, jint serialNumber, jstring jdevice, jint version,
        jint passType, jint passTime, jstring key) {
    char fields[512];
    const char *device = jdevice == NULL ? "" : (*env)->GetStringUTFChars(env, jdevice, NULL);
    snprintf(fields, sizeof fields, "%d|%d|%s|%d|%d|%d", sessionType, serialNumber, device,
             version, passType, passTime);
    if (jdevice != NULL) (*env)->ReleaseStringUTFChars(env, jdevice, device);
    return encrypt_and_encode(env, buffer, fields, key);
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_1old_init(JNIEnv *env, jclass c, jobject context) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_1old_getWaveLenByByte(JNIEnv *env, jclass c) {
    return WAVE_BYTES;
}

JNIEXPORT jint JNICALL Java_com_ralmenix_voice_WaveGenerator_1old_genEncryptWaveData(JNIEnv *env, jclass c,
        jbyteArray buffer, jstring jdata, jstring key, jint timestamp, jint first, jint second) {
    char fields[512];
    const char *data = jdata == NULL ? "" : (*env)->GetStringUTFChars(env, jdata, NULL);
    snprintf(fields, sizeof fields, "%s|%d|%d|%d", data, timestamp, first, second);
    if (jdata != NULL) (*env)->ReleaseStringUTFChars(env, jdata, data);
    return encrypt_and_encode(env, buffer, fields, key);
}
