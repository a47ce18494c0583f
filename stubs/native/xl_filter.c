/* Stand-in for libmain.so, the device maker's native filters behind com.elronix.medical.reposity.XL_Filter:
   one smoothing filter a channel (exponential moving average of the raw sample, in the unit the other models
   use: raw / 10). Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libmain.so xl_filter.c */
#include <jni.h>

static float left = -1, right = -1;

static float smooth(float *state, jint data) {
    float x = data / 10.0f;
    *state = *state < 0 ? x : *state + 0.2f * (x - *state);
    return *state;
}

JNIEXPORT jfloat JNICALL Java_com_elronix_medical_reposity_XL_1Filter_updateLeft(JNIEnv *env, jobject self, jint data) {
    return smooth(&left, data);
}

JNIEXPORT jfloat JNICALL Java_com_elronix_medical_reposity_XL_1Filter_updateRight(JNIEnv *env, jobject self, jint data) {
    return smooth(&right, data);
}
