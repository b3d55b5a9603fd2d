/*
 * Checks what the push receiver does when an XG notification is opened, by broadcasting a click
 * result to it and seeing which activity it then starts. clicked builds that broadcast with an
 * action type and custom content, and deliver sends it, runs the main looper and takes the next
 * started activity. A custom type 2 opens the feedback conversation. Type 1 opens the launch
 * screen and is also appended to a log file under the app's files directory. A non-zero action
 * type or content that is not JSON starts no activity.
 */
package com.obrelor.router.app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obrelor.login.splash.FullscreenActivity;
import com.obrelor.router.app.activity.FeedbackActivity;
import com.obrelor.router.network.net.NetWorkUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An XG push notification the user opens, delivered to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class XgNotificationReceiverTest {

    /**
     * The click result carries the action type and the custom JSON. Its title and content are
     * fixed, because the tests only vary the type and the custom part.
     */
    private static Intent clicked(long actionType, String custom) {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent().setClass(app, XgNotificationReceiver.class)
                .putExtra(XGPushBaseReceiver.EXTRA_RESULT, new XGPushClickedResult(actionType, "Router", "news", custom));
    }

    /**
     * Returns null when the receiver started nothing, which is how the last two assertions detect
     * that the broadcast was ignored.
     */
    private static Intent deliver(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's main screen binds the running application to the socket library at start.
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        // The broadcast names the receiver class explicitly, so only that receiver is matched.
        app.sendBroadcast(push);
        // Idling the main looper runs the receiver's onReceive and any work it posts before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each later deliver sees only
        // the activity its own broadcast started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void feedbackReplyOpensTheFeedbackConversation() {
        // Action 0 with custom type 2 and rd_id 7 must route to FeedbackActivity.
        Intent started = deliver(clicked(0, "{\"type\":2,\"rd_id\":7}"));
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void otherPushOpensTheAppAndIsLoggedWithoutAUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Type 1 with an sn has no dedicated screen, so the receiver falls back to the launch
        // activity.
        Intent started = deliver(clicked(0, "{\"type\":1,\"sn\":\"A1\"}"));
        assertEquals(FullscreenActivity.class.getName(), started.getComponent().getClassName());
        // The receiver writes push/PushString.log under getFilesDir; the file is read back whole
        // as UTF-8.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "push/PushString.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("{\"type\":1,\"sn\":\"A1\"}"));

        // Any action but opening it, and content that is no JSON, open nothing.
        assertNull(deliver(clicked(1, "{\"type\":2}")));
        // Parsing fails on this content, so no activity is started.
        assertNull(deliver(clicked(0, "not json")));
    }
}
