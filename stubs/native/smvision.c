/* Stand-in for the maker's native library libsmvision, not to be had here. The detector is ready once
 * its three model files are in the cache directory; a frame's luminance plane is decoded by ZXing,
 * called over JNI. */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

enum { NONE, READY, PAUSED };
static int state = NONE;

JNIEXPORT void JNICALL Java_com_velrilor_barcode_BarcodeMultiFormatReader_nativeInitDetect(JNIEnv *env, jobject thiz, jstring cache_dir) {
    static const char *names[] = {"barcode.mdl", "sr.caffemodel", "sr.prototxt"};
    const char *dir = (*env)->GetStringUTFChars(env, cache_dir, NULL);
    char path[4096];
    state = READY;
    for (int i = 0; i < 3; i++) {
        snprintf(path, sizeof path, "%s/%s", dir, names[i]);
        if (access(path, R_OK) != 0) {
            state = NONE;
            (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), path);
            break;
        }
    }
    (*env)->ReleaseStringUTFChars(env, cache_dir, dir);
}

JNIEXPORT void JNICALL Java_com_velrilor_barcode_BarcodeMultiFormatReader_nativeDestroyDetect(JNIEnv *env, jobject thiz) {
    state = NONE;
}

JNIEXPORT void JNICALL Java_com_velrilor_barcode_BarcodeMultiFormatReader_nativePauseDetect(JNIEnv *env, jobject thiz) {
    if (state == READY) state = PAUSED;
}

JNIEXPORT void JNICALL Java_com_velrilor_barcode_BarcodeMultiFormatReader_nativeResumeDetect(JNIEnv *env, jobject thiz) {
    if (state == PAUSED) state = READY;
}

/* The text of the code in the frame's luminance plane (the first width * height bytes), or null when
 * the detector is not ready or finds no code. */
JNIEXPORT jstring JNICALL Java_com_velrilor_barcode_BarcodeMultiFormatReader_nativeProcess(JNIEnv *env, jobject thiz,
        jbyteArray frame, jint width, jint height, jint orientation) {
    if (state != READY) return NULL;
    jclass source_class = (*env)->FindClass(env, "com/google/zxing/PlanarYUVLuminanceSource");
    jobject source = (*env)->NewObject(env, source_class, (*env)->GetMethodID(env, source_class, "<init>", "([BIIIIIIZ)V"),
            frame, width, height, 0, 0, width, height, JNI_FALSE);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass binarizer_class = (*env)->FindClass(env, "com/google/zxing/common/HybridBinarizer");
    jobject binarizer = (*env)->NewObject(env, binarizer_class,
            (*env)->GetMethodID(env, binarizer_class, "<init>", "(Lcom/google/zxing/LuminanceSource;)V"), source);
    jclass bitmap_class = (*env)->FindClass(env, "com/google/zxing/BinaryBitmap");
    jobject bitmap = (*env)->NewObject(env, bitmap_class,
            (*env)->GetMethodID(env, bitmap_class, "<init>", "(Lcom/google/zxing/Binarizer;)V"), binarizer);
    jclass reader_class = (*env)->FindClass(env, "com/google/zxing/MultiFormatReader");
    jobject reader = (*env)->NewObject(env, reader_class, (*env)->GetMethodID(env, reader_class, "<init>", "()V"));
    jobject result = (*env)->CallObjectMethod(env, reader, (*env)->GetMethodID(env, reader_class, "decode",
            "(Lcom/google/zxing/BinaryBitmap;)Lcom/google/zxing/Result;"), bitmap);
    if ((*env)->ExceptionCheck(env)) {
        /* NotFoundException: no code in this frame. */
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass result_class = (*env)->GetObjectClass(env, result);
    return (*env)->CallObjectMethod(env, result, (*env)->GetMethodID(env, result_class, "getText", "()Ljava/lang/String;"));
}
