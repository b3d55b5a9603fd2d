/*
 * A Picasso transformation that center-crops the picture to a square on its shorter side, then
 * paints that square through a clamped shader as a filled circle onto a new bitmap of the same
 * size. For a 300x200 source, size is 200 and the crop starts at x 50, y 0. The source and the
 * intermediate square are recycled, as Picasso expects when a transformation returns a different
 * bitmap.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Crops a loaded picture (the account's avatar) to a circle. */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A source with no config, such as some hardware or unknown formats, falls back to
        // ARGB_8888 for the output.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers it whole. In that case it
        // is not recycled here but as square below, so it is never recycled twice.
        if (square != source) source.recycle();
        Bitmap out = Bitmap.createBitmap(size, size, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        square.recycle();
        return out;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so circled and uncircled copies of one image are
        // cached apart.
        return "circle";
    }
}
