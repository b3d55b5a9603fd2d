package com.obrelor.old.router.Anew.Mesh.MeshUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/** Turns the text to share (a Wi-Fi name and password) into a picture file, shared through the app's file provider. */
public class ShareImgUtil {

    /** The picture's uri, or null when it could not be written (the caller then shares the text). */
    public static Uri ChangeViewToImg(Context context, String text) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            int width = (int) (320 * density);
            int pad = (int) (16 * density);
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(16 * density);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - 2 * pad)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.translate(pad, pad);
            layout.draw(canvas);
            File dir = new File(context.getExternalFilesDir(null), "share");
            if (!dir.exists() && !dir.mkdirs()) return null;
            File file = new File(dir, "wifi_share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            return null;
        }
    }
}
