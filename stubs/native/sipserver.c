/*
 * Stand-in for libsipserver.so behind com.calvator.SipServer: the SIP module of the vdoor service.
 * Commands come as "key: value" lines through SendCommand2SipStack; results go back through
 * SipServer.onSipCallback (register-result, message, message_sending_result, page, ...).
 * Registration and MESSAGEs go as text datagrams to the SIP server of the config (the stand-in
 * peer stubs/doorpeer/SipDoorPeer), whose answers and incoming calls come back the same way.
 * Calls take one of three slots (handles 0..2) and are handled here from their commands; a
 * talking call starts its audio in the codec
 * engine with a "media-start" command to UDP 127.0.0.1:21320, an ended one stops it.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>
#include <arpa/inet.h>

#define BUF_SIZE 8192
#define CODEC_PORT 21320

static JavaVM *vm;
static jobject server_obj;
static jmethodID callback_id;
static int sock = -1;
static struct sockaddr_storage server;
static socklen_t server_len;
static char server_host[128];
static char number[128];
static char password[128];
static char token[128];
static int slots[3];
static int cseq;
static volatile int running;
static pthread_t receiver;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

/* a free call slot (handle 0..2), or -1 when all three are in use */
static int take_slot(void) {
    pthread_mutex_lock(&lock);
    int handle = -1;
    for (int i = 0; i < 3 && handle < 0; i++) {
        if (!slots[i]) {
            slots[i] = 1;
            handle = i;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

static void free_slot(int handle) {
    pthread_mutex_lock(&lock);
    if (handle >= 0 && handle < 3) slots[handle] = 0;
    pthread_mutex_unlock(&lock);
}

/* value of "key: value" in a command, "" when absent */
static void param(const char *text, const char *key, char *out, size_t size) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, "%s: ", key);
    out[0] = 0;
    const char *p = text;
    while ((p = strstr(p, pattern)) != NULL) {
        if (p == text || p[-1] == '\n') {
            p += strlen(pattern);
            size_t n = strcspn(p, "\r\n");
            if (n >= size) n = size - 1;
            memcpy(out, p, n);
            out[n] = 0;
            return;
        }
        p++;
    }
}

static void callback(JNIEnv *env, const char *host, const char *msg) {
    if (server_obj == NULL) return;
    jbyteArray jhost = (*env)->NewByteArray(env, strlen(host));
    (*env)->SetByteArrayRegion(env, jhost, 0, strlen(host), (const jbyte *) host);
    jbyteArray jmsg = (*env)->NewByteArray(env, strlen(msg));
    (*env)->SetByteArrayRegion(env, jmsg, 0, strlen(msg), (const jbyte *) msg);
    (*env)->CallVoidMethod(env, server_obj, callback_id, jhost, jmsg);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, jhost);
    (*env)->DeleteLocalRef(env, jmsg);
}

static void page(JNIEnv *env, int handle, const char *page_no, const char *peer, const char *misc) {
    char msg[512];
    int n = snprintf(msg, sizeof msg, "host: page\r\ncall-count: 1\r\nactive: %d\r\nhandle: %d\r\npage-no: %s\r\n",
                     handle, handle, page_no);
    if (strcmp(page_no, "idle") != 0) {
        n += snprintf(msg + n, sizeof msg - n, "peer-no: %s\r\n", peer);
        if (misc != NULL) snprintf(msg + n, sizeof msg - n, "misc: %s\r\n", misc);
    }
    callback(env, page_no, msg);
}

static void send_server(const char *text) {
    if (sock >= 0 && server_len > 0) {
        sendto(sock, text, strlen(text), 0, (struct sockaddr *) &server, server_len);
    }
}

/* audio of a call: local port from the handle, the same port at the SIP server's host */
static void codec(int handle, int start) {
    char msg[256];
    int port = 22000 + handle * 4;
    if (start) {
        snprintf(msg, sizeof msg, "host: media-start\r\nhandle: %d\r\naudio-local-port: %d\r\naudio-remote-ip: %s\r\n"
                 "audio-remote-port: %d\r\naudio-payload: 8", handle, port, server_host, port);
    } else {
        snprintf(msg, sizeof msg, "host: media-stop\r\nhandle: %d", handle);
    }
    struct sockaddr_in to = {0};
    to.sin_family = AF_INET;
    to.sin_port = htons(CODEC_PORT);
    to.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    sendto(sock, msg, strlen(msg), 0, (struct sockaddr *) &to, sizeof to);
}

static void set_server(const char *host, const char *port) {
    struct addrinfo hints = {0}, *res;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    snprintf(server_host, sizeof server_host, "%s", host);
    server_len = 0;
    if (host[0] && getaddrinfo(host, port, &hints, &res) == 0) {
        memcpy(&server, res->ai_addr, res->ai_addrlen);
        server_len = res->ai_addrlen;
        freeaddrinfo(res);
    }
}

