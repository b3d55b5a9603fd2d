package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.AdminPassword.AdminPasswordActivity;
import com.obrelor.old.router.Anew.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.GuestNet.GuestNetActivity;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.InternetSettings.isp.ISPManualSettingActivity;
import com.obrelor.old.router.Anew.InternetSettings.isp.ISPTypeChoose;
import com.obrelor.old.router.Anew.OperationMode.OperationModeActivity;
import com.obrelor.old.router.Anew.ParentControlTimeLimit.ParentControlTimeLimitActivity;
import com.obrelor.old.router.Anew.ParentControlUrlLimit.ParentControlUrlLimitActivity;
import com.obrelor.old.router.Anew.Safe.SafeActivity;
import com.obrelor.old.router.Anew.Safe.SafeReActivity;
import com.obrelor.old.router.Anew.SystemTime.SummerTimeActivity;
import com.obrelor.old.router.Anew.SystemTime.SystemTimeActivity;
import com.obrelor.old.router.Anew.WifiCloseTime.WifiCloseTimeActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.Anew.WifiTimeSwitch.WifiTimeSwitchActivity;
import com.obrelor.old.router.Anew.operation_mode_4g.OperationMode4GActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SHA256Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The jobs of an older router's tools box, each screen started as the tools box starts it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyToolsTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // parental control (module 12) with its black and white list mode (command 2)
        return new int[][]{{12, 0, 2}};
    }

    @Before
    public void logIn() {
        login();
    }

    private WifiSettingsActivity openWifi() {
        WifiSettingsActivity screen = open(WifiSettingsActivity.class, null);
        await(() -> "StandIn-2.4G".equals(text(screen, R.id.wifi_settings_et_24g_name)));
        return screen;
    }

    @Test
    public void wifiNameAndPasswordReachTheRouter() {
        WifiSettingsActivity screen = openWifi();
        ((EditText) find(screen, R.id.wifi_settings_et_24g_name)).setText("Home-Net");
        ((EditText) find(screen, R.id.wifi_settings_et_24g_password)).setText("secret999");
        click(find(screen, R.id.tv_save));
        await(() -> "Home-Net".equals(router.wifi.getWifiDetail(0).getSsid()));
        assertEquals("secret999", router.wifi.getWifiDetail(0).getPasswd());
    }

    @Test
    public void refusesAShortWifiPassword() {
        WifiSettingsActivity screen = openWifi();
        ((EditText) find(screen, R.id.wifi_settings_et_24g_password)).setText("123");
        click(find(screen, R.id.tv_save));
        assertEquals(screen.getString(com.obrelor.resource.R.string.error_invalid_wifi_pwd_tip), toast());
        assertEquals(0, requests("0500"));
    }

    @Test
    public void adminPasswordIsChanged() {
        AdminPasswordActivity screen = open(AdminPasswordActivity.class, null);
        ((EditText) find(screen, R.id.admin_password_edit_curr_pwd)).setText(router.password);
        ((EditText) find(screen, R.id.admin_password_edit_new_pwd)).setText("newpass88");
        ((EditText) find(screen, R.id.admin_password_edit_cfm_pwd)).setText("newpass88");
        assertEquals(screen.getString(R.string.common_save), text(screen, R.id.tv_save));
        click(find(screen, R.id.tv_save));
        await(() -> SHA256Util.sha256("newpass88").equals(router.passwordHash));
        // the router's answer closes the page
        await(screen::isFinishing);
    }

    @Test
    public void guestWifiIsTurnedOn() {
        GuestNetActivity screen = open(GuestNetActivity.class, null);
        await(() -> "Guest-2.4G".equals(text(screen, R.id.id_guest_net_24g_ssid)));
        ((CompoundButton) find(screen, R.id.id_guest_net_switch)).setChecked(true);
        ((EditText) find(screen, R.id.id_guest_net_24g_ssid)).setText("Visitors");
        ((EditText) find(screen, R.id.id_guest_net_password)).setText("guest5678");
        click(find(screen, R.id.tv_save));
        await(() -> "Visitors".equals(router.easyMesh.guest.getGuestDetail(0).getGuestSsid()));
        assertEquals("guest5678", router.easyMesh.guest.getGuestDetail(0).getGuestPasswd());
    }

    @Test
    public void ledIsTurnedOff() {
        LedActivity screen = open(LedActivity.class, null);
        CompoundButton led = find(screen, R.id.led_btn_switch);
        await(led::isChecked);
        led.setChecked(false);
        await(() -> router.easyMesh.led.getStatus() == 0);
    }

    @Test
    public void blackListedDeviceIsLetBackIn() {
        synchronized (router.easyMesh.blackList) {
            router.easyMesh.blackList.put("AA:BB:CC:00:00:09", "tablet");
        }
        BlackListActivity screen = open(BlackListActivity.class, null);
        RecyclerView list = find(screen, R.id.black_list_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the row names the device as the router keeps it
        assertTrue(shows(screen, "tablet"));
        click(find(screen, R.id.black_list_btn_remove_all));
        await(() -> router.easyMesh.blackList.isEmpty());
    }

    @Test
    public void parentalControlIsTurnedOnForADevice() {
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("title", "phone");
        ParentControlActivity screen = open(ParentControlActivity.class, extras);
        CompoundButton on = find(screen, R.id.id_parent_control_switch);
        await(() -> text(screen, R.id.id_parent_control_time_text).contains("19:00"));
        assertTrue(on.isEnabled());
        assertFalse(on.isChecked());
        click(on);
        await(() -> router.legacy.parentRules.containsKey("AA:BB:CC:00:00:01"));
        assertEquals(1, router.legacy.parentRules.get("AA:BB:CC:00:00:01").getPcFlag());
        assertEquals("19:00-21:00", router.legacy.parentRules.get("AA:BB:CC:00:00:01").getTimeDesc());
    }

    /** The online time of a device's parental rule, from its row: a later end reaches the router. */
    @Test
    public void theOnlineTimeChosenOnItsPageReachesTheRouter() {
        synchronized (router.legacy.parentRules) {
            router.legacy.parentRules.put("AA:BB:CC:00:00:01", UcMParentControl.parent_control_rule.newBuilder()
                    .setMac("AA:BB:CC:00:00:01").setPcFlag(1).setTimeDesc("19:00-21:00").setDays("1#2#3#4#5#6#7").build());
        }
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("title", "phone");
        ParentControlActivity rule = open(ParentControlActivity.class, extras);
        await(() -> text(rule, R.id.id_parent_control_time_text).contains("19:00") && find(rule, R.id.id_parent_control_time_item).isShown());

        click(find(rule, R.id.id_parent_control_time_item));
        ParentControlTimeLimitActivity time = follow(rule, ParentControlTimeLimitActivity.class);
        NumberPicker endHour = find(time, R.id.id_time_limit_end_hour);
        await(() -> endHour.getValue() == 21);
        endHour.setValue(22);
        assertEquals(time.getString(R.string.common_save), text(time, R.id.tv_save));
        click(find(time, R.id.tv_save));
        await(() -> "19:00-22:00".equals(router.legacy.parentRules.get("AA:BB:CC:00:00:01").getTimeDesc()));
        await(time::isFinishing);
    }

    /** The days of a device's parental rule, chosen in the day dialog: a day unticked and OK tapped reaches the router. */
    @Test
    public void theDaysChosenInTheDayDialogReachTheRouter() {
        synchronized (router.legacy.parentRules) {
            router.legacy.parentRules.put("AA:BB:CC:00:00:01", UcMParentControl.parent_control_rule.newBuilder()
                    .setMac("AA:BB:CC:00:00:01").setPcFlag(1).setTimeDesc("19:00-21:00").setDays("1#2#3").build());
        }
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("title", "phone");
        ActivityController<ParentControlActivity> page = Robolectric.buildActivity(ParentControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentControlActivity.class).putExtras(extras)).setup();
        ParentControlActivity rule = started(page);
        await(() -> text(rule, R.id.id_parent_control_time_text).contains("19:00") && find(rule, R.id.id_parent_control_time_item).isShown());
        click(find(rule, R.id.id_parent_control_time_item));
        page.pause();
        ParentControlTimeLimitActivity time = follow(rule, ParentControlTimeLimitActivity.class);
        page.stop();
        await(() -> !text(time, R.id.id_time_limit_days_text).isEmpty());

        click(find(time, R.id.id_time_limit_item));
        View list = inWindows(com.orhanobut.dialogplus.R.id.dialogplus_list);
        View day = (View) withText(list, time.getResources().getStringArray(R.array.week_everyday)[1]).getParent();
        click(day.findViewById(R.id.chooseday_checkbox));
        click(dayDialogOk());
        assertEquals("Week short 1, Week short 3", text(time, R.id.id_time_limit_days_text));
        click(find(time, R.id.tv_save));
        await(() -> "1#3".equals(router.legacy.parentRules.get("AA:BB:CC:00:00:01").getDays()));
        await(time::isFinishing);
        // back on the rule's page, which reads the router's rule again
        page.restart().resume();
        await(() -> "19:00-21:00 | Parentcontrol tip one, Parentcontrol tip three".equals(text(rule, R.id.id_parent_control_time_text)));
    }

    /** The website limit of a device's parental rule, from its row: the black and white list choices reach the router. */
    @Test
    public void theWebsiteListTurnsFromBlackToWhite() {
        synchronized (router.legacy.parentRules) {
            router.legacy.parentRules.put("AA:BB:CC:00:00:01", UcMParentControl.parent_control_rule.newBuilder()
                    .setMac("AA:BB:CC:00:00:01").setPcFlag(1).setTimeDesc("19:00-21:00").setDays("1#2#3#4#5#6#7")
                    .setRestricted(1).setUrls("games.example").setUrlLimitType(0).build());
        }
        // the router keeps black lists as well (limit type 3)
        router.stored.put(0x0C02, "{\"limit_type\":3}".getBytes(StandardCharsets.UTF_8));
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("title", "phone");
        ParentControlActivity rule = open(ParentControlActivity.class, extras);
        // the device's rule as the router keeps it
        await(() -> text(rule, R.id.id_parent_control_time_text).contains("19:00") && find(rule, R.id.id_parent_control_url_limit_item).isShown());

        click(find(rule, R.id.id_parent_control_url_limit_item));
        ParentControlUrlLimitActivity limit = follow(rule, ParentControlUrlLimitActivity.class);
        await(() -> find(limit, R.id.id_parent_control_black_list_checkbox).isShown() && shows(limit, "games.example"));
        click(find(limit, R.id.id_parent_control_white_list_item));
        await(() -> router.legacy.parentRules.get("AA:BB:CC:00:00:01").getUrlLimitType() == 1);
        assertTrue(find(limit, R.id.id_parent_control_white_list_checkbox).isShown());
        assertFalse(find(limit, R.id.id_parent_control_black_list_checkbox).isShown());

        click(find(limit, R.id.id_parent_control_black_list_item));
        await(() -> router.legacy.parentRules.get("AA:BB:CC:00:00:01").getUrlLimitType() == 0);
    }

    /** The internet settings offer the WAN types: PPPoE chosen shows its account fields, and the account reaches the router. */
    @Test
    public void theWanTypeIsSwitchedToPppoe() {
        InternetSettingsActivity settings = open(InternetSettingsActivity.class, null);
        CompoundButton dhcp = find(settings, R.id.internet_settings_wan1_btn_dhcp);
        await(dhcp::isChecked); // the router's type: automatic
        assertFalse(find(settings, R.id.internet_settings_wan1_layout_adsl).isShown());

        click(find(settings, R.id.internet_settings_wan1_btn_adsl));
        assertTrue(find(settings, R.id.internet_settings_wan1_layout_adsl).isShown());
        ((EditText) find(settings, R.id.internet_settings_wan1_et_adsl_user)).setText("home42");
        ((EditText) find(settings, R.id.internet_settings_wan1_et_adsl_pwd)).setText("secret42");
        click(find(settings, R.id.tv_save));
        await(() -> router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.ADSL);
        assertEquals("home42", router.legacy.wanBasic.getWan(0).getAdslInfo().getName());
    }

    /** The ISP type of the internet settings, chosen from its row (a type from the list, then one set by hand): the choice reaches the router with the WAN settings. */
    @Test
    public void theIspTypeChosenFromItsRowReachesTheRouter() {
        UcMWan.proto_wan_basic_info wan = router.legacy.wanBasic;
        router.legacy.wanBasic = wan.toBuilder().setWan(0, wan.getWan(0).toBuilder()
                .setCfg(UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ISPTypeChoose.NORMAL_TYPE))).build();
        ActivityController<InternetSettingsActivity> page = Robolectric.buildActivity(InternetSettingsActivity.class).setup();
        InternetSettingsActivity settings = started(page);
        String normal = settings.getString(com.obrelor.resource.R.string.router_isp_type_normal);
        await(() -> normal.equals(text(settings, R.id.tv_isp_type)));

        click(find(settings, R.id.isp_type_choice));
        ISPTypeChoose types = follow(settings, ISPTypeChoose.class);
        assertTrue(((CompoundButton) find(types, R.id.cb_normal)).isChecked());
        click(find(types, R.id.unifi_layout));
        assertTrue(types.isFinishing());
        // the chooser's answer reaches the settings page, which shows it
        shadowOf(settings).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals(settings.getString(com.obrelor.resource.R.string.router_isp_type_unifi), text(settings, R.id.tv_isp_type));

        // then set by hand: the VLAN id typed on its page comes back to the settings page (the one
        // of its kind, which takes it as a new intent), whose save sends it
        click(find(settings, R.id.isp_type_choice));
        ISPTypeChoose again = follow(settings, ISPTypeChoose.class);
        click(find(again, R.id.manual_layout));
        ISPManualSettingActivity manual = follow(again, ISPManualSettingActivity.class);
        ((EditText) find(manual, R.id.et_wan_vlan_id)).setText("100");
        click(find(manual, R.id.btn_next_step));
        await(() -> shadowOf(manual).peekNextStartedActivity() != null);
        page.newIntent(shadowOf(manual).getNextStartedActivity());
        idle();
        assertEquals(settings.getString(com.obrelor.resource.R.string.router_isp_type_manual), text(settings, R.id.tv_isp_type));
        click(find(settings, R.id.tv_save));
        // a new ISP type drops the Wi-Fi for a moment: the page asks first
        click(inWindows(R.id.tv_confirm));
        await(() -> router.legacy.wanBasic.getWan(0).getCfg().getMode() == ISPTypeChoose.MANUAL_TYPE);
        assertEquals(100, router.legacy.wanBasic.getWan(0).getCfg().getWanvlan());
    }

    /** The safety check: its lower part shows the router's auto-protections; guarding the DNS raises the score. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the default 470 dp is shorter than the two parts
    public void theSafetyCheckGuardsTheDns() {
        SafeActivity check = open(SafeActivity.class, null);
        ToggleButton dns = find(check, R.id.id_safe_check_hijack);
        // the router guards all but its DNS (100 - 8), and its admin password is good (no deduction)
        await(() -> dns.isShown() && dns.isClickable(), 15);
        assertFalse(dns.isChecked());
        assertTrue(((ToggleButton) find(check, R.id.id_safe_check_manage_password)).isChecked());
        click(dns);
        await(() -> router.legacy.guards[2] == 1);
        await(() -> "100".equals(text(check, R.id.id_safe_textswitch_hundred) + text(check, R.id.id_safe_textswitch_ten)
                + text(check, R.id.id_safe_textswitch_one)));
    }

    /** The safety check's re-check, from its page: it runs its steps through to the end and offers to check again. */
    @Test
    public void theSafetyReCheckRunsItsSteps() {
        SafeActivity check = open(SafeActivity.class, null);
        await(() -> find(check, R.id.id_safe_restart_check).isShown(), 15);
        click(find(check, R.id.id_safe_restart_check));
        SafeReActivity again = follow(check, SafeReActivity.class);
        // the page adds its check part once it is shown
        await(() -> find(again, R.id.id_safe_check_checking_cancle) != null
                && again.getString(R.string.router_toolbox_safe_check_again).equals(text(again, R.id.id_safe_check_checking_cancle)), 20);
        assertTrue(((RecyclerView) find(again, R.id.id_safe_check_checking_list)).getAdapter().getItemCount() >= 4);
    }

    @Test
    public void systemTimeIsSetToLocalTime() {
        SystemTimeActivity screen = open(SystemTimeActivity.class, null);
        await(() -> "2024-05-01 12:00:00".equals(text(screen, R.id.text_system_time)));
        click(find(screen, R.id.layout_time_mode));
        ListView modes = inWindows(R.id.rv_select_pop);
        click(modes.getChildAt(1));
        await(() -> "manual".equals(router.easyMesh.sysTime.getTimeType()));
        assertTrue(router.easyMesh.sysTime.getTime().length() > 0);
        // the user leaves the page: it stops reading the router's time every second
        screen.finish();
    }

    @Test
    public void summerTimeSwitchedOnWithALaterEnd() {
        // summer time is offered outside China, Taiwan and Hong Kong (by the phone's network country)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("de");
        // the router keeps it off, from the last Sunday of March at 02:00 to the last Sunday of October at 03:00
        router.easyMesh.sysTime = router.easyMesh.sysTime.toBuilder()
                .setStartSummerTime("2024-3-5-7 02:00").setEndSummerTime("2024-10-5-7 03:00").build();
        SystemTimeActivity screen = open(SystemTimeActivity.class, null);
        await(() -> "2024-05-01 12:00:00".equals(text(screen, R.id.text_system_time)));
        click(find(screen, R.id.layout_summer));
        SummerTimeActivity summer = follow(screen, SummerTimeActivity.class);

        click(find(summer, R.id.btn_summer));
        assertEquals("03:00", text(summer, R.id.text_end_time));
        click(find(summer, R.id.layout_end_time));
        ListView hours = inWindows(R.id.rv_select_pop);
        click(hours.getChildAt(4 - hours.getFirstVisiblePosition()));
        assertEquals("04:00", text(summer, R.id.text_end_time));
        click(find(summer, R.id.btn_save));
        await(() -> router.easyMesh.sysTime.getSummerTimeEn() == 1);
        assertEquals("2024-10-5-7 04:00", router.easyMesh.sysTime.getEndSummerTime());
        assertEquals("2024-3-5-7 02:00", router.easyMesh.sysTime.getStartSummerTime());
        // the user leaves the pages: the system time stops reading the router's time every second
        screen.finish();
    }

    /**
     * The Wi-Fi off schedule, from the tools box's page: switched on, then its time and days chosen
     * on the time page (a save with no day is refused) reach the router, and the schedule's page,
     * shown again, names them.
     */
    @Test
    public void theWifiGoesOffAtTheTimeAndDayChosen() {
        ActivityController<WifiTimeSwitchActivity> page = Robolectric.buildActivity(WifiTimeSwitchActivity.class).setup();
        WifiTimeSwitchActivity schedule = started(page);
        await(() -> find(schedule, R.id.wifi_time_switch_tb).isEnabled());
        click(find(schedule, R.id.wifi_time_switch_tb));
        await(() -> router.legacy.wifiTimer.getStatus() == 1);
        // the router's period, 23:00 to 07:00, on no day yet; the page is covered by the time page
        click(find(schedule, R.id.wifi_time_switch_layout_close_time));
        page.pause();
        WifiCloseTimeActivity time = follow(schedule, WifiCloseTimeActivity.class);
        page.stop();
        NumberPicker startHour = find(time, R.id.start_hour);
        assertEquals(23, startHour.getValue());
        startHour.setValue(22);
        click(find(time, R.id.tv_save));
        assertEquals(time.getString(R.string.common_week_select_tip), toast());

        click(find(time, R.id.wifi_close_time_layout_day));
        String[] week = time.getResources().getStringArray(R.array.week_everyday);
        View list = inWindows(com.orhanobut.dialogplus.R.id.dialogplus_list);
        click(((View) withText(list, week[0]).getParent()).findViewById(R.id.chooseday_checkbox));
        click(((View) withText(list, week[2]).getParent()).findViewById(R.id.chooseday_checkbox));
        click(dayDialogOk());
        assertEquals("Week short 1, Week short 3", text(time, R.id.wifi_close_time_tv_day_limit));
        click(find(time, R.id.tv_save));
        // the first and third days of the list are the day's bits 32 and 8
        await(() -> router.legacy.wifiTimer.getDay() == 40);
        assertEquals(22 * 60, router.legacy.wifiTimer.getStartTime());
        assertEquals(7 * 60, router.legacy.wifiTimer.getEndTime());
        assertEquals(1, router.legacy.wifiTimer.getStatus());
        await(time::isFinishing);
        // back on the schedule's page, which reads the router's schedule again
        page.restart().resume();
        await(() -> "22:00~07:00 | Common time mond dot, Common time wed dot".equals(text(schedule, R.id.wifi_time_switch_tv_time_limit)));
    }

    /** The work mode, from the tools box's page: the access point mode confirmed reaches the router. */
    @Test
    public void theRouterIsSwitchedToAnAccessPoint() {
        OperationModeActivity modes = open(OperationModeActivity.class, null);
        await(() -> find(modes, R.id.ap_mode_layout).isEnabled());
        click(find(modes, R.id.ap_mode_layout));
        click(inWindows(R.id.tv_confirm));
        await(() -> router.easyMesh.workMode.getMode() == 1);
    }

    @Test
    public void theOperationModeChosenIsSavedAndTheRouterRebooted() throws Exception {
        // the router works as a wireless relay (work_mode 0); the user picks 3G/4G and saves
        OperationMode4GActivity screen = open(OperationMode4GActivity.class, null);
        click(find(screen, R.id.btn_switch_4g));
        click(find(screen, R.id.tv_save));
        // the reboot dialog asks first: its Reboot sends the mode, then the reboot
        click(inWindows(R.id.reboot_router_tv_confirm));
        await(() -> requests("0103") > 0);
        assertEquals(1, UcMSystem.proto_set_op_mode.parseFrom(router.stored.get(0x0108)).getMode());
    }

    /** The day dialog's OK, below the week's seven days: the list scrolled to its end, as a user scrolls to it. */
    private static View dayDialogOk() {
        ListView days = inWindows(com.orhanobut.dialogplus.R.id.dialogplus_list);
        days.setSelection(days.getCount() - 1);
        idle();
        return inWindows(R.id.choose_day_btn_confirm);
    }
}
