/*
 * Robolectric tests reach the Wi-Fi off schedule through power saving's Wi-Fi timer row. Each test
 * waits for the row's on/off label to reflect the router's state, taps the row and follows the
 * started TimeWiFiActivity. It then checks either the rule list or the /smart_manage/wifi/ setting
 * the router kept after a save.
 */
package com.obrelor.router.timewifi;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.power.PowerSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi off schedule, opened from power saving's Wi-Fi timer row. */
@RunWith(RobolectricTestRunner.class)
public class TimeWiFiTest extends RouterJobs {

    /**
     * With nothing seeded the row reads "off". The rule 23:00-07:00 only appears after the switch
     * is turned on, and saving stores both the switch and that same range.
     */
    @Test
    public void switchesTheWiFiOffScheduleOn() {
        PowerSaveActivity power = RouterMainTest.openPowerSave(router.sn);
        TextView state = find(power, com.obrelor.router.R.id.btn_wifi_time);
        // contentEquals is used because getText returns a CharSequence, which need not be a
        // String.
        await(() -> power.getString(com.obrelor.resource.R.string.net_terminal_child_off).contentEquals(state.getText()));
        click(find(power, com.obrelor.router.R.id.layout_wifi));
        TimeWiFiActivity timer = follow(power, TimeWiFiActivity.class);

        // the router's schedule shows once the switch is on
        click(find(timer, com.obrelor.router.R.id.btn_switch));
        RecyclerView rules = find(timer, com.obrelor.router.R.id.list_wifi_time);
        // The row view exists only after the list is bound, so the null check must come before the
        // text is read.
        await(() -> rules.findViewById(com.obrelor.router.R.id.text_time) != null
                && "23:00-07:00".contentEquals(((TextView) rules.findViewById(com.obrelor.router.R.id.text_time)).getText()));
        click(find(timer, com.obrelor.base.R.id.title_menu));

        await(() -> timer.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // wifiTimeEn 1 is the switch. wifiTimeClose keeps the range exactly as it was shown, so
        // the screen sends it unchanged.
        assertEquals(1, router.setting("/smart_manage/wifi/").get("wifiTimeEn").getAsInt());
        assertEquals("23:00-07:00", router.setting("/smart_manage/wifi/").get("wifiTimeClose").getAsString());
    }

    @Test
    public void showsARuleWithNoDaysWithItsTimeAndAnEmptyDayLabel() {
        // wifiTimeDate of seven zeros selects no day, which is the case under test. wifiTimeEn 1
        // makes the power-save row read "on".
        router.seed("/smart_manage/wifi/", "{\"wifiTimeEn\":1,\"wifiTimeClose\":\"23:00-07:00\",\"wifiTimeDate\":\"0000000\"}");
        PowerSaveActivity power = RouterMainTest.openPowerSave(router.sn);
        TextView state = find(power, com.obrelor.router.R.id.btn_wifi_time);
        await(() -> power.getString(com.obrelor.resource.R.string.net_terminal_child_on).contentEquals(state.getText()));
        click(find(power, com.obrelor.router.R.id.layout_wifi));
        TimeWiFiActivity timer = follow(power, TimeWiFiActivity.class);

        // the rule's row is drawn with its time, and no day names under it
        RecyclerView rules = find(timer, com.obrelor.router.R.id.list_wifi_time);
        await(() -> rules.findViewById(com.obrelor.router.R.id.text_time) != null
                && "23:00-07:00".contentEquals(((TextView) rules.findViewById(com.obrelor.router.R.id.text_time)).getText()));
        // A rule with no days is expected to show an empty label, not a missing view.
        assertEquals("", ((TextView) rules.findViewById(com.obrelor.router.R.id.text_repeat_rule)).getText().toString());
    }
}
