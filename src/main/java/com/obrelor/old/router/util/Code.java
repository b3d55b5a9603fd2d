/*
 * Makes a four-character picture code with SecureRandom. getBitmap draws the characters in their
 * mixed case on a white 240x80 bitmap and keeps a lower-cased copy. getCode returns the copy from
 * the latest getBitmap, or "" before the first one. Because every caller shares INSTANCE, drawing
 * a new bitmap replaces the code that any earlier image showed.
 */
package com.obrelor.old.router.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Locale;

/** A picture code (captcha): each getBitmap draws a new random code, getCode gives it in lower case. */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final Code INSTANCE = new Code();
    private final SecureRandom mRandom = new SecureRandom();
    private String mCode = "";

    public static Code getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
        String code = sb.toString();
        // The lower-cased copy lets a checker compare input case-insensitively. For example,
        // "aB3k" is drawn and "ab3k" is kept.
        mCode = code.toLowerCase(Locale.ROOT);
        int width = 240, height = 80;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < code.length(); i++) {
            // Each channel stays below 160 so the glyphs stay darker than the white background.
            paint.setColor(Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160)));
            // Glyphs start at x = 20, 72, 124 and 176. The baseline is 56 moved by -6..5, so it
            // falls in the range 50..61.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 52, 56 + mRandom.nextInt(12) - 6, paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256)));
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height), mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return mCode;
    }
}
