package com.obrelor.router.app.activity.Anew.SystemMaintance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.obrelor.old.router.Anew.SystemMaintance.SystemRebootTimeActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The previous version's maintenance page: the reboot schedule of an older router, read and turned off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemMaintanceActivityTest extends LegacyJobs {

    @Test
    public void showsTheRebootScheduleAndTurnsItOff() throws Exception {
        // the router reboots at 10:05 every day
        router.stored.put(0x0107, UcMSystem.proto_schedule_reboot_info.newBuilder().setEnable(1).setTime(605).build().toByteArray());
        SystemMaintanceActivity activity = open(SystemMaintanceActivity.class, null);

        await(() -> activity.tbRebootBtn.isChecked());
        assertEquals(View.VISIBLE, activity.layoutCloseTime.getVisibility());
        assertTrue(activity.tvTimeLimit.getText().toString(), activity.tvTimeLimit.getText().toString().contains("10:05"));

        // the time row opens the time page with the schedule
        click(activity.layoutCloseTime);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SystemRebootTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(605, next.getIntExtra("TIME", -1));

        // the user turns the schedule off: the router gets it with the same time
        click(activity.tbRebootBtn);
        assertEquals(View.GONE, activity.layoutCloseTime.getVisibility());
        await(() -> router.stored.containsKey(0x0106));
        UcMSystem.proto_schedule_reboot_info sent = UcMSystem.proto_schedule_reboot_info.parseFrom(router.stored.get(0x0106));
        assertEquals(0, sent.getEnable());
        assertEquals(605, sent.getTime());
    }
}
