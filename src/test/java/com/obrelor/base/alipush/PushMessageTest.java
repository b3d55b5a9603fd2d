/*
 * Simulates tapping a push notification by sending the notification-opened broadcast to this app's
 * package, with group_type, sn and month in an extra map. It then checks which activity the app
 * starts. setUp seeds the cloud with an account, a device under SN300 and that device's monthly
 * report, and then logs in; tearDown closes the cloud. The waiting and screen helpers come
 * statically from Screens.
 */
package com.obrelor.base.alipush;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.message.MonthlyReportActivity;
import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.stubs.cloud.StandInCloud;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push notification, delivered by the push SDK's stand-in as its event broadcast to the
 * app's receiver, opens the screen its group names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private StandInCloud cloud;

    /**
     * The device and its report use the same serial the taps carry, so the report screen can find
     * its data.
     */
    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount("push@example.com", "Secret123");
        cloud.addDevice("push@example.com", "SN300", "Hall");
        cloud.addMonthlyReport("SN300", "2026-11", 3600, 2.5f);
        logIn("push@example.com", "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    private static void tap(String groupType, String sn, String month) {
        // The extras travel as a HashMap, which is Serializable, under "extra_map". setPackage
        // restricts delivery to this app's receivers.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("group_type", groupType);
        extra.put("sn", sn);
        extra.put("month", month);
        Intent push = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("event", "opened").putExtra("title", "Report").putExtra("summary", "Your month")
                .putExtra("extra_map", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle(200);
    }

    @Test
    public void reportPushOpensTheMonthlyReportOfItsDevice() {
        // Group type "3" is expected to open the monthly report, with the serial and month passed
        // on unchanged.
        tap("3", "SN300", "2026-11");

        Intent opened = awaitValue(com.obrelor.home.Screens::nextStarted);
        assertEquals(MonthlyReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SN300", opened.getStringExtra("sn"));
        assertEquals("2026-11", opened.getStringExtra("month"));
        // Opening the report screen with that intent is expected to make it call the cloud's
        // monthly-report endpoint.
        open(MonthlyReportActivity.class, opened);
        await(() -> !cloud.calls("/monthly-report/show/v1").isEmpty());
    }

    @Test
    public void devicePushOpensTheMainScreenForItsDeviceButNotOverTheDeviceConnectionScreen() {
        // Group type "2" is expected to open the main screen for the device; the month is left
        // empty.
        tap("2", "SN300", "");
        Intent opened = awaitValue(com.obrelor.home.Screens::nextStarted);
        assertEquals(TendaMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SN300", opened.getStringExtra("sn"));

        // While the device connection screen is resumed, the same tap is expected to start no
        // activity.
        Robolectric.buildActivity(ConnectDeviceActivity.class).create().start().resume();
        tap("2", "SN300", "");
        assertNull(nextStarted());
    }
}
