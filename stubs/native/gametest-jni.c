/*
 * Stand-in for libgametest-jni.so, the app's signature library (com.ralmenix.smartcommunity.util.GetMd5RequestKey),
 * which is not here. It always refuses: checkSign reports a bad signature and getKey makes no key (null), so
 * nothing passes the check and no request key is made.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_ralmenix_smartcommunity_util_GetMd5RequestKey_checkSign(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_ralmenix_smartcommunity_util_GetMd5RequestKey_getKey(JNIEnv *env, jclass cls, jstring key, jobject context) {
    return NULL;
}
