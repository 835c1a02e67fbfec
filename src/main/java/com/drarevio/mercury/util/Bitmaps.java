/*
 * Static helpers for bitmaps; recycleQuietly checks for null and for an earlier recycle, so
 * callers can release a bitmap without checking its state first.
 */
package com.drarevio.mercury.util;

import android.graphics.Bitmap;

/**
 * Utilities for handling bitmaps.
 */
public class Bitmaps {
    /**
     * Recycles the bitmap. A null or already recycled bitmap is left alone.
     */
    public static void recycleQuietly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private Bitmaps() {

    }
}
