/*
 * Drives the parental-control screens from the main screen. openLaptop taps the second client in
 * the list and waits for that client's settings to load. rule() then reads what the router has
 * stored for that client's MAC address. One test switches control on and saves an 8-to-18 limit
 * without Sunday. The other clears every day and expects the save to be refused in the app, with
 * no request sent.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first version's parental control, from the client list down to a device's time limit. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionParentalTest extends LegacyJobs {

    /** The main screen's parental control lists the router's clients; tapping one opens its control. */
    private DeviceParentalControlActivity openLaptop() {
        ParentalControlsActivity list = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.btn_parent_control, ParentalControlsActivity.class);
        await(() -> list.hosts.size() == 2);
        // The list must hold both clients before a row is tapped. Row 1 is counted with any
        // header, and the rule lookup below ties it to the MAC ending in 02.
        click(FirstVersionScreens.row(find(list, R.id.host_list), 1));
        DeviceParentalControlActivity screen = follow(list, DeviceParentalControlActivity.class);
        // Each test reads the screen only after strategy is set, so the values it sees come from
        // the router.
        await(() -> screen.strategy != null);
        return screen;
    }

    private UcMParentControl.parent_control_rule rule() {
        // This is null until the app has sent a rule for this MAC, which is why the waits check
        // for null first.
        return router.legacy.parentRules.get("AA:BB:CC:00:00:02");
    }

    @Test
    public void turnsTheParentalControlOnAndLimitsTheTime() {
        DeviceParentalControlActivity screen = openLaptop();
        assertEquals("19:00-21:00", text(screen, R.id.time_limit));
        ((ToggleButton) find(screen, R.id.parental_switch)).setChecked(true);
        // No save is clicked here, so pcFlag 1 can only come from the switch's own change.
        await(() -> rule() != null && rule().getPcFlag() == 1);

        click(find(screen, R.id.time_limit_wrap));
        ParentalControlTimeLimit limit = follow(screen, ParentalControlTimeLimit.class);
        await(() -> limit.routerInfo != null);
        ((NumberPicker) find(limit, R.id.start_hour)).setValue(8);
        ((NumberPicker) find(limit, R.id.end_hour)).setValue(18);
        ((CheckBox) find(limit, R.id.check_sun)).setChecked(false);
        click(find(limit, R.id.big_save));
        await(() -> "8:00-18:00".equals(rule().getTimeDesc()));
        // With Sunday unchecked, the six remaining days are sent as numbers joined by '#':
        // 1#2#3#4#5#6.
        assertEquals("1#2#3#4#5#6", rule().getDays());
        assertEquals(1, rule().getPcFlag());
    }

    @Test
    public void refusesATimeLimitWithoutDays() {
        DeviceParentalControlActivity screen = openLaptop();
        click(find(screen, R.id.time_limit_wrap));
        ParentalControlTimeLimit limit = follow(screen, ParentalControlTimeLimit.class);
        await(() -> limit.routerInfo != null);
        ((CheckBox) find(limit, R.id.check_everyday)).setChecked(false);
        for (int day : new int[]{R.id.check_sun, R.id.check_mon, R.id.check_tue, R.id.check_wed,
                R.id.check_thu, R.id.check_fri, R.id.check_sat}) {
            ((CheckBox) find(limit, day)).setChecked(false);
        }
        click(find(limit, R.id.big_save));
        assertEquals(limit.getString(R.string.date_invalid), toast());
        // The refusal happens in the app: no request under that code reaches the router.
        assertEquals(0, requests("0C01"));
    }
}
