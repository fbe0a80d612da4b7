/* Stand-in for the maker's native library libsmc, not to be had here. It keeps the APK path and the JS
 * context, queues what JS sends and posts it back through JscBridge, and answers UtilsModule.invoke
 * from DeviceInfo. */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

struct message {
    char *json;
    struct message *next;
};

static pthread_mutex_t queue_lock = PTHREAD_MUTEX_INITIALIZER;
static struct message *queue_head, *queue_tail;
static char *apk_path;
static jlong js_context;

JNIEXPORT void JNICALL Java_com_velrilor_smc_JscBridge_nativeInit(JNIEnv *env, jclass cls, jlong context) {
    js_context = context;
}

JNIEXPORT void JNICALL Java_com_velrilor_smc_JscBridge_nativeSetApkPath(JNIEnv *env, jclass cls, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    free(apk_path);
    apk_path = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

/* Queues the JSON and has JscBridge run the queue on the JS thread. */
static void enqueue(JNIEnv *env, jclass cls, jstring json) {
    struct message *m = malloc(sizeof *m);
    const char *chars = (*env)->GetStringUTFChars(env, json, NULL);
    m->json = strdup(chars);
    m->next = NULL;
    (*env)->ReleaseStringUTFChars(env, json, chars);
    pthread_mutex_lock(&queue_lock);
    if (queue_tail) queue_tail->next = m; else queue_head = m;
    queue_tail = m;
    pthread_mutex_unlock(&queue_lock);
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "runOnJsQueueThread", "()V"));
}

JNIEXPORT void JNICALL Java_com_velrilor_smc_JscBridge_nativeDebugRequest(JNIEnv *env, jclass cls, jstring json) {
    enqueue(env, cls, json);
}

JNIEXPORT void JNICALL Java_com_velrilor_smc_JscBridge_nativeDebugDispatchEvent(JNIEnv *env, jclass cls, jstring json) {
    enqueue(env, cls, json);
}

/* Hands every queued JSON to JscBridge.postMessage, oldest first. */
JNIEXPORT void JNICALL Java_com_velrilor_smc_JscBridge_nativeRunOnJsQueueThread(JNIEnv *env, jclass cls) {
    jmethodID post = (*env)->GetStaticMethodID(env, cls, "postMessage", "(Ljava/lang/String;)V");
    for (;;) {
        pthread_mutex_lock(&queue_lock);
        struct message *m = queue_head;
        if (m) {
            queue_head = m->next;
            if (!queue_head) queue_tail = NULL;
        }
        pthread_mutex_unlock(&queue_lock);
        if (!m) break;
        jstring json = (*env)->NewStringUTF(env, m->json);
        (*env)->CallStaticVoidMethod(env, cls, post, json);
        (*env)->DeleteLocalRef(env, json);
        free(m->json);
        free(m);
    }
}

/* A JSON object with one string member. */
static jstring json_object(JNIEnv *env, const char *key, jstring value) {
    jclass json_class = (*env)->FindClass(env, "org/json/JSONObject");
    jobject json = (*env)->NewObject(env, json_class, (*env)->GetMethodID(env, json_class, "<init>", "()V"));
    (*env)->CallObjectMethod(env, json, (*env)->GetMethodID(env, json_class, "put",
            "(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;"), (*env)->NewStringUTF(env, key), value);
    return (*env)->CallObjectMethod(env, json, (*env)->GetMethodID(env, json_class, "toString", "()Ljava/lang/String;"));
}

/* Answers the method that the JSON names: the device info object, {"path": ...} for the writable and
 * shared paths, and {"error": ...} for any other method. */
JNIEXPORT jstring JNICALL Java_com_velrilor_smc_UtilsModule_nativeInvoke(JNIEnv *env, jclass cls, jstring json) {
    jclass json_class = (*env)->FindClass(env, "org/json/JSONObject");
    jobject params = (*env)->NewObject(env, json_class,
            (*env)->GetMethodID(env, json_class, "<init>", "(Ljava/lang/String;)V"), json);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jstring method = (*env)->CallObjectMethod(env, params, (*env)->GetMethodID(env, json_class, "optString",
            "(Ljava/lang/String;)Ljava/lang/String;"), (*env)->NewStringUTF(env, "method"));
    const char *name = (*env)->GetStringUTFChars(env, method, NULL);
    int known = !strcmp(name, "getDeviceInfo") || !strcmp(name, "getWritablePath") || !strcmp(name, "getSharedPath");
    jstring answer;
    if (known) {
        jclass device_info = (*env)->FindClass(env, "com/velrilor/smc/DeviceInfo");
        jstring value = (*env)->CallStaticObjectMethod(env, device_info,
                (*env)->GetStaticMethodID(env, device_info, name, "()Ljava/lang/String;"));
        answer = strcmp(name, "getDeviceInfo") ? json_object(env, "path", value) : value;
    } else {
        jclass string_class = (*env)->FindClass(env, "java/lang/String");
        jstring message = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, "unknown method: "),
                (*env)->GetMethodID(env, string_class, "concat", "(Ljava/lang/String;)Ljava/lang/String;"), method);
        answer = json_object(env, "error", message);
    }
    (*env)->ReleaseStringUTFChars(env, method, name);
    return answer;
}
