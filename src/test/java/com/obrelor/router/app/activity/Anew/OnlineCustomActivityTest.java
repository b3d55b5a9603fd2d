/*
 * Drives the online-service activity under Robolectric with a service address placed in the SDK's
 * static field. It checks the header title and the hidden save button, then waits until the web
 * view reports a loaded page. The page's address must start with that address plus fixed query
 * parameters. Finally the back button must finish the activity.
 */
package com.obrelor.router.app.activity.Anew;

import static com.obrelor.old.router.LegacyJobs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.sdk.xmwebviewsdk.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The online-service screen: ButterKnife binds its views, and it loads the page the service SDK names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineCustomActivityTest {

    @After
    public void tearDown() {
        // The field is static and shared by every test in the process, so it is cleared for any
        // later test that does not set it.
        CommonUtils.serviceUrl = null;
    }

    @Test
    public void opensTheServicePageAndGoesBack() throws Exception {
        CommonUtils.serviceUrl = "http://127.0.0.1:8089/chat";
        ActivityController<OnlineCustomActivity> controller = Robolectric.buildActivity(OnlineCustomActivity.class).setup();
        OnlineCustomActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.header_title);
        assertEquals(activity.getString(R.string.feedback_online_custom), title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_save).getVisibility());

        String loaded = null;
        // The page loads asynchronously, so the loop sleeps and drains the main looper up to 1000
        // times at 20 ms each, about 20 seconds, before the null check fails.
        for (int i = 0; i < 1000 && loaded == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            loaded = shadowOf(activity.onlineWeb).getLastLoadedUrl();
        }
        assertNotNull("the service page was not loaded", loaded);
        // Only a prefix is compared, so anything the activity appends after these parameters is
        // allowed.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8089/chat?type=0&uid=YOUR_SITE_ID&token=YOUR_APP_KEY"));

        click(activity.btnBack);
        assertTrue(activity.isFinishing());
    }
}
