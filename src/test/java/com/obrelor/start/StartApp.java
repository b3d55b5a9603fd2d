package com.obrelor.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obrelor.old.router.LegacyJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the app from its launcher in Robolectric, prints the text the
 * first screen shows and writes a picture of it to target/start-screen.png, then goes through the
 * guide to the main screen (TendaMainActivity) and does the same for it (target/main-screen.png).
 * Not a default test (its name matches no test pattern); run it with -Dtest=StartApp. Native
 * graphics: Linux x86_64 or macOS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // The first screen's timers run in real time on a background thread.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        show(activity, "target/start-screen.png");

        // the guide's buttons, page after page, as the user taps them
        for (String button : new String[] {"tv_next", "tv_next", "tv_know"}) {
            int id = app.getResources().getIdentifier(button, "id", app.getPackageName());
            View tap = null;
            for (int i = 0; i < 100 && (tap == null || !tap.isShown()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                tap = activity.getWindow().getDecorView().findViewById(id);
            }
            LegacyJobs.click(tap);
            ShadowLooper.idleMainLooper();
        }
        Intent main = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        show(home, "target/main-screen.png");
    }

    private static void show(Activity activity, String picture) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.println("Started " + activity.getClass().getName() + "; the screen shows:\n" + text);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(picture);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }
}