/* a datagram from the SIP server: "REGISTER code", "STATUS code to", "MESSAGE from", "INVITE from type" */
static void from_server(JNIEnv *env, char *text) {
    char *body = strchr(text, '\n');
    if (body != NULL) *body++ = 0; else body = "";
    char kind[32] = "", arg1[128] = "", arg2[128] = "", msg[BUF_SIZE + 256];
    sscanf(text, "%31s %127s %127s", kind, arg1, arg2);
    if (strcmp(kind, "REGISTER") == 0) {
        snprintf(msg, sizeof msg, "host: register-result\r\nregstatus: %s\r\n",
                 strcmp(arg1, "200") == 0 ? "online" : arg1);
        callback(env, "register-result", msg);
    } else if (strcmp(kind, "STATUS") == 0) {
        snprintf(msg, sizeof msg, "host: message_sending_result\r\nhandle: -1\r\npeer: %s\r\nresult: %s\r\n",
                 arg2, strcmp(arg1, "200") == 0 ? "success" : "fail");
        callback(env, "message_sending_result", msg);
    } else if (strcmp(kind, "MESSAGE") == 0) {
        pthread_mutex_lock(&lock);
        int seq = ++cseq;
        pthread_mutex_unlock(&lock);
        snprintf(msg, sizeof msg, "host: message\r\npeer: %s\r\ntype: xml\r\nlength: %zu\r\ncseq: %d\r\ncontent: %s",
                 arg1, strlen(body), seq, body);
        callback(env, "message", msg);
    } else if (strcmp(kind, "INVITE") == 0) {
        int handle = take_slot();
        if (handle >= 0) page(env, handle, atoi(arg2) == 3 ? "video-callin" : "audio-callin", arg1, NULL);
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
        from_server(env, buf);
        (*env)->PopLocalFrame(env, NULL);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_calvator_SipServer_RegisterSipCallbackContext(JNIEnv *env, jobject thiz) {
    if (server_obj != NULL) (*env)->DeleteGlobalRef(env, server_obj);
    server_obj = (*env)->NewGlobalRef(env, thiz);
    callback_id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "onSipCallback", "([B[B)V");
}

JNIEXPORT jint JNICALL Java_com_calvator_SipServer_SipInit(JNIEnv *env, jobject thiz) {
    if (running) return 0;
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

JNIEXPORT jint JNICALL Java_com_calvator_SipServer_SipUnInit(JNIEnv *env, jobject thiz) {
    if (!running) return 0;
    running = 0;
    pthread_join(receiver, NULL);
    close(sock);
    sock = -1;
    return 0;
}

JNIEXPORT void JNICALL Java_com_calvator_SipServer_SendCommand2SipStack(JNIEnv *env, jobject thiz, jbyteArray command) {
    jsize len = (*env)->GetArrayLength(env, command);
    char *text = calloc(len + 1, 1);
    (*env)->GetByteArrayRegion(env, command, 0, len, (jbyte *) text);
    char host[64], value[128], peer[128], type[64], out[BUF_SIZE + 256];
    param(text, "host", host, sizeof host);

    if (strcmp(host, "config-settings") == 0 || strcmp(host, "config-update") == 0) {
        char address[128], port[16];
        param(text, "OutProxyAddress", address, sizeof address);
        if (!address[0]) param(text, "ServerIP", address, sizeof address);
        param(text, "ServerPort", port, sizeof port);
        set_server(address, port);
        param(text, "Number", value, sizeof value);
        if (value[0]) snprintf(number, sizeof number, "%s", value);
        param(text, "Password", value, sizeof value);
        if (value[0]) snprintf(password, sizeof password, "%s", value);
        param(text, "SPSToken", value, sizeof value);
        if (value[0]) snprintf(token, sizeof token, "%s", value);
        if (strcmp(host, "config-settings") == 0) {
            callback(env, "config-settings-result",
                     server_len > 0 ? "host: config-settings-result\r\nsection: sip\r\nresult: success\r\n"
                                    : "host: config-settings-result\r\nsection: sip\r\nresult: fail\r\nreason: no server\r\n");
        } else {
            /* new settings take effect by registering again */
            snprintf(out, sizeof out, "REGISTER %s %s %s\n", number, password, token);
            send_server(out);
        }
    } else if (strcmp(host, "register") == 0) {
        snprintf(out, sizeof out, "REGISTER %s %s %s\n", number, password, token);
        send_server(out);
    } else if (strcmp(host, "unregister") == 0) {
        snprintf(out, sizeof out, "UNREGISTER %s\n", number);
        send_server(out);
        callback(env, "register-result", "host: register-result\r\nregstatus: unregister ok\r\n");
    } else if (strcmp(host, "pagercv") == 0) {
        param(text, "msg-type", type, sizeof type);
        param(text, "handle", value, sizeof value);
        int handle = atoi(value);
        param(text, "dial-number", peer, sizeof peer);
        if (!peer[0]) param(text, "peer-no", peer, sizeof peer);
        if (strcmp(type, "CMD_MESSAGE") == 0) {
            char *content = strstr(text, "content: ");
            content = content == NULL ? "" : content + 9;
            size_t n = strcspn(content, "\r\n");
            snprintf(out, sizeof out, "MESSAGE %s\n%.*s", peer, (int) n, content);
            send_server(out);
        } else if (strcmp(type, "CMD_AUDIO_DIAL") == 0 || strcmp(type, "CMD_VIDEO_DIAL") == 0
                   || strcmp(type, "CMD_VIDEO_ONLY_DIAL") == 0) {
            handle = take_slot();
            if (handle >= 0) {
                page(env, handle, "dial", peer, NULL);
                page(env, handle, "dialing", peer, NULL);
            }
        } else if (strcmp(type, "CMD_ANSWER_AUDIO_CALL") == 0) {
            codec(handle, 1);
            page(env, handle, "audio-talking", peer, "8");
        } else if (strcmp(type, "CMD_ANSWER_VIDEO_CALL") == 0) {
            codec(handle, 1);
            page(env, handle, "video-talking", peer, "352x288");
        } else if (strcmp(type, "CMD_END_CALL") == 0 || strcmp(type, "CMD_BUSY_CALL") == 0
                   || strcmp(type, "CMD_REJECT_CALL") == 0 || strcmp(type, "CMD_CANCEL_CALL") == 0) {
            codec(handle, 0);
            free_slot(handle);
            page(env, handle, "idle", peer, NULL);
        }
    }
    free(text);
}
