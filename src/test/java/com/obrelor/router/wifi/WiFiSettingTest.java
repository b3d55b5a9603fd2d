package com.obrelor.router.wifi;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.started;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.base.utils.Utils;
import com.obrelor.router.Router2Jobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Changing the Wi-Fi name and password on the router's Wi-Fi screen, and a band's channel on its advanced page. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSettingTest extends Router2Jobs {

    /** The Wi-Fi screen, which goes to the back while its advanced page shows and comes to the front again after. */
    private ActivityController<WiFiSettingActivity> wifiScreen;

    private WiFiSettingActivity openWiFi() {
        // the home list marks the device a router as it opens it (HomeViewModel): the Wi-Fi screen then offers its advanced row
        Utils.setMageDevType("router");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiFiSettingActivity.class).putExtra("work_mode", 0);
        wifiScreen = Robolectric.buildActivity(WiFiSettingActivity.class, intent).setup();
        WiFiSettingActivity screen = started(wifiScreen);
        await(() -> "Home".equals(((EditText) find(screen, com.obrelor.router.R.id.edit_wifi)).getText().toString()));
        return screen;
    }

    @After
    public void forgetDeviceType() {
        Utils.setMageDevType("");
    }

    @Test
    public void changesWiFiNameAndPassword() {
        WiFiSettingActivity screen = openWiFi();
        ((EditText) find(screen, com.obrelor.router.R.id.edit_wifi)).setText("Kitchen");
        ((EditText) find(screen, com.obrelor.router.R.id.edit_passwd)).setText("NewPass#2026");
        click(find(screen, com.obrelor.base.R.id.title_menu));
        click(find(screen, com.obrelor.base.R.id.btn_confirm));

        // the router's answer shows the settings kept
        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject wifi24 = router.setting("/wifi/basic/").getAsJsonObject("wifi_basic")
                .getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals("Kitchen", wifi24.get("ssid").getAsString());
        assertEquals("NewPass#2026", wifi24.get("passwd").getAsString());
    }

    @Test
    public void refusesEmptyWiFiName() {
        WiFiSettingActivity screen = openWiFi();
        ((EditText) find(screen, com.obrelor.router.R.id.edit_wifi)).setText("");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        assertTrue(toast(), toast().startsWith(screen.getString(com.obrelor.resource.R.string.quick_wifi_name)));
        assertEquals(0, requests("/wifi/basic/set"));
    }

    @Test
    public void changes5GHzChannelOnAdvancedPage() {
        WiFiSettingActivity screen = openWiFi();
        // one network on both bands: its advanced row opens the settings of both, as the router runs them on auto
        click(find(screen, com.obrelor.router.R.id.text_advance));
        wifiScreen.pause().stop(); // covered by the page it opened
        WiFiAdvanceActivity advance = follow(screen, WiFiAdvanceActivity.class);
        String auto = advance.getString(com.obrelor.resource.R.string.internet_advance_dns_automi);
        assertEquals("20/40MHz(20MHz)", text(advance, com.obrelor.router.R.id.text_bandwidth));
        assertEquals(advance.getString(com.obrelor.resource.R.string.tw_wifi_mode_anacax), text(advance, com.obrelor.router.R.id.text_mode_5g));
        assertEquals(auto + "(36)", text(advance, com.obrelor.router.R.id.text_channel_5g));
        assertEquals("20/40/80/160MHz(80MHz)", text(advance, com.obrelor.router.R.id.text_bandwidth_5g));

        // the 5 GHz channels of auto bandwidth (the 80 MHz ones): auto, 36, 40, 44, ...
        click(find(advance, com.obrelor.router.R.id.network_channel_layout_5g));
        pick(3);
        assertEquals("44", text(advance, com.obrelor.router.R.id.text_channel_5g));
        // back on the Wi-Fi screen (in front again: its save dialog shows over it), which takes the page's settings and saves them with the Wi-Fi
        click(find(advance, com.obrelor.base.R.id.btn_back));
        shadowOf(screen).receiveResult(advance.getIntent(), shadowOf(advance).getResultCode(), shadowOf(advance).getResultIntent());
        wifiScreen.restart().resume();
        click(find(screen, com.obrelor.base.R.id.title_menu));
        click(find(screen, com.obrelor.base.R.id.btn_confirm));

        await(() -> screen.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject wifi5 = router.setting("/wifi/basic/").getAsJsonObject("wifi_basic")
                .getAsJsonArray("wifi_info").get(1).getAsJsonObject();
        assertEquals(44, wifi5.get("channel").getAsInt());
    }

    @Test
    public void showsOwn5GHzNameAndSecurityWithTriBandMergeOn() {
        // a router of three bands with tri-band merge on, whose open 5 GHz network has a name of its own
        JsonObject basic = router.setting("/wifi/basic/").getAsJsonObject("wifi_basic");
        basic.addProperty("double_band", 0);
        basic.addProperty("triple_band", 1);
        JsonArray bands = basic.getAsJsonArray("wifi_info");
        JsonObject wifi5 = bands.get(1).getAsJsonObject();
        wifi5.addProperty("ssid", "Home5");
        wifi5.addProperty("security", "NONE");
        JsonObject wifi6 = wifi5.deepCopy();
        wifi6.addProperty("type", 2);
        wifi6.addProperty("ssid", "Home6");
        bands.add(wifi6);

        WiFiSettingActivity screen = openWiFi();
        assertEquals("Home5", text(screen, com.obrelor.router.R.id.edit_wifi_5g));
        assertEquals(screen.getString(com.obrelor.resource.R.string.tw_wifi_security_none), text(screen, com.obrelor.router.R.id.text_wep_5g));
    }
}
