/*
 * Robolectric cases for the pages behind the mesh settings tab's rows. Each case may first seed
 * the router's Wi-Fi config or a mesh setting, then opens a page with fromSettings and waits for
 * the router's current values to appear. It then edits as a user would, by clicks, typed text and
 * results handed back from sub-pages. Finally it waits for the new value under the setting's key
 * on `router.mesh`: 0x1303 guest Wi-Fi, 0x1706 DHCP, 0x1007 time zone, 0x1604 family groups and
 * 0x1600 time rules. The shared firstRow helper lays out a RecyclerView so that its first row can
 * be tapped.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule.AddOrModifyScheduleActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice.ControlConnectDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl.FamilyAccessActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList.SchedulesActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit.UrlLimitActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork.GuestNetworkActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork.GuestValidTimeActivity;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.MeshTimezoneActivity;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search.MeshTimeZoneSearchActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWiFi.WiFiSettingActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings the mesh main screen's settings tab opens, each from its row: the Wi-Fi, guest Wi-Fi (and its time),
 * the DHCP server, the time zone, family access.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshSettingsTest extends MeshJobs {

    @Override
    protected int[][] modules() {
        // besides the node commands: the LAN settings (2306) and the time zone (1607), whose rows
        // the settings tab shows only for a router that has them
        return new int[][]{{17, 0, 7}, {23, 6, 6}, {16, 7, 7}};
    }

    @Test
    public void guestWifiTurnedOnWithItsNameAndPassword() {
        GuestNetworkActivity guest = fromSettings(R.id.guess_access_layout, GuestNetworkActivity.class);
        EditText ssid = guest.findViewById(R.id.mesh_guest_ssid);
        // The page's own load must finish before any edit; otherwise a late load could overwrite
        // the text typed below with the router's current name.
        await(() -> "Guest-Nova".equals(ssid.getText().toString()));

        ((CompoundButton) guest.findViewById(R.id.wifi_settings_btn_24g_switch)).setChecked(true);
        // Lets the switch's change handling run on the main looper so the guest settings block
        // becomes visible before it is asserted.
        idle();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.mesh_guest_wifi_content_wrap).getVisibility());
        ssid.setText("Family-Guest");
        // on for the router's second choice of time (4 hours), picked on the time page
        click(guest.findViewById(R.id.mesh_guest_validtime_wrap));
        GuestValidTimeActivity time = follow(guest, GuestValidTimeActivity.class);
        ListView times = time.findViewById(R.id.mesh_guest_validtime_list);
        await(() -> times.getChildCount() == 3);
        click(times.getChildAt(1));
        // The chosen time comes back as an activity result, which Robolectric does not deliver by
        // itself, so it is passed from the time page to the guest page by hand.
        shadowOf(guest).receiveResult(new Intent(guest, GuestValidTimeActivity.class), shadowOf(time).getResultCode(),
                shadowOf(time).getResultIntent());
        idle();
        EditText password = guest.findViewById(R.id.mesh_guest_password);
        password.setText("short");
        View save = guest.findViewById(R.id.mesh_setting_wifi_share);
        // A five-character password keeps save disabled, while the nine-character one below
        // enables it, so the page gates saving on password length.
        assertFalse(save.isEnabled());
        password.setText("guest2024");
        assertTrue(save.isEnabled());
        click(save);

        await(() -> router.mesh.<Wlan.WlanCfgAll>setting(0x1303).getEnable());
        Wlan.WlanCfgAll kept = router.mesh.setting(0x1303);
        assertEquals("Family-Guest", kept.getWlan(0).getSsid());
        assertEquals("guest2024", kept.getWlan(0).getPasswd());
        // The four hours are kept in seconds: 4 × 3600 = 14400.
        assertEquals(4 * 3600, kept.getWlan(0).getTimeout());
    }

    @Test
    public void wifiBandsMergedShowOneNameAndApartOneForEachBand() {
        // The Wi-Fi config is replaced before the page opens so that the page reads it. Band
        // blending is on, with two entries: the 2.4 GHz one named after the router's SSID and the
        // 5 GHz one named Nova-5G.
        router.wlan = Wlan.WlanCfgAll.newBuilder().setDoubleBandBlend(true)
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid(router.basic.ssid).setPasswd("wifi12345").setEnable(true))
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid("Nova-5G").setPasswd("wifi12345").setEnable(true)).build();
        WiFiSettingActivity wifi = fromSettings(R.id.setting_layout, WiFiSettingActivity.class);
        EditText merged = wifi.findViewById(R.id.mesh_setting_wifi_ssid);
        // With the bands blended, the single name field shows the first entry's SSID, and the
        // per-band fields stay hidden.
        await(() -> router.basic.ssid.equals(merged.getText().toString()));
        assertTrue(merged.isShown());
        assertFalse(wifi.findViewById(R.id.mesh_wifi_24g_ssid).isShown());
        assertFalse(wifi.findViewById(R.id.mesh_wifi_5g_ssid).isShown());

        // Turning blending off reveals both band fields. The 5 GHz field takes the second entry's
        // name, which is how the split view is told apart from the merged one.
        click(wifi.findViewById(R.id.tlb_dual_btn));
        assertFalse(merged.isShown());
        assertTrue(wifi.findViewById(R.id.mesh_wifi_24g_ssid).isShown());
        assertEquals("Nova-5G", ((EditText) wifi.findViewById(R.id.mesh_wifi_5g_ssid)).getText().toString());
        assertTrue(wifi.findViewById(R.id.mesh_wifi_5g_ssid).isShown());
    }

    @Test
    public void wifiOfARouterWithOneChannelOpensOnItsChannel() {
        // A config carrying a channel list, here channel 6, is what makes the page open on its
        // channel layout instead of the band fields.
        router.wlan = Wlan.WlanCfgAll.newBuilder()
                .addWlan(Wlan.WlanCfg.newBuilder().setSsid(router.basic.ssid).setPasswd("wifi12345").setEnable(true))
                .addChannels(Wlan.ChannelCfg.newBuilder().setChannel(6)).build();
        WiFiSettingActivity wifi = fromSettings(R.id.setting_layout, WiFiSettingActivity.class);
        EditText name = wifi.findViewById(R.id.channel_wifi_ssid_et);
        await(() -> router.basic.ssid.equals(name.getText().toString()));
        assertTrue("the channel settings are shown", wifi.findViewById(R.id.channel_layout).isShown());
        assertEquals("6", ((TextView) wifi.findViewById(R.id.tv_24g_channel)).getText().toString());
    }

    @Test
    public void dhcpServerTurnedOff() {
        DhcpNewActivity dhcp = fromSettings(R.id.dhcp_server_layout, DhcpNewActivity.class);
        TextView lan = dhcp.findViewById(R.id.dhcp_conflict_ip);
        await(() -> lan.getText().toString().contains("192.168.5.1"));
        CompoundButton enable = dhcp.findViewById(R.id.tb_dhcp);
        assertTrue(enable.isChecked());

        click(enable);
        // Switching DHCP off hides the address pool fields at once, before anything is saved.
        assertEquals(View.GONE, dhcp.findViewById(R.id.ll_dhcp).getVisibility());
        click(dhcp.findViewById(R.id.header).findViewById(R.id.tv_save));

        await(() -> !router.mesh.<Advance.DhcpCfg>setting(0x1706).getDhcpEnable());
        // Turning the server off keeps the LAN address as it was; only the enable flag changes.
        assertEquals("192.168.5.1", router.mesh.<Advance.DhcpCfg>setting(0x1706).getLanip());
    }

    @Test
    public void timeZoneChosenFromTheSearch() {
        MeshTimezoneActivity zone = fromSettings(R.id.item_timezone, MeshTimezoneActivity.class);
        TextView location = zone.findViewById(R.id.tv_timezone_location);
        // The router's current zone, GMT+08:00, must show before the choice page is opened.
        await(() -> location.getText().toString().contains("GMT+08:00"));

        click(zone.findViewById(R.id.timezone_choice_layout));
        MeshTimeZoneSearchActivity search = follow(zone, MeshTimeZoneSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("tokyo");
        RecyclerView list = search.findViewById(R.id.rv_timezone);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The search for "tokyo" leaves exactly one zone, the one whose label is checked below.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_timezone_location));

        // Tapping the result saves at once with no further button; the saved hour is 9 for
        // GMT+09:00.
        await(() -> router.mesh.<BasicInfo.MeshTimeZone>setting(0x1007).getTzHour() == 9);
        assertEquals("(GMT+09:00) Osaka, Sapporo, Tokyo, Seoul", router.mesh.<BasicInfo.MeshTimeZone>setting(0x1007).getLocation());
    }

    @Test
    public void familyGroupBlockedFromTheInternet() {
        // The group is put into the router's settings before the page opens, unblocked, so the row
        // first reads as allowed.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)).build());
        FamilyAccessActivity family = fromSettings(R.id.family_access_layout, FamilyAccessActivity.class);
        View row = firstRow(family.findViewById(R.id.family_access_list));
        assertEquals("Kids", ((TextView) row.findViewById(R.id.family_acc_item_name)).getText().toString());
        assertEquals(family.getString(R.string.mesh_setting_family_allow_access_internet),
                ((TextView) row.findViewById(R.id.family_acc_item_allow_info)).getText().toString());

        // The row's image toggles blocking directly, and the router's copy of the rule is then
        // waited on.
        click(row.findViewById(R.id.family_acc_item_img));

        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getBlock());
        // Only the block flag changes; the rule's name is kept.
        assertEquals("Kids", router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getName());
    }

    @Test
    public void familyScheduleDeleted() {
        // The family rule refers to time rule 7, which is defined next, so that deleting the
        // schedule can be checked on both sides.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false).addRefTmId(7)).build());
        // Bedtime runs from minute 1260 to minute 1320 (21 × 60 to 22 × 60, that is 21:00 to
        // 22:00), with days given as a #-separated list.
        router.mesh.settings.put(0x1600, Family.TimeGroup.newBuilder()
                .addTmRule(Family.TimeRule.newBuilder().setId(7).setDesc("Bedtime").setEnable(true).setBeginInMin(21 * 60).setEndInMin(22 * 60).setWeek("1#2#3#4#5")).build());
        FamilyAccessActivity family = fromSettings(R.id.family_access_layout, FamilyAccessActivity.class);
        click(firstRow(family.findViewById(R.id.family_access_list)));
        ControlConnectDeviceActivity group = follow(family, ControlConnectDeviceActivity.class);
        click(group.findViewById(R.id.time_rule_layout));
        SchedulesActivity schedules = follow(group, SchedulesActivity.class);
        click(firstRow(schedules.findViewById(R.id.schdule_list)));
        AddOrModifyScheduleActivity schedule = follow(schedules, AddOrModifyScheduleActivity.class);

        click(schedule.findViewById(R.id.iv_bar_menu));
        click(inWindows(R.id.header_delete));
        // Deleting the schedule removes the time rule itself and also its id from the group's
        // references; both waits are needed because the two settings are saved separately.
        await(() -> router.mesh.<Family.TimeGroup>setting(0x1600).getTmRuleCount() == 0);
        await(() -> router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getRefTmIdCount() == 0);
    }

    @Test
    public void websiteAddedToTheGroupsBlackList() {
        // The group already blocks one website, with limit type 0, so the added site must be
        // appended to that list.
        router.mesh.settings.put(0x1604, Family.familyGroup.newBuilder()
                .addFamilyRule(Family.familyRule.newBuilder().setId(1).setName("Kids").setEnable(1).setBlock(false)
                        .setRestricted(1).setUrlLimitType(0).setUrls("games.example")).build());
        FamilyAccessActivity family = fromSettings(R.id.family_access_layout, FamilyAccessActivity.class);
        click(firstRow(family.findViewById(R.id.family_access_list)));
        ControlConnectDeviceActivity group = follow(family, ControlConnectDeviceActivity.class);
        click(group.findViewById(R.id.ll_url_limit));
        UrlLimitActivity limit = follow(group, UrlLimitActivity.class);

        // the add row opens the dialog that takes the website
        click(limit.findViewById(R.id.id_parent_control_add_url_item));
        ((EditText) inWindows(R.id.id_parent_control_url_cleanEdit)).setText("video.example");
        click(inWindows(R.id.id_dialogplus_ok));
        // The new site is joined to the old one with a comma, and the first entry stays first.
        await(() -> "games.example,video.example".equals(router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getUrls()));
        // Adding a site keeps the group's limit type as it was.
        assertEquals(0, router.mesh.<Family.familyGroup>setting(0x1604).getFamilyRule(0).getUrlLimitType());
    }

    /** The list's first row once its rows have come, laid out. */
    private static View firstRow(RecyclerView list) {
        // The helper waits for the list to be visible with exactly one item, so it fits only lists
        // seeded with a single row.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
