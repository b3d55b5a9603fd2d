/*
 * Loads a picture in two passes. A bounds-only decode reads its size, a power-of-two sample size
 * is chosen from that size, and a second decode produces the reduced bitmap.
 */
package com.obrelor.router.network.net.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes a picture (a file path or a content Uri) scaled down by a power of two so that it is no
 * larger than maxWidth x maxHeight.
 */
public class ImageCompressUtil {

    public static class CompressOptions {
        public Uri uri;
        public String url;
        public int maxWidth = 1080;
        public int maxHeight = 1920;
    }

    /**
     * Doubles until both sides fit. For example, 4000x3000 against 1080x1920 goes 1, 2, 4, giving
     * 1000x750. A zero or negative limit leaves the size at 1, so no scaling is done.
     */
    private static int sampleSize(int width, int height, CompressOptions co) {
        int size = 1;
        while (co.maxWidth > 0 && co.maxHeight > 0 && (width / size > co.maxWidth || height / size > co.maxHeight)) {
            size *= 2;
        }
        return size;
    }

    public Bitmap compressFromUrl(Context context, CompressOptions co) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With this flag no pixels are allocated; only outWidth and outHeight are filled.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(co.url, o);
        o.inSampleSize = sampleSize(o.outWidth, o.outHeight, co);
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(co.url, o);
    }

    public Bitmap compressFromUri(Context context, CompressOptions co) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(co.uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            o.inSampleSize = sampleSize(o.outWidth, o.outHeight, co);
            o.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            try (InputStream in = context.getContentResolver().openInputStream(co.uri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (Exception e) {
            // Any failure, such as a Uri that cannot be opened, gives null instead of an
            // exception.
            return null;
        }
    }
}
