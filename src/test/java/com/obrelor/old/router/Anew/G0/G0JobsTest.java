/*
 * Covers the G0 controller's management pages end to end under Robolectric: access points, QoS,
 * static routes, DNS, Wi-Fi, firmware, the setup guide and the controller's name. Each test
 * reaches its page the way a user would, through fromSettings for settings-tab rows, fromHallAp
 * for the Hall AP's rows, or main() and a topology icon. It then edits fields, taps the bar menu
 * or save, and confirms in the dialog window when one appears. Finally it awaits the change in the
 * test's router object (router.g0, router.legacy, router.wlan, router.basic). Because pages read
 * asynchronously, tests wait for a shown value or a private field filled by a read before acting.
 * They also compare requests(...) counts, both to wait for a read and to show that a refused save
 * sent nothing.
 */
package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.G0.APChannel.APChannelActivity;
import com.obrelor.old.router.Anew.G0.APWifi.APWifiActivity;
import com.obrelor.old.router.Anew.G0.APWifi.OneWifi.OneWifiActivity;
import com.obrelor.old.router.Anew.G0.DNS.DNSActivity;
import com.obrelor.old.router.Anew.G0.DNS.G0DnsListActivity;
import com.obrelor.old.router.Anew.G0.EditApWifi.EditApWifiActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.APList.ApListActivity;
import com.obrelor.old.router.Anew.G0.APManage.ApActivity;
import com.obrelor.old.router.Anew.G0.APName.APNameActivity;
import com.obrelor.old.router.Anew.G0.APPower.APPowerActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.QoS.QoSActivity;
import com.obrelor.old.router.Anew.G0.RouterDetail.RouterDetailActivity;
import com.obrelor.old.router.Anew.G0.RouterDetail.routerName.RouterNameActivity;
import com.obrelor.old.router.Anew.G0.SettingBox.SettingBoxFragment;
import com.obrelor.old.router.Anew.G0.Static.StaticRouterActivity;
import com.obrelor.old.router.Anew.G0.Static.StaticRouterEditActivity;
import com.obrelor.old.router.Anew.G0.Update.UpdateActivity;
import com.obrelor.old.router.Anew.G0.Update.UpdateInfoActivity;
import com.obrelor.old.router.Anew.G0.wifi.WifiActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The access points and settings of a G0 controller, managed from the pages its main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class G0JobsTest extends G0Jobs {

    /**
     * Returns the first entry of router.g0.aps. Protobuf messages are immutable, so a save shows
     * up as a new aps object, and going through this method on every check sees the latest one.
     */
    private G0.AP_INFO hall() {
        return router.g0.aps.getApList(0);
    }

    /** The list of the access points, opened from the AP management page of the settings tab. */
    private ApListActivity apList() {
        ApActivity aps = fromSettings(R.id.ap_layout, ApActivity.class);
        // the row counts the APs once they are read
        await(() -> "2".equals(text(aps, R.id.tv_ap_num)));
        // The AP list row is tapped only after the count shows 2, which means the APs have been
        // read.
        click(find(aps, R.id.rl_ap_list));
        return follow(aps, ApListActivity.class);
    }

    /**
     * The AP page counted two APs, but the online list holds only one, Hall AP, so the second
     * counted AP is not among the online ones.
     */
    @Test
    public void listsTheOnlineAccessPoints() {
        ApListActivity screen = apList();
        RecyclerView online = find(screen, R.id.rv_ap_online);
        await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        assertEquals("Hall AP", text(screen, R.id.tv_ap_name));
    }

    @Test
    public void rebootsAnAccessPoint() {
        ApListActivity screen = apList();
        RecyclerView online = find(screen, R.id.rv_ap_online);
        await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        // Menu, then all, then restart: the confirm button sits in a dialog window outside the
        // activity's views, which is why inWindows finds it. The reboot is seen as the Hall AP's
        // MAC in router.g0.rebooted.
        click(find(screen, R.id.tv_bar_menu));
        click(find(screen, R.id.tv_ap_all));
        click(find(screen, R.id.tv_ap_restart));
        click(inWindows(R.id.btn_confirm));
        await(() -> router.g0.rebooted.contains("C8:3A:35:00:10:01"));
    }

    @Test
    public void renamesAnAccessPoint() {
        APNameActivity screen = fromHallAp(R.id.rl_name_item, APNameActivity.class);
        // The name field already holds the AP's current name when the page opens, because it is
        // asserted with no wait.
        assertEquals("Hall AP", text(screen, R.id.et_ap_name));
        ((EditText) find(screen, R.id.et_ap_name)).setText("Front desk");
        click(find(screen, R.id.tv_bar_menu));
        // The new name is awaited on the router first, and the page finishing after the save is
        // awaited separately.
        await(() -> "Front desk".equals(hall().getDevName()));
        await(screen::isFinishing);
    }

    @Test
    public void refusesAnEmptyAccessPointName() {
        APNameActivity screen = fromHallAp(R.id.rl_name_item, APNameActivity.class);
        ((EditText) find(screen, R.id.et_ap_name)).setText("   ");
        // A name of spaces only leaves the save menu disabled at once, so no save can be tapped.
        assertTrue(!find(screen, R.id.tv_bar_menu).isEnabled());
    }

    @Test
    public void setsAnAccessPointsPower() {
        APPowerActivity screen = fromHallAp(R.id.rl_power_item, APPowerActivity.class);
        ((SeekBar) find(screen, R.id.seek_24)).setProgress(60);
        ((SeekBar) find(screen, R.id.seek_5)).setProgress(80);
        click(find(screen, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        // Power is sent as the seek bars' progress values: 60 for 2.4 GHz and 80 for 5 GHz come
        // back unchanged from the router.
        await(() -> hall().getPower2G() == 60);
        assertEquals(80, hall().getPower5G());
    }

    @Test
    public void keepsTheOtherBandsPowerWhenOneBandIsMoved() {
        // Rebuilds the AP list so that Hall AP's 5 GHz power is 75. Only the 2.4 GHz bar is then
        // moved, and the 5 GHz value must still read 75 after the save, not a default.
        router.g0.aps = router.g0.aps.toBuilder().setApList(0, hall().toBuilder().setPower5G(75)).build();
        APPowerActivity screen = fromHallAp(R.id.rl_power_item, APPowerActivity.class);
        ((SeekBar) find(screen, R.id.seek_24)).setProgress(60);
        click(find(screen, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        await(() -> hall().getPower2G() == 60);
        assertEquals(75, hall().getPower5G());
    }

    /** Picks a row of the picker the AP pages show over themselves. */
    private static void pick(int position) {
        // The picker is shown in its own window, so it is found with inWindows, and a row is
        // clicked only once it has a view holder.
        RecyclerView rows = inWindows(R.id.rv);
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void setsAnAccessPointsChannels() {
        APChannelActivity screen = fromHallAp(R.id.rl_channel_item, APChannelActivity.class);
        click(find(screen, R.id.rl_chaannel24_item));
        // Row 3 of the 2.4 GHz picker is checked below as channel 3, and row 5 of the 5 GHz picker
        // as channel 149; how rows map to channels is up to the picker's list.
        pick(3);
        click(find(screen, R.id.rl_chaannel5_item));
        pick(5);
        click(find(screen, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        await(() -> hall().getChannel2G() == 3);
        assertEquals(149, hall().getChannel5G());
    }

    @Test
    public void turnsOnBandwidthControl() {
        QoSActivity screen = fromSettings(R.id.qos_layout, QoSActivity.class);
        // the WAN port's limits show once they are read
        await(() -> text(screen, R.id.et_download).length() > 0);
        ((CompoundButton) find(screen, R.id.tlb_qos_set)).setChecked(true);
        ((EditText) find(screen, R.id.et_download)).setText("300");
        ((EditText) find(screen, R.id.et_upload)).setText("150");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> router.legacy.qos.getStatus());
        // The page stores what is typed times 1024: 300 becomes 307200 down and 150 becomes 153600
        // up.
        assertEquals(300 * 1024, router.legacy.qos.getWan(0).getDown());
        assertEquals(150 * 1024, router.legacy.qos.getWan(0).getUp());
    }

    @Test
    public void refusesABandwidthOutOfRange() {
        QoSActivity screen = fromSettings(R.id.qos_layout, QoSActivity.class);
        // the WAN port's limits show once they are read
        await(() -> text(screen, R.id.et_download).length() > 0);
        ((CompoundButton) find(screen, R.id.tlb_qos_set)).setChecked(true);
        ((EditText) find(screen, R.id.et_download)).setText("5000");
        ((EditText) find(screen, R.id.et_upload)).setText("50");
        click(find(screen, R.id.tv_bar_menu));
        // A download of 5000 fails the range check, so the save stops at the toast
        // mesh_qos_speed_range and no request with code 1709 is counted.
        assertEquals(screen.getString(com.obrelor.resource.R.string.mesh_qos_speed_range), toast());
        assertEquals(0, requests("1709"));
    }

    @Test
    public void turnsOffBandwidthControlOnTwoWanPorts() {
        // a controller with two WAN ports, bandwidth control on with limits of each port's own
        router.g0.route = router.g0.route.toBuilder()
                .addWan(G0.WAN_INFO.newBuilder().setWanIdx(1)).addWan(G0.WAN_INFO.newBuilder().setWanIdx(2)).build();
        // Two ports with different limits each (100/50 and 200/80, times 1024). Turning control
        // off must flip only the status and keep both ports' limits in place.
        router.legacy.qos = Advance.QosRule.newBuilder().setStatus(true)
                .addWan(Advance.SingleRule.newBuilder().setDown(100 * 1024).setUp(50 * 1024))
                .addWan(Advance.SingleRule.newBuilder().setDown(200 * 1024).setUp(80 * 1024)).build();
        QoSActivity screen = fromSettings(R.id.qos_layout, QoSActivity.class);
        CompoundButton qos = find(screen, R.id.tlb_qos_set);
        // The switch is clicked only once it shows on, which means the rule has been read. A click
        // before that would toggle an unchecked switch on, not off.
        await(qos::isChecked);
        click(qos);
        click(find(screen, R.id.tv_bar_menu));
        await(() -> !router.legacy.qos.getStatus());
        assertEquals(2, router.legacy.qos.getWanCount());
        assertEquals(100 * 1024, router.legacy.qos.getWan(0).getDown());
        assertEquals(50 * 1024, router.legacy.qos.getWan(0).getUp());
        assertEquals(200 * 1024, router.legacy.qos.getWan(1).getDown());
        assertEquals(80 * 1024, router.legacy.qos.getWan(1).getUp());
    }

    @Test
    public void addsAStaticRoute() {
        StaticRouterActivity list = fromSettings(R.id.static_router_layout, StaticRouterActivity.class);
        // the WAN's own route shows once the routes are read
        await(() -> ((RecyclerView) find(list, R.id.rule_list)).getAdapter().getItemCount() == 1);
        click(find(list, R.id.iv_bar_menu));
        StaticRouterEditActivity screen = follow(list, StaticRouterEditActivity.class);
        ((EditText) find(screen, R.id.ed_rule_ip)).setText("10.10.0.0");
        ((EditText) find(screen, R.id.ed_rule_mask)).setText("255.255.0.0");
        ((EditText) find(screen, R.id.ed_rule_gateway)).setText("10.10.0.1");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> router.legacy.staticRoutes.getRuleCount() == 2);
        assertEquals("10.10.0.1", router.legacy.staticRoutes.getRule(1).getGateway());
        // The added route's autoRule is checked as 0, which sets it apart from the WAN's route
        // that was read first.
        assertEquals(0, router.legacy.staticRoutes.getRule(1).getAutoRule());
    }

    @Test
    public void turnsOffAnAccessPointsWifiBand() {
        EditApWifiActivity screen = fromHallAp(R.id.rl_wifi_item, EditApWifiActivity.class);
        RecyclerView bands = find(screen, R.id.rv_ap_wifi);
        // Band rows appear once the AP's Wi-Fi is read. Row 1's tb_wifi switch is flipped off, so
        // the router's second band goes off while the first stays on.
        await(() -> bands.findViewHolderForAdapterPosition(1) != null);
        click(bands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tb_wifi));
        click(find(screen, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        await(() -> !hall().getWifiList(1).getEnable());
        assertTrue(hall().getWifiList(0).getEnable());
    }

    @Test
    public void renamesTheWifiOfEveryAccessPoint() {
        ApActivity aps = fromSettings(R.id.ap_layout, ApActivity.class);
        // the row names the first Wi-Fi once the APs are read
        await(() -> "Office-2.4G".equals(text(aps, R.id.tv_ap_wifi)));
        click(find(aps, R.id.rl_ap_wifi));
        APWifiActivity list = follow(aps, APWifiActivity.class);
        RecyclerView networks = find(list, R.id.rv_ap_wifi);
        await(() -> networks.findViewHolderForAdapterPosition(0) != null);
        click(networks.findViewHolderForAdapterPosition(0).itemView);
        OneWifiActivity wifi = follow(list, OneWifiActivity.class);
        await(() -> "Office-2.4G".equals(text(wifi, R.id.et_wifi_name)));
        ((EditText) find(wifi, R.id.et_wifi_name)).setText("Front office");
        ((EditText) find(wifi, R.id.et_wifi_pwd)).setText("front5678");
        click(find(wifi, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        // Only the first network changes: its SSID and password are updated, while the second
        // keeps "Office-5G".
        await(() -> "Front office".equals(router.g0.aps.getWifiList(0).getSsid()));
        assertEquals("front5678", router.g0.aps.getWifiList(0).getPasswd());
        assertEquals("Office-5G", router.g0.aps.getWifiList(1).getSsid());
        // the page hands the edited network back to the list, which shows it
        await(wifi::isFinishing);
        // Under Robolectric the list page gets no result from the finished edit page unless one is
        // handed to it. receiveResult passes RESULT_OK and the edit page's result intent, after
        // which the list shows the new name.
        shadowOf(list).receiveResult(wifi.getIntent(), Activity.RESULT_OK, shadowOf(wifi).getResultIntent());
        await(() -> shows(list, "Front office"));
    }

    @Test
    public void setsTheDnsOfTheSecondWanPort() {
        // a controller with two WAN ports, both with automatic DNS
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWanNum(2)
                .addWan(router.legacy.wanCfg.getWan(0).toBuilder().setIdx(1)).build();
        G0MainActivity main = main();
        click(find(main, R.id.main_radio_setting));
        await(() -> wanSettingsRead(main));
        // Counts the 1202 requests made so far. The DNS list page's own read on resume must raise
        // this count, and NetWorkUtils' listener map must be empty, before a port's row is tapped,
        // or the row would hand on settings the read has not brought yet.
        int read = requests("1202");
        click(find(main, R.id.dns_layout));
        G0DnsListActivity ports = follow(main, G0DnsListActivity.class);
        // the list shows the ports it is handed; a port's row hands on the WAN settings that the page's own read (onResume) brings
        await(() -> requests("1202") > read && NetWorkUtils.getmListenerMap().isEmpty());
        RecyclerView list = find(ports, R.id.dns_list);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The second row is labelled with internet_settings_tv_wan2, and tapping it opens the DNS
        // page for port idx 1.
        assertTrue(shows(ports, ports.getString(R.string.internet_settings_tv_wan2)));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        DNSActivity screen = follow(ports, DNSActivity.class);
        click(find(screen, R.id.rl_type));
        click(inWindows(R.id.btn_manual));
        ((EditText) find(screen, R.id.edit_dns1)).setText("192.0.2.53");
        ((EditText) find(screen, R.id.edit_dns2)).setText("192.0.2.54");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> !router.legacy.wanCfg.getWan(1).getDhcp().getDns().getAutomic());
        assertEquals("192.0.2.54", router.legacy.wanCfg.getWan(1).getDhcp().getDns().getDns2());
        assertTrue(router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
    }

    @Test
    public void renamesTheControllersWifi() {
        WifiActivity screen = fromSettings(R.id.wifi_set_layout, WifiActivity.class);
        // The SSID field shows the router's name only after the Wi-Fi read, and the test types
        // only after that.
        await(() -> "StandIn-2.4G".equals(text(screen, R.id.mesh_setting_wifi_ssid)));
        ((EditText) find(screen, R.id.mesh_setting_wifi_ssid)).setText("Office");
        ((EditText) find(screen, R.id.mesh_setting_wifi_pwd)).setText("office5678");
        // On this page the share button is what saves, and the confirm in the dialog window lets
        // the save go ahead.
        click(find(screen, R.id.mesh_setting_wifi_share));
        // the phone leaves the old Wi-Fi: the page asks first
        click(inWindows(R.id.tv_confirm));
        await(() -> "Office".equals(router.wlan.getWlan(0).getSsid()));
        assertEquals("office5678", router.wlan.getWlan(0).getPasswd());
    }

    @Test
    public void setsTheDnsServersByHand() {
        // With a single WAN port the DNS row opens DNSActivity directly; in the two-port test it
        // opens G0DnsListActivity first.
        G0MainActivity main = main();
        click(find(main, R.id.main_radio_setting));
        // the DNS row opens the page of the one WAN port once the tab has read the WAN settings
        await(() -> wanSettingsRead(main));
        click(find(main, R.id.dns_layout));
        DNSActivity screen = follow(main, DNSActivity.class);
        click(find(screen, R.id.rl_type));
        click(inWindows(R.id.btn_manual));
        ((EditText) find(screen, R.id.edit_dns1)).setText("192.0.2.53");
        ((EditText) find(screen, R.id.edit_dns2)).setText("192.0.2.54");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> !router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
        assertEquals("192.0.2.53", router.legacy.wanCfg.getWan(0).getDhcp().getDns().getDns1());
    }

    @Test
    public void upgradesTheFirmware() {
        // Gives the router a newer firmware. The first tap's check then finds it and turns the
        // button text into mesh_upgrade_btn.
        router.legacy.newFirmware = "V16.03.10.20";
        UpdateActivity screen = fromSettings(R.id.up_grade_layout, UpdateActivity.class);
        // a first tap looks for a newer firmware, the next one starts the upgrade
        click(find(screen, R.id.btn_upgrade));
        String upgrade = screen.getString(R.string.mesh_upgrade_btn);
        await(() -> upgrade.equals(text(screen, R.id.btn_upgrade)));
        // the controller's row opens what the new version brings
        RecyclerView devices = find(screen, R.id.rv_dev_version_list);
        click(devices.findViewHolderForAdapterPosition(0).itemView);
        UpdateInfoActivity log = follow(screen, UpdateInfoActivity.class);
        assertEquals("V16.03.10.20", text(log, R.id.tv_new_version));
        // The new version's notes list holds exactly one entry.
        assertEquals(1, ((ListView) find(log, R.id.lv_description)).getAdapter().getCount());
        click(find(log, R.id.iv_gray_back));
        assertTrue(log.isFinishing());
        // Back on the update page after closing the notes, the second tap starts the upgrade, seen
        // as router.legacy.upgrading.
        click(find(screen, R.id.btn_upgrade));
        await(() -> router.legacy.upgrading);
    }

    @Test
    public void guideRunsFromItsWelcomeToTheControllersWifi() {
        // a dual-band controller not set up yet, its line offering an automatic address
        router.basic.guide_done = 0;
        // Both bands start with the same SSID and password. After the finish, the new name is
        // checked on band 1 and the new password on band 0, so the guide writes both bands.
        router.wlan = Wlan.WlanCfgAll.newBuilder()
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("G0-Setup").setPasswd("setup1234").setBand(Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G).setEnable(true))
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("G0-Setup").setPasswd("setup1234").setBand(Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G).setEnable(true))
                .build();
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        G0MainActivity main = open(G0MainActivity.class, null);
        // the main screen opens the guide for a controller that is not set up
        GuideWelcomeActivity welcome = follow(main, GuideWelcomeActivity.class);
        click(find(welcome, R.id.btn_guide_start));
        // a cable is in: the guide checks the line and finds an automatic address
        GuideCheckingWanActivity checking = follow(welcome, GuideCheckingWanActivity.class);
        GuideDHCPActivity dhcp = follow(checking, GuideDHCPActivity.class);
        // The WAN config is checked to be mode 0 at this point, before next is tapped on the
        // automatic-address page.
        assertEquals(0, router.legacy.wanCfg.getWan(0).getMode());
        click(find(dhcp, R.id.setting_guide_next_btn));
        GuideWiFiActivity screen = follow(dhcp, GuideWiFiActivity.class);
        // the page reads the bands first (their answer comes before the one to the finish)
        await(() -> requests("1301") > 0);
        ((EditText) find(screen, R.id.mesh_guide_wifi_ssid)).setText("Office");
        ((EditText) find(screen, R.id.mesh_guide_wifi_pwd)).setText("office5678");
        click(find(screen, R.id.setting_guide_finish_btn));
        await(() -> "Office".equals(router.wlan.getWlan(1).getSsid()));
        assertEquals("office5678", router.wlan.getWlan(0).getPasswd());
        // guide_done is awaited on its own after the Wi-Fi write, not asserted, because it is set
        // by a separate answer.
        await(() -> router.basic.guide_done == 1);
    }

    @Test
    public void renamesTheController() {
        G0MainActivity main = main();
        // a tap on the controller in the topology opens its page, its name row the name page
        click(find(main, R.id.iv_router_icon));
        RouterDetailActivity detail = follow(main, RouterDetailActivity.class);
        // its rows take taps once the page's read of the controller is in
        await(() -> "G0 controller".equals(text(detail, R.id.tv_apname)));
        click(find(detail, R.id.rl_name_item));
        RouterNameActivity screen = follow(detail, RouterNameActivity.class);
        // The name page opens with the controller's current name already filled, so no wait is
        // needed here.
        assertEquals("G0 controller", text(screen, R.id.et_router_name));
        ((EditText) find(screen, R.id.et_router_name)).setText("Head office");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> "Head office".equals(router.g0.route.getDevName()));
    }

    /** Whether the settings tab has the router's WAN settings, which its DNS row hands on. */
    private static boolean wanSettingsRead(G0MainActivity main) {
        // Looks through the main screen's fragments for the settings tab and reads its private
        // mWanCfg by reflection; null means the tab's WAN read has not arrived yet.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SettingBoxFragment) {
                try {
                    Field wan = SettingBoxFragment.class.getDeclaredField("mWanCfg");
                    wan.setAccessible(true);
                    return wan.get(tab) != null;
                } catch (ReflectiveOperationException e) {
                    // A missing or unreadable field fails the test outright as an AssertionError,
                    // instead of counting as not read and polling until timeout.
                    throw new AssertionError(e);
                }
            }
        }
        // No settings tab among the fragments yet counts as not read, so await keeps polling.
        return false;
    }
}
