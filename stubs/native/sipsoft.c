/*
 * Stand-in for libsipsoft.so, the SIP stack library that com.iss.vdoorservice.wrapper.SipLibWrapper
 * loads before libsipserver.so. No Java class declares native methods of its own; the stack's work
 * is done by the libsipserver.so stand-in (sipserver.c).
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
