/*
 * Stand-in for the native SIP engine libhlsip.so behind com.seldeto.hlsip.hlsipinterface.
 * Registration and SIP MESSAGEs go as plain text datagrams to the SIP server set by
 * SetSipConfig (the stand-in peer stubs/doorpeer/SipDoorPeer); its answers come back through
 * the static on* callbacks. Incoming calls are answered here from their own arguments; a call
 * placed goes to the server as an INVITE, and the callee's ACCEPT or REFUSE comes back.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define BUF_SIZE 8192

static JavaVM *vm;
static jclass cls;
static int sock = -1;
static struct sockaddr_storage server;
static socklen_t server_len;
static char account[128];
static char password[128];
static char server_host[128];
static int log_level;
static int next_handle;
static volatile int running;
static pthread_t receiver;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static void copy_string(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void send_text(const char *text) {
    if (sock < 0 || server_len == 0) return;
    sendto(sock, text, strlen(text), 0, (struct sockaddr *) &server, server_len);
}

static void call_static(JNIEnv *env, const char *name, const char *sig, ...) {
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* media ports follow from the handle; video goes both ways in a video call (3), comes from the
 * door in a monitor (2), and stays off in an audio call */
static void open_media(JNIEnv *env, jint handle, int type) {
    int audio = 20000 + handle * 4, video = audio + 2;
    jstring host = (*env)->NewStringUTF(env, server_host);
    jstring sendrecv = (*env)->NewStringUTF(env, "sendrecv");
    jstring vdir = (*env)->NewStringUTF(env, type == 3 ? "sendrecv" : type == 2 ? "sendonly" : "inactive");
    call_static(env, "onOpenMedia",
                "(IILjava/lang/String;IILjava/lang/String;Ljava/lang/String;IIILjava/lang/String;IIIIII)V",
                handle, audio, host, audio, 8, sendrecv, host, video, video, 96, vdir,
                352, 288, 15, 256, 512, 0);
    call_static(env, "onCallAccepted", "(ILjava/lang/String;Ljava/lang/String;)V",
                handle, (*env)->NewStringUTF(env, "200"), NULL);
}

/* one datagram from the server: first line "<KIND> <args>", the rest is the body */
static void dispatch(JNIEnv *env, char *text) {
    char *body = strchr(text, '\n');
    if (body != NULL) *body++ = 0; else body = "";
    char kind[32] = "", arg1[128] = "", arg2[128] = "";
    sscanf(text, "%31s %127s %127s", kind, arg1, arg2);

    if (strcmp(kind, "REGISTER") == 0) {
        char uri[300];
        snprintf(uri, sizeof uri, "%s@%s", account, server_host);
        jstring juri = (*env)->NewStringUTF(env, uri);
        jstring jcode = (*env)->NewStringUTF(env, arg1);
        call_static(env, "onRegresult", "(Ljava/lang/String;Ljava/lang/String;)V", juri, jcode);
    } else if (strcmp(kind, "STATUS") == 0) {
        jstring jto = (*env)->NewStringUTF(env, arg2);
        jstring jbody = (*env)->NewStringUTF(env, body);
        jstring jdetail = (*env)->NewStringUTF(env, "");
        call_static(env, "onSendMsgStatus", "(ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;)V",
                    (jint) 0, jto, jbody, (jint) atoi(arg1), jdetail);
    } else if (strcmp(kind, "MESSAGE") == 0) {
        call_static(env, "onSipMessage", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, body));
    } else if (strcmp(kind, "INVITE") == 0) {
        char uri[300];
        snprintf(uri, sizeof uri, "sip:%s@%s", arg1, server_host);
        call_static(env, "onIncomingCall", "(IILjava/lang/String;)V",
                    (jint) ++next_handle, (jint) atoi(arg2), (*env)->NewStringUTF(env, uri));
    } else if (strcmp(kind, "ACCEPT") == 0) {
        open_media(env, (jint) atoi(arg1), atoi(arg2));
    } else if (strcmp(kind, "REFUSE") == 0) {
        call_static(env, "onCallRefused", "(ILjava/lang/String;)V", (jint) atoi(arg1), (*env)->NewStringUTF(env, arg2));
    }
}

