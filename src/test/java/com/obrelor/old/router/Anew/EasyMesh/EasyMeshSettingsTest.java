/*
 * Drives the EasyMesh settings screens under Robolectric. Each test opens a page through the
 * session rule's settings or advanced rows, waits for the router's current values to show, works
 * the widgets, then awaits the router's recorded state or the request types it received. The
 * rule's router object (easyMesh, legacy, mesh, stored, received, password) is both preset before
 * a page opens and read afterwards, so presets must come before fromSettings or fromAdvanced.
 * Every step that depends on an asynchronous answer goes through await, while settle gives time
 * where a test checks that something did not happen. The requests helper counts how often one
 * request type arrived.
 */
package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.choose;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.idle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.AdminPwd.AdminPwdActivity;
import com.obrelor.old.router.Anew.EasyMesh.DNS.DNSActivity;
import com.obrelor.old.router.Anew.EasyMesh.IPv6.IPv6Activity;
import com.obrelor.old.router.Anew.EasyMesh.Led.LEDActivity;
import com.obrelor.old.router.Anew.EasyMesh.Led.TimingCloseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Maintenance.MaintenanceActivity;
import com.obrelor.old.router.Anew.EasyMesh.SmartDev.SmartDevActivity;
import com.obrelor.old.router.Anew.EasyMesh.SystemTime.EMSummerTimeActivity;
import com.obrelor.old.router.Anew.EasyMesh.SystemTime.EMSystemTimeActivity;
import com.obrelor.old.router.Anew.EasyMesh.VPN.EditVPNActivity;
import com.obrelor.old.router.Anew.EasyMesh.VPN.VPNConfigActivity;
import com.obrelor.old.router.Anew.EasyMesh.VPN.VPNSettingActivity;
import com.obrelor.old.router.Anew.EasyMesh.WiFiTiming.EmWiFiTimingActivity;
import com.obrelor.old.router.Anew.EasyMesh.WiFiTiming.EmWiFiTimingSettingActivity;
import android.widget.GridView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.old.router.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The EasyMesh settings screens the settings box opens (from its rows), against the legacy stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshSettingsTest {

    /** A router with VPN (2351), IPv6 (0x919), system time (122), DNS (0x265), the Wi-Fi off schedule (702) and the smart device assistant (2000): their rows show. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(2351, 0x919, 122, 0x265, 702, 2000);

    @Test
    public void ledTurnedOffOnTheRouter() {
        // Opens the LED page from its settings row; the switch becomes checked only once the
        // router's LED state has been read, so the next line waits for it rather than asserting at
        // once.
        LEDActivity screen = session.fromSettings(R.id.led_layout, LEDActivity.class);
        ToggleButton led = view(screen, R.id.led_switch);
        await(led::isChecked);
        // With the LED on, the night-off schedule row is visible; it disappears again once the LED
        // is switched off below.
        assertEquals(View.VISIBLE, view(screen, R.id.close_layout).getVisibility());

        click(led);
        // Waits on the router's own record rather than the toggle, so the assertions after it see
        // what the page actually saved and not just the local click.
        await(() -> session.router.easyMesh.led.getStatus() == 0);
        assertFalse(led.isChecked());
        assertEquals(View.GONE, view(screen, R.id.close_layout).getVisibility());
        // The router logged a request of type 0701 for this change; ledOffAtNightOnItsSchedule
        // counts the same type to check how many saves were sent.
        assertTrue(session.router.received.contains("0701"));
    }

    @Test
    public void vpnTurnedOnAndPptpClientAdded() {
        VPNSettingActivity vpn = session.fromSettings(R.id.btn_vpn, VPNSettingActivity.class);
        // the router's VPN (off) has arrived: the configurations are hidden (the layout shows them)
        await(() -> view(vpn, R.id.layout_config).getVisibility() == View.GONE);
        // With VPN off, the status line is not shown either.
        assertFalse(view(vpn, R.id.tv_vpn_status).isShown());
        click(view(vpn, R.id.btn_switch_vpn));
        // getAllClientEn turning 1 proves the switch reached the router before the page's reload
        // is awaited.
        await(() -> session.router.easyMesh.vpn.getAllClientEn() == 1);
        // the page reads the router again once the change is saved
        await(() -> view(vpn, R.id.layout_config).getVisibility() == View.VISIBLE);

        click(view(vpn, R.id.layout_config));
        VPNConfigActivity configs = follow(vpn, VPNConfigActivity.class);
        // The add menu is enabled only once the configuration list has loaded, so the test waits
        // for it before clicking.
        await(() -> view(configs, R.id.tv_bar_menu).isEnabled());
        click(view(configs, R.id.tv_bar_menu));
        // Picks entry 0 of the type chooser; the item saved from it has type 3 and shows the
        // domain field checked next.
        choose(configs, 0);
        EditVPNActivity edit = follow(configs, EditVPNActivity.class);
        assertEquals(View.VISIBLE, view(edit, R.id.layout_domain).getVisibility());
        type(edit, R.id.edit_desc, "office");
        type(edit, R.id.edit_domain, "vpn.example.net");
        type(edit, R.id.edit_user, "alice");
        type(edit, R.id.edit_passwd, "secret12");
        // The bar menu saves the form, and the router's client list grows from 0 to 1.
        click(view(edit, R.id.tv_bar_menu));

        await(() -> session.router.easyMesh.vpn.getVpnListCount() == 1);
        Advance.VpnItem item = session.router.easyMesh.vpn.getVpnList(0);
        assertEquals("office", item.getVpnDesc());
        assertEquals("vpn.example.net", item.getDomain());
        assertEquals("alice", item.getUsername());
        // Entry 0 of the chooser is stored as VPN type 3, the same value the later edit test
        // passes as vpn_type.
        assertEquals(3, item.getVpnType());
    }

    @Test
    public void enabledVpnStaysOnWhenItsDescriptionIsEdited() {
        VPNSettingActivity vpn = session.fromSettings(R.id.btn_vpn, VPNSettingActivity.class);
        await(() -> view(vpn, R.id.layout_config).getVisibility() == View.GONE);
        click(view(vpn, R.id.btn_switch_vpn));
        await(() -> view(vpn, R.id.layout_config).getVisibility() == View.VISIBLE);
        // a PPTP client added
        click(view(vpn, R.id.layout_config));
        VPNConfigActivity configs = follow(vpn, VPNConfigActivity.class);
        await(() -> view(configs, R.id.tv_bar_menu).isEnabled());
        click(view(configs, R.id.tv_bar_menu));
        choose(configs, 0);
        EditVPNActivity add = follow(configs, EditVPNActivity.class);
        type(add, R.id.edit_desc, "office");
        type(add, R.id.edit_domain, "vpn.example.net");
        type(add, R.id.edit_user, "alice");
        type(add, R.id.edit_passwd, "secret12");
        click(view(add, R.id.tv_bar_menu));
        // The add must land before going back, or the second visit to the configuration list could
        // show no row.
        await(() -> session.router.easyMesh.vpn.getVpnListCount() == 1);
        // Closes the configuration list and returns to the VPN page, whose config row then opens a
        // fresh list.
        click(view(configs, R.id.iv_gray_back));
        // the configurations again: the client picked and saved, it is the one on
        click(view(vpn, R.id.layout_config));
        VPNConfigActivity pick = follow(vpn, VPNConfigActivity.class);
        RecyclerView rows = view(pick, R.id.list_config);
        // Waits until the single row is bound and visible before clicking it.
        await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).isShown());
        click(rows.getChildAt(0));
        // Selecting the row and confirming sets that client's enable flag to 1 on the router.
        click(view(pick, R.id.btn_select));
        await(() -> session.router.easyMesh.vpn.getVpnList(0).getEnable() == 1);
        // its row's edit icon (drawn with no size in this build): the edit page opened as the icon
        // opens it, the description changed and saved, it stays on
        Bundle extras = new Bundle();
        // Index 0 is the only client and type 3 matches what the add stored; the router's current
        // VPN message is handed over as the configuration the page edits.
        extras.putInt("config_index", 0);
        extras.putInt("vpn_type", 3);
        extras.putSerializable("vpn_config", session.router.easyMesh.vpn);
        EditVPNActivity edit = open(EditVPNActivity.class, extras);
        type(edit, R.id.edit_desc, "home office");
        click(view(edit, R.id.tv_bar_menu));
        // The description goes from office to home office; the next assert checks that the enable
        // flag set earlier survived this save.
        await(() -> "home office".equals(session.router.easyMesh.vpn.getVpnList(0).getVpnDesc()));
        assertEquals(1, session.router.easyMesh.vpn.getVpnList(0).getEnable());
    }

    @Test
    public void ipv6TurnedOnWithDhcp() {
        // IPv6 sits under the advanced rows, so fromAdvanced is used instead of fromSettings.
        IPv6Activity screen = session.fromAdvanced(R.id.ipv6_layout, IPv6Activity.class);
        // the router's IPv6 settings have arrived: their connection type is shown
        await(() -> ((TextView) view(screen, R.id.tv_internet_type)).getText().length() > 0);
        // Switch on, then save: the router's enable flag turns true and its mode is DHCP, although
        // the test picks no mode.
        click(view(screen, R.id.ipv6_switch));
        click(view(screen, R.id.btn_save));
        await(() -> session.router.easyMesh.ipv6.getIpv6Enable());
        assertEquals(Advance.MESH_IPV6_TYPE.MESH_IPV6_DHCP, session.router.easyMesh.ipv6.getMode());
    }

    @Test
    public void ipv6TurnedOffAfterASave() {
        // Preset before opening: the message is rebuilt with IPv6 on, so the page loads with its
        // switch checked.
        session.router.easyMesh.ipv6 = session.router.easyMesh.ipv6.toBuilder().setIpv6Enable(true).build();
        IPv6Activity screen = session.fromAdvanced(R.id.ipv6_layout, IPv6Activity.class);
        ToggleButton ipv6 = view(screen, R.id.ipv6_switch);
        await(ipv6::isChecked);
        // saved as it is, then switched off: the router turns IPv6 off
        click(view(screen, R.id.btn_save));
        // The save-success text comes from the shared resource module's R, not this app's.
        String saved = screen.getString(com.obrelor.resource.R.string.common_save_success);
        await(() -> {
            // inWindows finds the popup's info view, which is null until the popup shows, hence
            // the null check.
            TextView info = inWindows(R.id.pop_info);
            return info != null && saved.contentEquals(info.getText());
        });
        // Switching off needs no second save: the router's flag goes false from the toggle alone.
        click(ipv6);
        await(() -> !session.router.easyMesh.ipv6.getIpv6Enable());
    }

    @Test
    public void nightlyMaintenanceTurnedOn() {
        MaintenanceActivity screen = session.fromSettings(R.id.system_main_layout, MaintenanceActivity.class);
        // the router's maintenance settings have arrived: their reboot time is shown (00:00 till then)
        await(() -> "03:00".equals(((TextView) view(screen, R.id.tv_reboot_time)).getText().toString()));
        // maintenance off: its settings are hidden
        assertEquals(View.GONE, view(screen, R.id.maintenance_layout).getVisibility());
        // The hour picker inside the hidden layout is not shown either.
        assertFalse(view(screen, R.id.picker_hour).isShown());
        click(view(screen, R.id.maintenance_switch));
        assertEquals(View.VISIBLE, view(screen, R.id.maintenance_layout).getVisibility());
        // The shown time stays 03:00 after switching on, and that is the value the save sends.
        assertEquals("03:00", ((TextView) view(screen, R.id.tv_reboot_time)).getText().toString());
        click(view(screen, R.id.btn_save));
        // The router keeps the time string exactly as the page showed it, 03:00.
        await(() -> session.router.easyMesh.maintenance.getStatus());
        assertEquals("03:00", session.router.easyMesh.maintenance.getTime());
    }

    @Test
    public void systemTimeSwitchedToTheLocalClock() {
        EMSystemTimeActivity screen = session.fromSettings(R.id.layout_system_time, EMSystemTimeActivity.class);
        TextView time = view(screen, R.id.text_system_time);
        await(() -> "2024-05-01 12:00:00".equals(time.getText().toString()));
        // Before any change, the mode reads as the web timing method.
        assertEquals(screen.getString(R.string.systime_timing_method_web), ((TextView) view(screen, R.id.text_time_mode)).getText().toString());

        click(view(screen, R.id.layout_time_mode));
        // Entry 1 of the mode chooser saves with no save button: the router's time type becomes
        // manual and summer time stays 0.
        choose(screen, 1);
        await(() -> "manual".equals(session.router.easyMesh.sysTime.getTimeType()));
        assertEquals(0, session.router.easyMesh.sysTime.getSummerTimeEn());
        TextView mode = view(screen, R.id.text_time_mode);
        // The shown mode changes only after the router has taken the change.
        await(() -> screen.getString(R.string.systime_timing_method_local).equals(mode.getText().toString()));
        // the user leaves the page: it stops reading the router's time every second
        screen.finish();
    }

    @Test
    public void summerTimeSwitchedOnFromAnotherMonth() {
        // summer time is offered outside China, Taiwan and Hong Kong (by the phone's network country)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("de");
        // the router keeps it off, from the last Sunday of March at 02:00 to the last Sunday of October at 03:00
        session.router.easyMesh.sysTime = session.router.easyMesh.sysTime.toBuilder()
                .setStartSummerTime("2024-3-5-7 02:00").setEndSummerTime("2024-10-5-7 03:00").build();
        // The network country and the summer-time window are set before the page opens, so the
        // page sees both when it loads.
        EMSystemTimeActivity time = session.fromSettings(R.id.layout_system_time, EMSystemTimeActivity.class);
        await(() -> "2024-05-01 12:00:00".equals(((TextView) view(time, R.id.text_system_time)).getText().toString()));
        // session.tap opens the summer-time page from the system time page's row.
        EMSummerTimeActivity summer = session.tap(time, view(time, R.id.layout_summer), EMSummerTimeActivity.class);
        // With summer time off, its settings layout is hidden.
        assertEquals(View.GONE, view(summer, R.id.layout_summer_time).getVisibility());

        click(view(summer, R.id.btn_summer));
        // Once switched on, the start month shows March, which is month field 3 of the router's
        // start string.
        assertEquals(summer.getString(com.obrelor.resource.R.string.common_mar), ((TextView) view(summer, R.id.text_start_month)).getText().toString());
        click(view(summer, R.id.layout_start_month));
        // Picking entry 3 turns the month to April; the save rewrites only the month field, so
        // 2024-3-5-7 02:00 becomes 2024-4-5-7 02:00 and the end string stays as it was.
        choose(summer, 3);
        assertEquals(summer.getString(com.obrelor.resource.R.string.common_apr), ((TextView) view(summer, R.id.text_start_month)).getText().toString());
        click(view(summer, R.id.btn_save));
        await(() -> session.router.easyMesh.sysTime.getSummerTimeEn() == 1);
        assertEquals("2024-4-5-7 02:00", session.router.easyMesh.sysTime.getStartSummerTime());
        assertEquals("2024-10-5-7 03:00", session.router.easyMesh.sysTime.getEndSummerTime());
        // the user leaves the pages: the system time stops reading the router's time every second
        time.finish();
    }

    private DNSActivity openManualDns() {
        session.router.easyMesh.wanDns = Wan.WanDnsCfg.newBuilder().setAutomic(false).setDns1("8.8.8.8").setDns2("8.8.4.4").build();
        DNSActivity screen = session.fromAdvanced(R.id.dns_layout, DNSActivity.class);
        EditText dns1 = view(screen, R.id.et_dns1);
        await(() -> "8.8.8.8".equals(dns1.getText().toString()));
        return screen;
    }

    @Test
    public void manualDnsServerSaved() {
        DNSActivity screen = openManualDns();
        type(screen, R.id.et_dns1, "1.1.1.1");
        click(view(screen, R.id.btn_save));
        // Only DNS 1 changes: automatic stays false and DNS 2 keeps 8.8.4.4.
        await(() -> "1.1.1.1".equals(session.router.easyMesh.wanDns.getDns1()));
        assertFalse(session.router.easyMesh.wanDns.getAutomic());
        assertEquals("8.8.4.4", session.router.easyMesh.wanDns.getDns2());
    }

    @Test
    public void invalidDnsServerIsRefused() {
        DNSActivity screen = openManualDns();
        // 300 is outside an IPv4 octet's range of 0 to 255, so the page shows the invalid DNS 1
        // toast.
        type(screen, R.id.et_dns1, "300.1.1.1");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_dhcp_invalid_dns1), toast());
        type(screen, R.id.et_dns1, "8.8.4.4");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_dns_same_dns), toast());
        // Neither refused save may send a request; settle lets any request that was sent arrive
        // before the check that no 060C was received.
        settle(300);
        assertFalse(session.router.received.contains("060C"));
    }

    @Test
    public void wifiSwitchedOffOnWeekendNights() {
        EmWiFiTimingActivity timing = session.fromSettings(R.id.wifi_timing_layout, EmWiFiTimingActivity.class);
        ToggleButton off = view(timing, R.id.close_switch);
        // the router's schedule (off) has arrived: its times are hidden
        await(off::isEnabled);
        assertFalse(off.isChecked());
        click(off);
        // The Wi-Fi schedule is kept in the router's legacy record, not in easyMesh.
        await(() -> session.router.legacy.wifiTimer.getStatus() == 1);
        // saved: the page shows the schedule's times row
        await(() -> view(timing, R.id.close_setting_layout).isShown());

        // the times row: the router's 23:00 to 07:00 kept, Sunday and Saturday (the week's first and last) picked
        EmWiFiTimingSettingActivity times = session.tap(timing, view(timing, R.id.close_setting_layout), EmWiFiTimingSettingActivity.class);
        // The start time shows the router's 23:00 before anything is changed.
        assertEquals("23:00", ((TextView) view(times, R.id.tv_start_time)).getText().toString());
        GridView week = view(times, R.id.gv_week);
        // Grid children 0 and 6 are the week's first and last cells.
        click(week.getChildAt(0));
        click(week.getChildAt(6));
        click(view(times, R.id.tv_bar_menu));
        // Waits for any day bits, then checks the exact mask: 0b1100000 is 96, two bits for the
        // two days picked. The times are in minutes: 23 * 60 = 1380 and 7 * 60 = 420.
        await(() -> session.router.legacy.wifiTimer.getDay() != 0);
        assertEquals(0b1100000, session.router.legacy.wifiTimer.getDay());
        assertEquals(23 * 60, session.router.legacy.wifiTimer.getStartTime());
        assertEquals(7 * 60, session.router.legacy.wifiTimer.getEndTime());
        // the page closes; the schedule's page, shown again, reads the rule back
        await(times::isFinishing);
        // Once the times page finishes, restarting and resuming the schedule page's controller
        // makes it read the router again; the rule then shows the kept times and the two days
        // joined by a comma.
        session.controller(timing).restart().resume();
        TextView rule = view(timing, R.id.tv_close_time);
        await(() -> "23:00-07:00 Common time sun dot, Common time sat dot".equals(rule.getText().toString()));
    }

    @Test
    public void adminPasswordChangedOnTheRouter() {
        AdminPwdActivity screen = session.fromSettings(R.id.admin_pwd_layout, AdminPwdActivity.class);
        // The old password field gets the router's current password as the session holds it.
        type(screen, R.id.et_old_pwd, session.router.password);
        // spaces, which a router password may not hold, leave the field as they come
        type(screen, R.id.et_new_pwd, "new-admin-9  ");
        assertEquals("new-admin-9", ((EditText) view(screen, R.id.et_new_pwd)).getText().toString());
        // The router keeps a SHA-256 hash of the password, so success is checked by hashing the
        // expected one.
        click(view(screen, R.id.btn_save));
        await(() -> com.obrelor.router.network.net.util.SHA256Util.sha256("new-admin-9").equals(session.router.passwordHash));
        // kept as the login for this router once the router's answer is in
        await(() -> "new-admin-9".equals(com.obrelor.router.network.net.util.SharedPreferencesUtils.getSharedPrefrences("login", session.router.basic.sn)));
    }

    @Test
    public void adminPasswordSetOnARouterWithNone() {
        // a router with no admin password (is_none 1): the app logs in with an empty one and hides the old password's field
        session.router.password = "";
        // The JSON answer under 0x0402 is stored before the page opens, with the router's password
        // emptied to match.
        session.router.stored.put(0x0402, "{\"is_none\":1}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AdminPwdActivity screen = session.fromSettings(R.id.admin_pwd_layout, AdminPwdActivity.class);
        // Without an old password, its field is hidden, so only the new password is typed.
        assertFalse(view(screen, R.id.old_pwd_layout).isShown());
        type(screen, R.id.et_new_pwd, "new-admin-9");
        click(view(screen, R.id.btn_save));
        await(() -> com.obrelor.router.network.net.util.SHA256Util.sha256("new-admin-9").equals(session.router.passwordHash));
    }

    @Test
    public void ledOffAtNightOnItsSchedule() {
        LEDActivity screen = session.fromSettings(R.id.led_layout, LEDActivity.class);
        ToggleButton schedule = view(screen, R.id.close_switch);
        // Waits for the schedule row, shown while the LED is on, before reading its switch, which
        // arrives off.
        await(() -> view(screen, R.id.close_layout).isShown());
        assertFalse(schedule.isChecked());
        click(schedule);
        // Turning the schedule on saves at once, which is the first request of type 0701.
        await(() -> session.router.easyMesh.led.getTimeEnable() == 1);
        // its times row: the router's 22:00 to 07:00, saved as they are
        TimingCloseActivity times = session.tap(screen, view(screen, R.id.close_setting_layout), TimingCloseActivity.class);
        assertEquals("22:00", ((TextView) view(times, R.id.tv_start_time)).getText().toString());
        assertEquals("07:00", ((TextView) view(times, R.id.tv_end_time)).getText().toString());
        // Saving the unchanged times sends a second 0701, hence the wait for a count of 2; the LED
        // stays on and the times are 22 * 60 = 1320 and 7 * 60 = 420 minutes.
        click(view(times, R.id.btn_save));
        await(() -> requests("0701") == 2);
        assertEquals(1, session.router.easyMesh.led.getStatus());
        assertEquals(22 * 60, session.router.easyMesh.led.getStartInMin());
        assertEquals(7 * 60, session.router.easyMesh.led.getEndInMin());
    }

    @Test
    public void smartDeviceAssistantHelpsThisPhone() {
        // the page reads the phone's Wi-Fi once the user lets it know the location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SmartDevActivity screen = session.fromSettings(R.id.noops_layout, SmartDevActivity.class);
        View helper = view(screen, R.id.btn_helper);
        // the router's answer for this phone (ready to help it) has come: the button stays on, no tip
        await(() -> session.router.received.contains("170A") && session.router.received.contains("1400"));
        settle(300);
        assertTrue(helper.isEnabled());
        assertFalse(view(screen, R.id.tv_access_tip).isShown());
        click(helper);
        // After the click, the router records the phone's WLAN IP as the assisted device, which is
        // compared next with what Utils reads for this phone.
        await(() -> session.router.mesh.features.assisted != null);
        assertEquals(com.obrelor.router.network.net.util.Utils.getWlanCurrentIp(), session.router.mesh.features.assisted);
        // helped: the button goes off, so it is not asked twice, and the tip says why
        await(() -> !helper.isEnabled());
        assertEquals(screen.getString(R.string.mesh_setting_device_assistant_connect_24g_tip), ((TextView) view(screen, R.id.tv_access_tip)).getText().toString());
    }

    /**
     * Counts how often one request type was received, locking on the received list while streaming
     * it so code that holds the same lock cannot change it during the count; the long count is
     * cast to int.
     */
    private int requests(String type) {
        synchronized (session.router.received) {
            return (int) session.router.received.stream().filter(type::equals).count();
        }
    }
}
