package com.obrelor.router.app.activity.Anew.SystemMaintance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.obrelor.old.router.Anew.SystemMaintance.SystemRebootTimeActivity;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.router.StandInRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The previous version's maintenance page: the reboot schedule of an older router, read and turned off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemMaintanceActivityTest {

    private StandInRouter router;

    @Before
    public void setUp() throws Exception {
        router = StandInRouter.start();
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        SocketManagerLocal.setLocalPort(router.port());
        SocketManagerLocal.getInstance().resetSocket();
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
        SocketManagerLocal.getInstance().resetSocket("127.0.0.1", "test");
    }

    @After
    public void tearDown() {
        router.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheRebootScheduleAndTurnsItOff() throws Exception {
        // the router reboots at 10:05 every day
        router.stored.put(0x0107, UcMSystem.proto_schedule_reboot_info.newBuilder().setEnable(1).setTime(605).build().toByteArray());
        SystemMaintanceActivity activity = Robolectric.buildActivity(SystemMaintanceActivity.class).setup().get();

        await(() -> activity.tbRebootBtn.isChecked());
        assertTrue(activity.tbRebootBtn.isChecked());
        assertEquals(View.VISIBLE, activity.layoutCloseTime.getVisibility());
        assertTrue(activity.tvTimeLimit.getText().toString(), activity.tvTimeLimit.getText().toString().contains("10:05"));

        // the time row opens the time page with the schedule
        activity.layoutCloseTime.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SystemRebootTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(605, next.getIntExtra("TIME", -1));

        // the user turns the schedule off: the router gets it with the same time
        activity.tbRebootBtn.performClick();
        assertEquals(View.GONE, activity.layoutCloseTime.getVisibility());
        await(() -> router.stored.containsKey(0x0106));
        UcMSystem.proto_schedule_reboot_info sent = UcMSystem.proto_schedule_reboot_info.parseFrom(router.stored.get(0x0106));
        assertEquals(0, sent.getEnable());
        assertEquals(605, sent.getTime());
    }
}
