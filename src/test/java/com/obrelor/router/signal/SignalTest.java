/*
 * Walks from the power-saving screen into the signal screen and saves a new level. The test first
 * waits until the signal row on the power-saving screen shows the standard level read from the
 * router, then opens the signal screen, moves the choice from standard to through-walls and saves
 * with the title menu. The router's stored /smart_manage/wifiPower/ list is then read back, with
 * one entry per band.
 */
package com.obrelor.router.signal;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.power.PowerSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 2.4 GHz Wi-Fi set to reach through walls, opened from power saving's signal row (5 GHz kept). */
@RunWith(RobolectricTestRunner.class)
public class SignalTest extends RouterJobs {

    @Test
    public void setsThe24GHzSignalThroughWalls() {
        PowerSaveActivity power = RouterMainTest.openPowerSave(router.sn);
        TextView state = find(power, com.obrelor.router.R.id.btn_signal);
        String standard = power.getString(com.obrelor.resource.R.string.router_toolbox_wifi_signal_middle_mode);
        // Waiting on the row's text ties the next tap to the router's answer having reached the
        // screen.
        await(() -> standard.contentEquals(state.getText()));
        click(find(power, com.obrelor.router.R.id.layout_signal));
        SignalActivity signal = follow(power, SignalActivity.class);

        // the router sets its bands apart: a row of levels for each
        assertTrue(find(signal, com.obrelor.router.R.id.layout_5g).isShown());
        // Before any choice, the standard level's check mark is shown for the band row that is
        // checked.
        assertEquals(View.VISIBLE, find(signal, com.obrelor.router.R.id.image_power_standard_choice).getVisibility());
        click(find(signal, com.obrelor.router.R.id.layout_cross_wall));
        assertEquals(View.VISIBLE, find(signal, com.obrelor.router.R.id.image_wall_choice).getVisibility());
        // The choices are exclusive: picking through-walls hides the standard mark, and INVISIBLE
        // keeps its space in the row's layout.
        assertEquals(View.INVISIBLE, find(signal, com.obrelor.router.R.id.image_power_standard_choice).getVisibility());
        click(find(signal, com.obrelor.base.R.id.title_menu));

        // The toast comes after the router's answer, so the stored setting can be read right after
        // it.
        await(() -> signal.getString(com.obrelor.resource.R.string.common_set_success).equals(toast()));
        JsonArray bands = router.setting("/smart_manage/wifiPower/").getAsJsonArray("wifiPower");
        // The stored levels are 0 in the first band entry and 1 in the second.
        assertEquals(0, bands.get(0).getAsJsonObject().get("txPowerLevel").getAsInt());
        assertEquals(1, bands.get(1).getAsJsonObject().get("txPowerLevel").getAsInt());
    }
}
