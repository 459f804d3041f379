/* Stand-in for the app's native libdatak (System.loadLibrary("datak") in Global).
 * Global joins three parts into each key: getkt() = getkt0_1+getkt0_2+getkt0_3 (token key),
 * getkf() = getkf0_1+getkf0_2+getkf0_3 (file key, used as an AES key, so 16/24/32 bytes in all).
 * Each part is read from the Java system property datak.kt0_1 ... datak.kf0_3 ("" if unset);
 * tests choose the keys, none is written here. */
#include <jni.h>

static jstring prop(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

#define PART(fn, key) JNIEXPORT jstring JNICALL \
    Java_garvidor_companyapp_training_Component_Global_##fn(JNIEnv *env, jclass cls) { \
        return prop(env, key); }

PART(getkt0_11, "datak.kt0_1")
PART(getkt0_12, "datak.kt0_2")
PART(getkt0_13, "datak.kt0_3")
PART(getkf0_11, "datak.kf0_1")
PART(getkf0_12, "datak.kf0_2")
PART(getkf0_13, "datak.kf0_3")
