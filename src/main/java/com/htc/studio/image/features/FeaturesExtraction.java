/*
 * Turns an image, given as a file path or a Bitmap, into an ARGB_8888 pixel buffer and passes it
 * to native code that returns serialized feature bytes; the Pb variants then parse those bytes
 * into a Features message with Wire. File paths are downsampled toward TARGET_SIZE, rotated per
 * EXIF, decoded into a shared soft-referenced bitmap where possible and copied into a shared
 * direct buffer, so that work runs under the class lock. Bitmap inputs get a buffer of their own
 * and skip the lock. Most failures end in a null result with a log line.
 */
package com.htc.studio.image.features;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import com.drarevio.mercury.util.Bitmaps;
import com.squareup.wire.Wire;

import zalletia.Features;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class FeaturesExtraction {
    /**
     * Bits for the feature argument; they can be OR-ed together, and ALL_FEATURES sets all 32 bits
     * so every flag is on.
     */
    public static final int VIMA_FEATURE = 0x0001;
    public static final int OMRON_FEATURE = 0x0002;
    public static final int DEDUP_FEATURE  = 0x0004;

    public static final int ALL_FEATURES = 0xFFFFFFFF;

    /**
     * Requested decode size for file inputs; the shared bitmap and buffer are three times this per
     * side, 1536 px.
     */
    private static final int TARGET_SIZE = 512;
    private static final String TAG =  FeaturesExtraction.class.getSimpleName();
    static {
        // Loaded once when the class initializes so the native methods below can bind; a library
        // that fails to load fails class initialization.
        System.loadLibrary("vima");
        System.loadLibrary("omron_common");
        System.loadLibrary("image_feature");
        System.loadLibrary("features_android");
    }

    /**
     * Holds class-wide caches behind SoftReferences so the garbage collector can reclaim them
     * under memory pressure; both caches are shared, so callers use them only while holding the
     * FeaturesExtraction class lock.
     */
    private static class ReuseableBitmapFactory {
        private static SoftReference<Bitmap> sReuseBitmap = null;
        private static SoftReference<ByteBuffer> sReuseBuffer = null;
        /**
         * 3*512 * 3*512 * 4 = 9,437,184 bytes, a 1536x1536 image at 4 bytes per pixel;
         * calculateInSampleSize keeps file decodes at or below this.
         */
        public static final int SHAREBUF_ALLOCATE_MEMORY = 3*TARGET_SIZE*3*TARGET_SIZE*4; //enough to hold a 1536x1536 ARGB image

        public static Bitmap allocateReuseableBitmap() {
            // The cached bitmap is reused unless its soft reference was cleared or it was
            // recycled; a recycled bitmap cannot be decoded into, so a fresh 1536x1536 one is
            // made.
            Bitmap b = sReuseBitmap == null ? null : sReuseBitmap.get();
            if (b == null
                    || b.isRecycled() ) {
                b = Bitmap.createBitmap(3*TARGET_SIZE,3*TARGET_SIZE, Bitmap.Config.ARGB_8888);
                sReuseBitmap = new SoftReference<Bitmap>(b);
                Log.i(TAG, "allocate soft-ref bitmap of size:"+b.getAllocationByteCount());
            }
            return b;
        }

        public static ByteBuffer copyBitmap2Buffer(Bitmap bm) {
            // The buffer is allocated direct so native code can address its memory, and it is
            // created lazily and re-created after the soft reference is cleared.
            ByteBuffer buf = sReuseBuffer == null ? null : sReuseBuffer.get();
            if (buf == null) {
                buf = ByteBuffer.allocateDirect(SHAREBUF_ALLOCATE_MEMORY);
                sReuseBuffer = new SoftReference<ByteBuffer>(buf);
                Log.i(TAG, "allocate soft-ref bytebuffer of size:"+buf.capacity());
            }
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Four bytes per ARGB_8888 pixel, so a 1000x750 bitmap needs 3,000,000 bytes.
            int len = width*height*4;

            //return back the sliced buffer so that caller can just read "remaining"
            ByteBuffer bb = buf.slice();
            // The slice shares memory with the cached buffer but keeps its own position and limit,
            // leaving the cached buffer at position 0 for the next call; limit throws
            // IllegalArgumentException if len is above the 9,437,184-byte capacity.
            bb.limit(len);
            bm.copyPixelsToBuffer(bb);
            return bb;
        }
    }

    /**
     * Pairs a bitmap with whether this code owns it; the shared decode bitmap carries false so
     * recycle() keeps it alive for the next decode.
     */
    static private class ReuseableBitmap {
        public final Bitmap mBitmap;
        public final boolean mNeedRecycle;

        public ReuseableBitmap(Bitmap bitmap, boolean needRecycle) {
            mBitmap = bitmap;
            mNeedRecycle = needRecycle;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public void recycle() {
            if (mNeedRecycle) {
                Log.i(TAG, "recycle this bitmap");
                if (mBitmap != null) {
                    mBitmap.recycle();
                }
            }
        }
    }

    /**
     * Shortcut that requests every feature bit for a file.
     */
    public Features extractFeaturesFromBitmap2Pb(String filepath) {
        return extractFeatureFromBitmap2Pb(ALL_FEATURES,filepath);
    }

    /**
     * Gets the bytes through the locked file path, then Wire decodes them as a Features protobuf;
     * returns null when extraction yields null or when decoding or anything else throws, with the
     * exception logged.
     */
    public Features extractFeatureFromBitmap2Pb(int feature, String filepath) {
        Features feat = null;
        try {

            byte[] buf = extractFeatureFromBitmap2Byte(feature, filepath);
            if( buf == null ) {
                Log.w(TAG, "extractFeatureFromBitmap2Pb fail for image:"+filepath);
                return null;
            }
            feat = new Wire().parseFrom(buf, Features.class);
        } catch (IOException e) {
            Log.e(TAG, "pb decode exception", e);
        } catch (Exception e) {
            Log.e(TAG, "unknown exception", e);
        }
        return feat;
    }

    /**
     * Same as the file variant, but the bitmap goes through the unlocked overload, which passes it
     * on to Bitmaps.recycleQuietly.
     */
    public Features extractFeatureFromBitmap2Pb(int feature, Bitmap bm) {
        Features feat = null;
        try {
            byte[] buf = extractFeatureFromBitmap2Byte(feature, bm);
            if( buf == null ) {
                Log.w(TAG, "extractFeatureFromBitmap2Pb fail for bitmap.");
                return null;
            }
            feat = new Wire().parseFrom(buf, Features.class);
        } catch (IOException e) {
            Log.e(TAG, "pb decode exception", e);
        } catch (Exception e) {
            Log.e(TAG, "unknown exception", e);
        }
        return feat;
    }

    /**
     * Decodes the file as in the feature path, then runs the Omron extraction with the four Param
     * fields; returns null on any failure.
     */
    public Features extractOmronFeatureFromBitmap2Pb(String filepath,int resizeWidth,int resizeHeight,OmronFaceDetection.Param param) {
        Features feat = null;
        try {
            byte[] buf = extractOmronFeatureFromBitmap2Byte(filepath,resizeWidth,resizeHeight,param);

            if( buf == null ) {
                Log.w(TAG, "extractOmronFeatureFromBitmap2Pb fail for bitmap.");
                return null;
            }
            feat = new Wire().parseFrom(buf, Features.class);
        } catch (IOException e) {
            Log.e(TAG, "pb decode exception", e);
        } catch (Exception e) {
            Log.e(TAG, "unknown exception", e);
        }
        return feat;
    }

    /**
     * Bitmap form of the Omron extraction; the bitmap is passed on to Bitmaps.recycleQuietly by
     * the byte overload.
     */
    public Features extractOmronFeatureFromBitmap2Pb(Bitmap bm,int resizeWidth,int resizeHeight,OmronFaceDetection.Param param) {
        Features feat = null;
        try {
            byte[] buf = extractOmronFeatureFromBitmap2Byte(bm,resizeWidth,resizeHeight,param);

            if( buf == null ) {
                Log.w(TAG, "extractOmronFeatureFromBitmap2Pb fail for bitmap.");
                return null;
            }
            feat = new Wire().parseFrom(buf, Features.class);
        } catch (IOException e) {
            Log.e(TAG, "pb decode exception", e);
        } catch (Exception e) {
            Log.e(TAG, "unknown exception", e);
        }
        return feat;
    }

    /**
     * Locks the class because the decode bitmap and pixel buffer are shared by all instances.
     * Concurrent calls would overwrite each other's pixels.
     */
    public byte[] extractFeatureFromBitmap2Byte(int feature, String filepath) {
        synchronized (FeaturesExtraction.class) {
            byte[] featureByte = null;

            ReuseableBitmap resizeBitmap = null;

            try {
                // Returns null only when the file cannot be decoded; the result is near
                // TARGET_SIZE and already rotated per EXIF.
                resizeBitmap = loadSubsizeBitmap(filepath, TARGET_SIZE, TARGET_SIZE);
                if (resizeBitmap == null) {
                    return null;
                }
                // The pixel buffer is sized at 4 bytes per pixel, so a bitmap decoded in another
                // config is first redrawn into an ARGB_8888 copy.
                if (!Bitmap.Config.ARGB_8888.equals(resizeBitmap.getBitmap().getConfig())) {
                    Log.i(TAG, "convert to ARGB");
                    final Bitmap newBitmap = convert(resizeBitmap.getBitmap(), Bitmap.Config.ARGB_8888);
                    // Recycles the old wrapper only if it owned its bitmap; convert has already
                    // handed that source to Bitmaps.recycleQuietly.
                    resizeBitmap.recycle();
                    resizeBitmap = new ReuseableBitmap(newBitmap, true);
                }

                final int targetWidth = resizeBitmap.getBitmap().getWidth();
                final int targetHeight = resizeBitmap.getBitmap().getHeight();
                // Copies into the shared direct buffer, which the next caller overwrites, so this
                // must stay inside the class lock.
                final ByteBuffer buf = ReuseableBitmapFactory.copyBitmap2Buffer(resizeBitmap.getBitmap());
                // This method has only a finally block, so an exception from the copy or the
                // native call reaches the caller, unlike the Omron file variant, which returns
                // null.
                featureByte = extractFeaturePbFromBufferBGRA(buf, feature, targetWidth, targetHeight);
            } finally {
                // Releases an owned bitmap even when extraction throws; the shared decode bitmap
                // is left for reuse.
                if (resizeBitmap != null) {
                    resizeBitmap.recycle();
                }
            }

            return featureByte;
        }
    }

    /**
     * Same decode, convert and copy steps as the feature file variant, but any exception,
     * including one from a null param, is logged and gives null.
     */
    public byte[] extractOmronFeatureFromBitmap2Byte(String filepath,int resizeWidth,int resizeHeight,OmronFaceDetection.Param param) {
        synchronized (FeaturesExtraction.class) {
            byte[] featureByte = null;

            ReuseableBitmap resizeBitmap = null;
            try {

                resizeBitmap = loadSubsizeBitmap(filepath,TARGET_SIZE,TARGET_SIZE);
                if (resizeBitmap == null) {
                    return null;
                }
                if (!Bitmap.Config.ARGB_8888.equals(resizeBitmap.getBitmap().getConfig())) {
                    Log.i(TAG, "convert to ARGB");
                    final Bitmap newBitmap = convert(resizeBitmap.getBitmap(), Bitmap.Config.ARGB_8888);
                    resizeBitmap.recycle();
                    resizeBitmap = new ReuseableBitmap(newBitmap, true);
                }

                final int targetWidth = resizeBitmap.getBitmap().getWidth();
                final int targetHeight = resizeBitmap.getBitmap().getHeight();
                final ByteBuffer buf = ReuseableBitmapFactory.copyBitmap2Buffer(resizeBitmap.getBitmap());

                // The param fields are read here, so a null param throws NullPointerException,
                // which the catch below turns into null.
                featureByte = extractOmronFeaturePbFromBufferBGRA(buf,
                        targetWidth,
                        targetHeight,
                        resizeWidth,
                        resizeHeight,
                        param.faceMinRatio,
                        param.faceAngleFront,
                        param.faceAngleProfile,
                        param.faceAngleHalfProfile);

            }catch(Exception e){
                Log.e(TAG, "unknown exception", e);
                return null;
            }finally {
                if (resizeBitmap != null) {
                    resizeBitmap.recycle();
                }
            }

            return featureByte;
        }
    }

    public byte[] extractFeaturesFromBitmap2Byte(String filepath) {
        return extractFeatureFromBitmap2Byte(ALL_FEATURES, filepath);
    }

    /**
     * Works without the class lock because it allocates its own direct buffer and touches no
     * shared state; it does no downsampling or EXIF rotation, so native code gets the bitmap at
     * full size.
     */
    public byte[] extractFeatureFromBitmap2Byte(int feature, Bitmap bm) {
        // A null bitmap gives null before anything is allocated.
        if (bm == null) {
            return null;
        }

        byte[] featureByte = null;

        Bitmap resizeBitmap = null;

        try {

            resizeBitmap = bm;
            if (!Bitmap.Config.ARGB_8888.equals(resizeBitmap.getConfig())) {
                // convert hands the caller's bitmap to Bitmaps.recycleQuietly, so from here
                // resizeBitmap is the ARGB copy.
                resizeBitmap = convert(resizeBitmap, Bitmap.Config.ARGB_8888);
            }

            final int targetWidth = resizeBitmap.getWidth();
            final int targetHeight = resizeBitmap.getHeight();
            final int len = targetWidth * targetHeight * 4;
            // Allocated per call: a 4000x3000 bitmap needs 48,000,000 bytes here.
            ByteBuffer buf = ByteBuffer.allocateDirect(len);
            resizeBitmap.copyPixelsToBuffer(buf);
            featureByte = extractFeaturePbFromBufferBGRA(buf, feature, targetWidth, targetHeight);

        } finally {
            // The caller's bitmap, or its ARGB copy, goes to Bitmaps.recycleQuietly even on
            // failure, so callers should not expect to keep using it.
            Bitmaps.recycleQuietly(resizeBitmap);
        }

        return featureByte;
    }

    /**
     * Omron form of the unlocked bitmap path: it also uses its own buffer, and any exception,
     * including one from a null param, gives null.
     */
    public byte[] extractOmronFeatureFromBitmap2Byte(Bitmap bm,int resizeWidth,int resizeHeight,OmronFaceDetection.Param param) {

        if (bm == null) {
           return null;
        }
        Bitmap resizeBitmap = null;

        byte[] featureByte = null;
        try {

            resizeBitmap = bm;
            if (!Bitmap.Config.ARGB_8888.equals(resizeBitmap.getConfig())) {
                resizeBitmap = convert(resizeBitmap, Bitmap.Config.ARGB_8888);
            }

            final int targetWidth = resizeBitmap.getWidth();
            final int targetHeight = resizeBitmap.getHeight();
            final int len = targetWidth * targetHeight * 4;
            ByteBuffer buf = ByteBuffer.allocateDirect(len);
            resizeBitmap.copyPixelsToBuffer(buf);

            featureByte = extractOmronFeaturePbFromBufferBGRA(buf,
                    targetWidth,
                    targetHeight,
                    resizeWidth,
                    resizeHeight,
                    param.faceMinRatio,
                    param.faceAngleFront,
                    param.faceAngleProfile,
                    param.faceAngleHalfProfile);

        }catch(Exception e){
            Log.e(TAG, "unknown exception", e);
            return null;
        }finally {
            Bitmaps.recycleQuietly(resizeBitmap);
        }
        return featureByte;
    }

    /**
     * Implemented in the libraries loaded above; the Java code here calls only the two BGRA entry
     * points, passing width and height that match the pixel data in buf.
     */
    public native byte[] extractFeaturesPbFromBuffer(ByteBuffer buf, int width, int height);

    public native byte[] extractFeaturePbFromBuffer(ByteBuffer buf, int feature, int width, int height);

    public native byte[] extractFeaturePbFromBufferBGRA(ByteBuffer buf, int feature, int width, int height);

    public native byte[] extractFeaturesPbFromBufferBGRA(ByteBuffer buf, int width, int height);

    private native byte[] extractFeaturesPbFromFile(String filepath);

    public native byte[] extractOmronFeaturePbFromBufferBGRA(ByteBuffer buf
        ,int width
        ,int height
        ,int resizeWidth
        ,int resizeHeight
        ,int faceMinRatio
        ,int faceAngleFront
        ,int faceAngleProfile
        ,int faceAngleHalfProfile);

    /**
     * Draws the source at the origin into a new bitmap of the same size in the target config; the
     * source goes to Bitmaps.recycleQuietly even if drawing throws.
     */
    private static Bitmap convert(Bitmap bitmap, Bitmap.Config config) {
        Bitmap convertedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        try {
            Canvas canvas = new Canvas(convertedBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } finally {
            Bitmaps.recycleQuietly(bitmap);
        }
        return convertedBitmap;
    }

    /**
     * Takes height before width and scales each axis on its own, so the aspect ratio is not kept:
     * 1000x500 to 512x512 scales by 0.512 and 1.024; the input goes to Bitmaps.recycleQuietly.
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int targetHeight, int targetWidth) {
        Bitmap resizeBitmap;
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = (float) targetWidth / width;
            float scaleHeight = (float) targetHeight / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizeBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        } finally {
            Bitmaps.recycleQuietly(bm);
        }
        return resizeBitmap;
    }

    /**
     * Picks a power-of-two decode divisor from the bounds in options; an image already within the
     * requested size keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles while both halved sides still exceed the request: for 4000x3000 at 512, the
            // half sides 2000 and 1500 allow 2 and then 4, then 1500/4 = 375 stops it, so the
            // decode is 1000x750.
            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }

            // keep the decoded size within the shared buffer
            long totalPixelsByte = width * height * 4 / (inSampleSize * inSampleSize);
            // Covers shapes the first loop leaves alone: 20000x600 keeps 1 there because its half
            // height 300 is not above 512, but 48,000,000 bytes exceeds 9,437,184, so this loop
            // gives 2 (12,000,000) and then 4 (3,000,000).
            while (totalPixelsByte > ReuseableBitmapFactory.SHAREBUF_ALLOCATE_MEMORY) {
                inSampleSize *= 2;
                totalPixelsByte /= 4;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns null when the file cannot be decoded. The result is oriented per EXIF.
     */
    private ReuseableBitmap loadSubsizeBitmap(String filepath, int targetWidth, int targetHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without pixel memory and returns no
        // bitmap, which is why the result is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inPreferQualityOverSpeed = true;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The shared bitmap is fetched first so its size can be checked against the decode before
        // it is offered as inBitmap.
        final Bitmap reuseBitmap = ReuseableBitmapFactory.allocateReuseableBitmap();

        // When it fits, the decoder writes straight into the shared bitmap; decoding into inBitmap
        // needs a mutable target.
        if (canUseForInBitmap(reuseBitmap, options)) {
            options.inBitmap = reuseBitmap;
            options.inMutable = true;
        } else {
            Log.i(TAG, "Fail to use inBitmap");
        }

        Bitmap decodable = null;
        ReuseableBitmap returnBitmap = null;
        try {
            boolean needRecycle = true;
            decodable = BitmapFactory.decodeFile(filepath, options);
            // The identity check shows that the decoder reused the shared bitmap, which then must
            // not be recycled.
            if (decodable == reuseBitmap) {
                needRecycle = false;
            } else if (decodable == null) {
                Log.i(TAG, "bitmap cannot be reused");
            }
            returnBitmap = new ReuseableBitmap(decodable, needRecycle);
        } catch (IllegalArgumentException e) {
            // decodeFile throws this when inBitmap cannot be used, which leaves returnBitmap null
            // and triggers the plain decode below.
            Log.e(TAG, "BitmapFactory.decodeFile , IllegalArgumentException:", e);
        }

        if (returnBitmap == null) {
            // fall back to decoding without inBitmap
            options.inBitmap = null;
            options.inMutable = false;
            decodable = BitmapFactory.decodeFile(filepath, options);
            // A bitmap decoded without inBitmap is always newly allocated, so it is owned.
            returnBitmap = new ReuseableBitmap(decodable, true);
        }
        // Null here means that both the inBitmap decode and the plain decode failed.
        if (decodable == null) {
            return null;
        }
        // apply the EXIF orientation
        final int rotateDeg = getRotationDegreeForImage(filepath);
        // Only 90, 180 and 270 reach this branch; for 90 and 270 the sides swap, so 1000x750
        // becomes 750x1000 with the same byte count and still fits the shared buffer.
        if (rotateDeg != 0) {
            Log.i(TAG, "rotate");
            final Matrix rotateMtx = new Matrix();
            rotateMtx.postRotate(rotateDeg);
            int rotateWidth = returnBitmap.getBitmap().getWidth();
            int rotateHeight = returnBitmap.getBitmap().getHeight();
            Bitmap rotated = Bitmap.createBitmap(returnBitmap.getBitmap(), 0, 0, rotateWidth, rotateHeight, rotateMtx, true);
            // The unrotated source is released only if owned; the shared bitmap survives for the
            // next decode.
            returnBitmap.recycle();
            returnBitmap = new ReuseableBitmap(rotated, true);
        }
        return returnBitmap;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // Older releases reuse only an exact size match at sample size 1, so with the 1536x1536
        // shared bitmap only a 1536x1536 file qualifies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // For pre-KitKat we can only reuse bitmap if the source and target have the same size.
            return candidate.getWidth() == targetOptions.outWidth && candidate.getHeight() == targetOptions.outHeight && targetOptions.inSampleSize == 1;
        }

        // From Android 4.4 (KitKat) onward we can re-use if the byte size of the new bitmap
        // is smaller than the reusable bitmap candidate allocation byte count.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        // Dimensions after subsampling: a 4000x3000 file at 4 gives 1000x750, or 3,000,000 bytes.
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        final int byteCount = width * height * 4;
        // Compared against the shared bitmap's allocation, which is 9,437,184 bytes when it was
        // just created.
        return byteCount <= candidate.getAllocationByteCount();
    }

    /**
     * Maps the EXIF orientation to clockwise degrees; a missing tag, a mirrored orientation or an
     * IOException, which is logged, gives 0.
     */
    private static int getRotationDegreeForImage(String filepath) {
        int result = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                result = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                result = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                result = 270;
            }
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return result;
    }
}
