/*
 * Draws a code picture for the one shared instance. Each getCaptchaBitmap call first picks a new
 * four-character code with SecureRandom and stores it, replacing the code drawn before. It then
 * paints each character in a dark random colour at a slightly random height, and crosses the
 * picture with four random lines. getCaptchaText answers the stored code.
 */
package com.obrelor.router.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;

/**
 * The picture code typed before a sign-up: each picture asked for draws a new code of four
 * lower-case letters and digits, and {@link #getCaptchaText()} answers the last one drawn.
 */
public class CaptchaManager {

    /**
     * The alphabet has 31 characters and leaves out i, l, o, 0 and 1.
     */
    private static final String CHARS = "abcdefghjkmnpqrstuvwxyz23456789";
    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;
    private static CaptchaManager instance;

    private final SecureRandom random = new SecureRandom();
    /**
     * Empty until the first picture is drawn.
     */
    private String captchaText = "";

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public String getCaptchaText() {
        return captchaText;
    }

    public Bitmap getCaptchaBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // nextInt(31) yields 0 to 30, so any character can be picked.
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        captchaText = code.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(30);
        for (int i = 0; i < captchaText.length(); i++) {
            // Each channel stays below 160, which keeps the letters darker than the white
            // background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            // x is 10, 37, 64 and 91 for the four characters, so the last one starts inside the
            // 120-pixel width. The baseline varies from 34 to 41 within the 48-pixel height.
            canvas.drawText(String.valueOf(captchaText.charAt(i)), 10 + i * 27, 34 + random.nextInt(8), paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
                    random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }
}
