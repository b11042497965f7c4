/*
 * Stand-in for the app's native "key" library, whose source is not part of the app and whose value
 * is hidden. It returns a stand-in key (16 bytes, so it also serves as the AES cache secret), not the
 * real one; the stub server (stubs/server) checks request tokens with the same key.
 */
#include <jni.h>

#define STAND_IN_KEY "stand-in-key-016"

JNIEXPORT jstring JNICALL
Java_app_welvevio_welvevio_Utility_Key_BaseHandler_getSecretKeyOne(JNIEnv *env, jobject self, jobject context) {
    return (*env)->NewStringUTF(env, STAND_IN_KEY);
}

JNIEXPORT jstring JNICALL
Java_app_welvevio_welvevio_Player_PlayerApplication_getkey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, STAND_IN_KEY);
}
