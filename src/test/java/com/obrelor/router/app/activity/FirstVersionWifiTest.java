/*
 * Checks the Wi-Fi screens. The tests rename the 2.4 GHz network from the settings, refuse a guest
 * name equal to the main network's, save a weekly Wi-Fi-off schedule, and turn the guest network
 * on from the main screen. One PrimaryAndGuestWifiSettingsActivity serves both networks, chosen by
 * the intent's flags. openWifi reaches it through the settings screen, while openGuestWifi starts
 * it directly. Results are read back from the router object's Wi-Fi, guest and timer state.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first version's Wi-Fi screens against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionWifiTest extends LegacyJobs {

    /** The Wi-Fi settings from the settings screen's Wi-Fi row (intent flags 0: the primary network). */
    private PrimaryAndGuestWifiSettingsActivity openWifi() {
        PrimaryAndGuestWifiSettingsActivity screen = FirstVersionScreens.tap(
                FirstVersionScreens.settings(router.password), R.id.wifi_settings_1, PrimaryAndGuestWifiSettingsActivity.class);
        // primaryConfig is set once the router's settings have loaded, and the fields are read
        // only after that.
        await(() -> screen.primaryConfig != null);
        return screen;
    }

    /** The same screen for the guest network (intent flags 1), which no screen of the program opens. */
    private static PrimaryAndGuestWifiSettingsActivity openGuestWifi() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAndGuestWifiSettingsActivity.class);
        // A flags value of 1 selects the guest network on this screen.
        intent.setFlags(1);
        PrimaryAndGuestWifiSettingsActivity screen = start(PrimaryAndGuestWifiSettingsActivity.class, intent);
        await(() -> screen.primaryConfig != null);
        return screen;
    }

    @Test
    public void renamesTheWifi() {
        PrimaryAndGuestWifiSettingsActivity screen = openWifi();
        // This is the main 2.4 GHz name the router starts with.
        assertEquals("StandIn-2.4G", text(screen, R.id.wifi_24g_ssid));
        ((EditText) find(screen, R.id.wifi_24g_ssid)).setText("Home-2.4G");
        ((EditText) find(screen, R.id.wifi_24g_password)).setText("homepass1");
        click(find(screen, R.id.big_save));
        await(() -> "Home-2.4G".equals(router.wifi.getWifiDetail(0).getSsid()));
        assertEquals("homepass1", router.wifi.getWifiDetail(0).getPasswd());
        // Only the 2.4 GHz name and password change: the 5 GHz name is kept, and the 2.4 GHz
        // channel stays 6.
        assertEquals("StandIn-5G", router.wifi.getWifiDetail(1).getSsid());
        assertEquals(6, router.wifi.getWifiDetail(0).getChannel());
    }

    @Test
    public void refusesAGuestNameThatTheWifiHas() {
        PrimaryAndGuestWifiSettingsActivity screen = openGuestWifi();
        assertEquals("Guest-2.4G", text(screen, R.id.wifi_24g_ssid));
        ((EditText) find(screen, R.id.wifi_24g_ssid)).setText("StandIn-2.4G");
        click(find(screen, R.id.big_save));
        // "StandIn-2.4G" is the main network's name, so the guest save stops in the app: no
        // request under that code is sent and the guest name is unchanged.
        assertEquals(0, requests("0502"));
        assertEquals("Guest-2.4G", router.easyMesh.guest.getGuestDetail(0).getGuestSsid());
    }

    @Test
    public void setsTheWifiOffScheduleFromTheWifiSettings() {
        // The schedule screen is opened from the Wi-Fi settings screen itself, after that screen
        // has loaded.
        SchedWifiOffActivity screen = FirstVersionScreens.tap(openWifi(), R.id.sched_wifi_off, SchedWifiOffActivity.class);
        await(() -> screen.configLoaded);
        ((ToggleButton) find(screen, R.id.schedule_switch)).setChecked(true);
        ((CheckBox) find(screen, R.id.check_mon)).setChecked(true);
        ((CheckBox) find(screen, R.id.check_fri)).setChecked(true);
        click(find(screen, R.id.big_save));
        await(() -> router.legacy.wifiTimer.getStatus() == 1);
        // The days are bits of one int, Monday at bit 1 and Friday at bit 5: 2 | 32 = 34.
        assertEquals((1 << 1) | (1 << 5), router.legacy.wifiTimer.getDay());
        // No time was changed, so the screen's starting window is saved: 23 * 60 = 1380 to 7 * 60
        // = 420 minutes.
        assertEquals(23 * 60, router.legacy.wifiTimer.getStartTime());
        assertEquals(7 * 60, router.legacy.wifiTimer.getEndTime());
        // the router keeps the schedule before the screen has its answer
        await(screen::isFinishing);
    }

    @Test
    public void turnsTheGuestNetworkOn() {
        GuestWifiSettingsActivity screen = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.btn_guest_wifi, GuestWifiSettingsActivity.class);
        // it reads the guest network when created and again when resumed: both answers shown (no request left open)
        await(() -> requests("0503") == 2 && screen.originalSettings != null && NetWorkUtils.getmListenerMap().isEmpty());
        assertEquals("Guest-5G", text(screen, R.id.wifi_5g_ssid));
        ((ToggleButton) find(screen, R.id.switch_guest)).setChecked(true);
        click(find(screen, R.id.big_save));
        // The save reaches the router and also closes the screen.
        await(() -> requests("0502") > 0 && screen.isFinishing());
        assertEquals(1, router.easyMesh.guest.getGuestDetail(0).getGuestEnable());
        // One switch enables both guest entries, 0 and 1.
        assertEquals(1, router.easyMesh.guest.getGuestDetail(1).getGuestEnable());
    }
}
