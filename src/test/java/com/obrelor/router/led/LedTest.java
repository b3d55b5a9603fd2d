/*
 * Opens power saving from the main screen, waits until the LED row reads as on, then follows into
 * the LED screen, taps its switch and saves. The result is checked in the fake router's stored LED
 * status, which must be 0 once the save success toast has appeared.
 */
package com.obrelor.router.led;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.power.PowerSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning the router's LED off from power saving, opened from the main screen's more functions. */
@RunWith(RobolectricTestRunner.class)
public class LedTest extends RouterJobs {

    @Test
    public void turnsLedOff() {
        PowerSaveActivity power = RouterMainTest.openPowerSave(router.sn);
        TextView state = find(power, com.obrelor.router.R.id.btn_led);
        // contentEquals compares the string with the label's CharSequence; waiting for "on" makes
        // the single tap below turn the LED off rather than on.
        await(() -> power.getString(com.obrelor.resource.R.string.net_terminal_child_on).contentEquals(state.getText()));
        click(find(power, com.obrelor.router.R.id.layout_led));
        LedActivity led = follow(power, LedActivity.class);

        click(find(led, com.obrelor.router.R.id.btn_led));
        click(find(led, com.obrelor.base.R.id.title_menu));

        await(() -> led.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // 0 in led_status is the off state this test expects after one tap.
        assertEquals(0, router.setting("/smart_manage/led/").get("led_status").getAsInt());
    }
}
