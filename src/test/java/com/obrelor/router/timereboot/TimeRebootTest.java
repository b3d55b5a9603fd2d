/*
 * Robolectric tests drive the timed-reboot screen against the router fixture from RouterJobs. Each
 * test seeds the router's auto-maintenance setting, opens the screen (directly or through the
 * more-functions grid) and waits for the seeded time to load. It then acts through the UI and
 * reads back what the router kept. Saved values are read from router.setting only after the save
 * toast appears, so that wait is what puts the check after the router's answer.
 */
package com.obrelor.router.timereboot;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's timed reboot: its schedule as the router reports it, and switching it on. */
@RunWith(RobolectricTestRunner.class)
public class TimeRebootTest extends RouterJobs {

    /**
     * Opens the screen with no extras and blocks until the reboot time reads "04:30", the time
     * every test here seeds. A test seeding another time would fail in await, so the two must
     * change together.
     */
    private TimeRebootActivity openReboot() {
        TimeRebootActivity screen = open(TimeRebootActivity.class, null);
        TextView time = find(screen, com.obrelor.router.R.id.text_reboot_time);
        await(() -> "04:30".equals(time.getText().toString()));
        return screen;
    }

    /** Switching the schedule on sends it to the router, which keeps it. */
    @Test
    public void sendsRebootSchedule() {
        // enable 0 makes the switch start off, so the single click on btn_reboot turns it on.
        // Seeding 1 would make that click turn it off, and the check on enable would fail.
        router.seed("/sys/auto_maintenance/", "{\"enable\":0,\"time\":\"04:30\",\"delay\":0,\"date\":\"0111110\"}");
        TimeRebootActivity screen = openReboot();
        click(find(screen, com.obrelor.router.R.id.btn_reboot));
        // title_menu is the save action; nothing is sent to the router before it.
        click(find(screen, com.obrelor.base.R.id.title_menu));

        // The router's copy changes only once the request is answered, so the setting is read
        // after the success toast and not right after the click.
        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject kept = router.setting("/sys/auto_maintenance/");
        // Only enable is changed by the user. time and date must come back as seeded, which shows
        // the save sends the whole schedule and not the switch alone.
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
        // The names are joined with the same "、" separator the screen uses. Monday to Friday are
        // characters 1 to 5 of the Sunday-first "0111110", which are the five 1s.
        String weekdays = String.join("、", screen.getString(com.obrelor.resource.R.string.common_week_mon),
                screen.getString(com.obrelor.resource.R.string.common_week_tues), screen.getString(com.obrelor.resource.R.string.common_week_wed),
                screen.getString(com.obrelor.resource.R.string.common_week_thur), screen.getString(com.obrelor.resource.R.string.common_week_fri));
        assertEquals(weekdays, ((TextView) find(screen, com.obrelor.router.R.id.text_reboot_date)).getText().toString());
    }

    /**
     * From more functions: the reboot time row opens the time and day picker; Saturday picked there
     * shows beside the time and is saved with the schedule.
     */
    @Test
    public void addsARebootDayFromTheTimeRow() {
        router.seed("/sys/auto_maintenance/", "{\"enable\":1,\"time\":\"04:30\",\"delay\":0,\"date\":\"0111110\"}");
        // Goes from the router's main screen to more functions, as a user would, instead of
        // opening the reboot screen directly.
        MoreFunctionActivity more = RouterMainTest.openMoreFunctions(RouterMainTest.openRouterMain(router.sn));
        ViewGroup grid = find(more, com.obrelor.router.R.id.list_usual);
        String reboot = more.getString(com.obrelor.resource.R.string.manage_function_reboot);
        // The grid fills asynchronously, so the cell is looked up again on each poll until it
        // exists.
        await(() -> RouterMainTest.cell(grid, reboot) != null);
        RouterMainTest.tap(RouterMainTest.cell(grid, reboot));
        TimeRebootActivity screen = follow(more, TimeRebootActivity.class);
        TextView time = find(screen, com.obrelor.router.R.id.text_reboot_time);
        await(() -> "04:30".equals(time.getText().toString()));

        // Tapping the time value opens a picker in a window of its own, which is why its views are
        // reached with inWindows and not find.
        click(find(screen, com.obrelor.router.R.id.layout_reboot_time_value));
        RecyclerView days = inWindows(com.obrelor.base.R.id.list_date);
        // The picker's day list is Monday first (Mon 0, Tue 1, Wed 2, Thu 3, Fri 4, Sat 5), so
        // position 5 is Saturday. Checking it adds that day to the five already on.
        click(days.findViewHolderForAdapterPosition(5).itemView.findViewById(com.obrelor.base.R.id.box_date));
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        String weekdays = String.join("、", screen.getString(com.obrelor.resource.R.string.common_week_mon),
                screen.getString(com.obrelor.resource.R.string.common_week_tues), screen.getString(com.obrelor.resource.R.string.common_week_wed),
                screen.getString(com.obrelor.resource.R.string.common_week_thur), screen.getString(com.obrelor.resource.R.string.common_week_fri),
                screen.getString(com.obrelor.resource.R.string.common_week_sat));
        assertEquals(weekdays, ((TextView) find(screen, com.obrelor.router.R.id.text_reboot_date)).getText().toString());
        click(find(screen, com.obrelor.base.R.id.title_menu));

        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // Saturday is the last character of the Sunday-first string, so "0111110" becomes
        // "0111111" while the time stays 04:30.
        assertEquals("0111111", router.setting("/sys/auto_maintenance/").get("date").getAsString());
        assertEquals("04:30", router.setting("/sys/auto_maintenance/").get("time").getAsString());
    }
}
