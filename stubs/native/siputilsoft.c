/*
 * Stand-in for libsiputilsoft.so, a support library that com.iss.vdoorservice.wrapper.SipLibWrapper
 * loads before libsipsoft.so and libsipserver.so. No Java class declares native methods of its
 * own, so it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
