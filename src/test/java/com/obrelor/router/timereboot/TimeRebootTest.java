package com.obrelor.router.timereboot;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's timed reboot: its schedule as the router reports it, and switching it on. */
@RunWith(RobolectricTestRunner.class)
public class TimeRebootTest extends RouterJobs {

    private TimeRebootActivity openReboot() {
        TimeRebootActivity screen = open(TimeRebootActivity.class, null);
        TextView time = find(screen, com.obrelor.router.R.id.text_reboot_time);
        await(() -> "04:30".equals(time.getText().toString()));
        return screen;
    }

    /** Switching the schedule on sends it to the router, which keeps it. */
    @Test
    public void sendsRebootSchedule() {
        router.seed("/sys/auto_maintenance/", "{\"enable\":0,\"time\":\"04:30\",\"delay\":0,\"date\":\"0111110\"}");
        TimeRebootActivity screen = openReboot();
        click(find(screen, com.obrelor.router.R.id.btn_reboot));
        click(find(screen, com.obrelor.base.R.id.title_menu));

        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject kept = router.setting("/sys/auto_maintenance/");
        assertEquals(1, kept.get("enable").getAsInt());
        assertEquals("04:30", kept.get("time").getAsString());
        assertEquals("0111110", kept.get("date").getAsString());
        assertEquals(true, ((CompoundButton) find(screen, com.obrelor.router.R.id.btn_reboot)).isChecked());
    }

    /** The router's week (Sunday first, "0111110") is shown Monday first: Monday to Friday. */
    @Test
    public void showsRoutersWeekMondayFirst() {
        router.seed("/sys/auto_maintenance/", "{\"enable\":1,\"time\":\"04:30\",\"delay\":0,\"date\":\"0111110\"}");
        TimeRebootActivity screen = openReboot();

        assertEquals(true, ((CompoundButton) find(screen, com.obrelor.router.R.id.btn_reboot)).isChecked());
        String weekdays = String.join("、", screen.getString(com.obrelor.resource.R.string.common_week_mon),
                screen.getString(com.obrelor.resource.R.string.common_week_tues), screen.getString(com.obrelor.resource.R.string.common_week_wed),
                screen.getString(com.obrelor.resource.R.string.common_week_thur), screen.getString(com.obrelor.resource.R.string.common_week_fri));
        assertEquals(weekdays, ((TextView) find(screen, com.obrelor.router.R.id.text_reboot_date)).getText().toString());
    }
}
