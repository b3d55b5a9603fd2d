/*
 * Opens the full-mark result activity with a result extra after MMKV and the network singleton are
 * set up. It checks that the text is shown, then waits for the picture's alpha to reach zero.
 * Finally it clicks the button and expects the activity to finish.
 */
package com.obrelor.router.app.activity.Anew;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obrelor.router.network.net.NetWorkUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/** The Wi-Fi acceleration result at full marks: the result text, the picture breaking apart, then closing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiAcclerateFullMarkActivityTest {

    @Test
    public void showsTheResultBreaksThePictureAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        Intent open = new Intent(app, WifiAcclerateFullMarkActivity.class).putExtra("result", "Full marks: 100");
        WifiAcclerateFullMarkActivity activity = Robolectric.buildActivity(WifiAcclerateFullMarkActivity.class, open).setup().get();
        assertEquals("Full marks: 100", activity.resultTv.getText().toString());

        // Each round sleeps 20 ms and advances the main looper by 100 ms, so the fade runs on
        // Robolectric's clock. There are at most 1000 rounds before the assertion decides.
        for (int i = 0; i < 1000 && activity.fullMarkImage.getAlpha() > 0f; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // A delta of 0 demands an alpha of exactly zero.
        assertEquals(0f, activity.fullMarkImage.getAlpha(), 0f);

        click(activity.fullMarkBtn);
        assertTrue(activity.isFinishing());
    }
}
