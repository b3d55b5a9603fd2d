package com.obrelor.router.wifi;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the Wi-Fi name and password on the router's Wi-Fi screen. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSettingTest extends RouterJobs {

    private WiFiSettingActivity openWiFi() {
        Bundle extras = new Bundle();
        extras.putInt("work_mode", 0);
        WiFiSettingActivity screen = open(WiFiSettingActivity.class, extras);
        await(() -> "Home".equals(((EditText) find(screen, com.obrelor.router.R.id.edit_wifi)).getText().toString()));
        return screen;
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
}
