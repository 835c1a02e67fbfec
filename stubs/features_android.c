/*
 * Stand-in for the native image-feature library (libfeatures_android) that FeaturesExtraction
 * loads beside libvima, libomron_common and libimage_feature; those three are built empty from
 * nothing. The real libraries can't be had. This one computes plain features from the pixels it
 * is given and returns them as the protobuf bytes of a zalletia.Features:
 *   VIMA_FEATURE:  VimaTag, colors = mean of each colour channel (0 to 1), textures = mean
 *                  absolute difference of brightness between horizontal neighbours (0 to 1);
 *   DEDUP_FEATURE: DedupTag, hash0, hash1, hash2 = 8x8 average hashes of the three channels;
 *   OMRON_FEATURE: OmronTag with the image's size and no faces: it detects none.
 * Each pixel is 4 bytes, read as the ARGB int that the host's Bitmap.copyPixelsToBuffer writes.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define VIMA_FEATURE 0x0001
#define OMRON_FEATURE 0x0002
#define DEDUP_FEATURE 0x0004

#define VERSION "features_android stand-in"

typedef struct {
    uint8_t *data;
    size_t len;
} Out;

static void put(Out *out, const void *bytes, size_t n) {
    out->data = realloc(out->data, out->len + n);
    memcpy(out->data + out->len, bytes, n);
    out->len += n;
}

static void put_varint(Out *out, uint64_t value) {
    do {
        uint8_t b = value & 0x7f;
        value >>= 7;
        if (value) b |= 0x80;
        put(out, &b, 1);
    } while (value);
}

static void put_int(Out *out, int field, int64_t value) {
    put_varint(out, (uint64_t) field << 3);
    put_varint(out, (uint64_t) value);
}

static void put_float(Out *out, int field, float value) {
    uint32_t bits;
    uint8_t le[4];
    memcpy(&bits, &value, 4);
    for (int i = 0; i < 4; i++) le[i] = bits >> (8 * i);
    put_varint(out, (uint64_t) field << 3 | 5);
    put(out, le, 4);
}

/* A length-delimited field; frees the nested message. */
static void put_bytes(Out *out, int field, Out *nested) {
    put_varint(out, (uint64_t) field << 3 | 2);
    put_varint(out, nested->len);
    put(out, nested->data, nested->len);
    free(nested->data);
}

static int channel(const uint8_t *px, int i, int c) {
    return px[4 * i + 1 + c];  /* bytes A, R, G, B */
}

static uint64_t average_hash(const uint8_t *px, int width, int height, int c) {
    double cells[64], mean = 0;
    for (int cy = 0; cy < 8; cy++) {
        for (int cx = 0; cx < 8; cx++) {
            int x0 = cx * width / 8, x1 = (cx + 1) * width / 8;
            int y0 = cy * height / 8, y1 = (cy + 1) * height / 8;
            if (x1 <= x0) x1 = x0 + 1;
            if (y1 <= y0) y1 = y0 + 1;
            double sum = 0;
            for (int y = y0; y < y1; y++)
                for (int x = x0; x < x1; x++) sum += channel(px, y * width + x, c);
            cells[cy * 8 + cx] = sum / ((x1 - x0) * (y1 - y0));
            mean += cells[cy * 8 + cx] / 64;
        }
    }
    uint64_t hash = 0;
    for (int i = 0; i < 64; i++) {
        if (cells[i] > mean) hash |= (uint64_t) 1 << i;
    }
    return hash;
}

static jbyteArray extract(JNIEnv *env, jobject buf, jint feature, jint width, jint height) {
    const uint8_t *px = buf ? (*env)->GetDirectBufferAddress(env, buf) : NULL;
    if (!px || width <= 0 || height <= 0
            || (*env)->GetDirectBufferCapacity(env, buf) < (jlong) width * height * 4) {
        return NULL;
    }
    int n = width * height;
    Out features = {0};
    if (feature & OMRON_FEATURE) {
        Out omron = {0};
        put_int(&omron, 1, 0);
        put_varint(&omron, 3 << 3 | 2);
        put_varint(&omron, strlen(VERSION));
        put(&omron, VERSION, strlen(VERSION));
        put_int(&omron, 5, width);
        put_int(&omron, 6, height);
        put_bytes(&features, 1, &omron);
    }
    if (feature & VIMA_FEATURE) {
        Out vima = {0};
        double sums[3] = {0}, texture = 0;
        int previous = 0;
        for (int i = 0; i < n; i++) {
            int brightness = 0;
            for (int c = 0; c < 3; c++) {
                sums[c] += channel(px, i, c);
                brightness += channel(px, i, c);
            }
            if (i % width != 0) texture += abs(brightness - previous) / 3.0;
            previous = brightness;
        }
        for (int c = 0; c < 3; c++) put_float(&vima, 1, sums[c] / n / 255);
        put_float(&vima, 2, width > 1 ? texture / ((width - 1) * height) / 255 : 0);
        put_bytes(&features, 2, &vima);
    }
    if (feature & DEDUP_FEATURE) {
        Out dedup = {0};
        for (int c = 0; c < 3; c++) put_int(&dedup, c + 1, average_hash(px, width, height, c));
        put_bytes(&features, 3, &dedup);
    }
    jbyteArray result = (*env)->NewByteArray(env, features.len);
    (*env)->SetByteArrayRegion(env, result, 0, features.len, (const jbyte *) features.data);
    free(features.data);
    return result;
}

#define ENTRY(name) JNIEXPORT jbyteArray JNICALL \
    Java_com_htc_studio_image_features_FeaturesExtraction_##name

ENTRY(extractFeaturePbFromBuffer)(JNIEnv *env, jobject self, jobject buf, jint feature,
        jint width, jint height) {
    return extract(env, buf, feature, width, height);
}

ENTRY(extractFeaturePbFromBufferBGRA)(JNIEnv *env, jobject self, jobject buf, jint feature,
        jint width, jint height) {
    return extract(env, buf, feature, width, height);
}

ENTRY(extractFeaturesPbFromBuffer)(JNIEnv *env, jobject self, jobject buf, jint width,
        jint height) {
    return extract(env, buf, -1, width, height);
}

ENTRY(extractFeaturesPbFromBufferBGRA)(JNIEnv *env, jobject self, jobject buf, jint width,
        jint height) {
    return extract(env, buf, -1, width, height);
}

ENTRY(extractOmronFeaturePbFromBufferBGRA)(JNIEnv *env, jobject self, jobject buf, jint width,
        jint height, jint resizeWidth, jint resizeHeight, jint faceMinRatio, jint faceAngleFront,
        jint faceAngleProfile, jint faceAngleHalfProfile) {
    return extract(env, buf, OMRON_FEATURE, width, height);
}
