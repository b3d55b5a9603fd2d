package com.obrelor.router.app.util;

import com.obrelor.router.app.cons.TenApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a record of pushes in the app's files: each save appends one line, the time and the text,
 * to the file named tag in the folder dir.
 */
public class PushLogUtil {

    public static void save(String dir, String tag, String text) {
        File folder = new File(TenApplication.getApplication().getFilesDir(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(folder, tag + ".log"), true)) {
            writer.write(time + " " + text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