static void *receive_loop(void *unused) {
    JNIEnv *env;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    char buf[BUF_SIZE];
    while (running) {
        ssize_t n = recv(sock, buf, sizeof buf - 1, 0);
        if (n <= 0) continue;
        buf[n] = 0;
        (*env)->PushLocalFrame(env, 16);
        dispatch(env, buf);
        (*env)->PopLocalFrame(env, NULL);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_InitHlsip(JNIEnv *env, jobject thiz) {
    if (running) return 0;
    if (cls == NULL) cls = (*env)->NewGlobalRef(env, (*env)->GetObjectClass(env, thiz));
    sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock < 0) return -1;
    struct timeval tv = {0, 200000};
    setsockopt(sock, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    running = 1;
    if (pthread_create(&receiver, NULL, receive_loop, NULL) != 0) {
        running = 0;
        close(sock);
        sock = -1;
        return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_ReleaseHlsip(JNIEnv *env, jobject thiz) {
    if (!running) return 0;
    running = 0;
    pthread_join(receiver, NULL);
    close(sock);
    sock = -1;
    server_len = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_SetLogLevel(JNIEnv *env, jobject thiz, jint level) {
    log_level = level;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_GetLogLevel(JNIEnv *env, jobject thiz) {
    return log_level;
}

/* SipManager.register passes: account, domain, proxy, proxy port, backup port, password */
JNIEXPORT void JNICALL Java_com_seldeto_hlsip_hlsipinterface_SetSipConfig(JNIEnv *env, jobject thiz,
        jstring jaccount, jstring jdomain, jstring jproxy, jint port, jint backupPort, jstring jpassword) {
    char domain[128], proxy[128], service[16];
    copy_string(env, jaccount, account, sizeof account);
    copy_string(env, jpassword, password, sizeof password);
    copy_string(env, jdomain, domain, sizeof domain);
    copy_string(env, jproxy, proxy, sizeof proxy);
    snprintf(server_host, sizeof server_host, "%s", proxy[0] ? proxy : domain);
    snprintf(service, sizeof service, "%d", port);

    struct addrinfo hints = {0}, *res;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    server_len = 0;
    if (getaddrinfo(server_host, service, &hints, &res) == 0) {
        memcpy(&server, res->ai_addr, res->ai_addrlen);
        server_len = res->ai_addrlen;
        freeaddrinfo(res);
    }
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_RegSip(JNIEnv *env, jobject thiz, jstring jevent) {
    char event[128], text[512];
    copy_string(env, jevent, event, sizeof event);
    snprintf(text, sizeof text, "REGISTER %s %s %s\n", account, password, event);
    send_text(text);
    return server_len == 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_UnRegSip(JNIEnv *env, jobject thiz) {
    char text[256];
    snprintf(text, sizeof text, "UNREGISTER %s\n", account);
    send_text(text);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_SendSipMessage(JNIEnv *env, jobject thiz,
        jstring jto, jstring jcontent) {
    char to[128];
    copy_string(env, jto, to, sizeof to);
    const char *content = (*env)->GetStringUTFChars(env, jcontent, NULL);
    size_t size = strlen(content) + strlen(to) + 16;
    char *text = malloc(size);
    snprintf(text, size, "MESSAGE %s\n%s", to, content);
    send_text(text);
    free(text);
    (*env)->ReleaseStringUTFChars(env, jcontent, content);
    return 0;
}

/* an outgoing call rings and goes to the server; the callee's answer arrives in dispatch */
JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_Makecall(JNIEnv *env, jobject thiz,
        jstring jto, jint type) {
    int handle = ++next_handle;
    char to[128], text[256];
    copy_string(env, jto, to, sizeof to);
    call_static(env, "onCallRinging", "(ILjava/lang/String;)V", (jint) handle, jto);
    snprintf(text, sizeof text, "INVITE %s %d %d\n", to, (int) type, handle);
    send_text(text);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_Busy(JNIEnv *env, jobject thiz, jint handle) {
    call_static(env, "onCallRefused", "(ILjava/lang/String;)V", handle, (*env)->NewStringUTF(env, "486"));
    return handle;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_Handup(JNIEnv *env, jobject thiz, jint handle) {
    call_static(env, "onCallClosing", "(I)V", handle);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_Answer(JNIEnv *env, jobject thiz,
        jint handle, jint type) {
    open_media(env, handle, type);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_seldeto_hlsip_hlsipinterface_SetBitRate(JNIEnv *env, jobject thiz,
        jint bitrate, jint fps) {
    return 0;
}
