/*
 * Stand-in for the photofilters native image processor (libNativeImageProcessor): the pixel work
 * behind com.zomato.photofilters.imageprocessors.NativeImageProcessor, on ARGB int arrays.
 */
#include <jni.h>

static int clamp(float v) {
    if (v < 0.0f) return 0;
    if (v > 255.0f) return 255;
    return (int) (v + 0.5f);
}

/* Moves each colour channel from the pixel's grey by level; alpha is kept. */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doSaturation(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat level) {
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int c = (unsigned int) px[i];
        float r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        px[i] = (jint) ((c & 0xff000000u)
                | (unsigned int) clamp(grey + level * (r - grey)) << 16
                | (unsigned int) clamp(grey + level * (g - grey)) << 8
                | (unsigned int) clamp(grey + level * (b - grey)));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
