/*
 * A Robolectric test enables the IoT Wi-Fi of a router that declares the IoT Wi-Fi topic. It opens
 * the page from more functions, switches it on, types a password for each band and saves. It then
 * reads /wifi/iot/ from the router.
 */
package com.obrelor.router.wifi;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IoT Wi-Fi of a router that has one (more functions), turned on with its password. */
@RunWith(RobolectricTestRunner.class)
public class IotWiFiTest extends Router2Jobs {

    @Test
    public void turnsOnTheIotWiFi() {
        // The topic is declared supported before the page opens.
        supports(ToolboxTopics.IOT_WIFI);
        IotWiFiSettingActivity page = openMoreFunction(com.obrelor.resource.R.string.manage_dev_iot_wifi_title, IotWiFiSettingActivity.class);
        // The test waits until the switch row is shown, so the clicks and typing do not run before
        // the page is ready.
        await(() -> find(page, R.id.layout_iot_switch).isShown());
        click(find(page, R.id.btn_iot_switch));
        type(page, R.id.edit_passwd, "sensors-24");
        type(page, R.id.edit_passwd_5g, "sensors-5g");
        click(find(page, com.obrelor.base.R.id.title_menu));

        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject iot = router.setting("/wifi/iot/");
        assertEquals(1, iot.get("wifiIotEn").getAsInt());
        assertEquals(1, iot.get("wifiEn").getAsInt());
        assertEquals(1, iot.get("wifiEn_5g").getAsInt());
        // The SSID is never typed, so "Home_IoT" is the router's own name sent back with the save.
        assertEquals("Home_IoT", iot.get("wifiSSID").getAsString());
        assertEquals("sensors-24", iot.get("wifiPwd").getAsString());
        assertEquals("sensors-5g", iot.get("wifiPwd_5g").getAsString());
    }
}
