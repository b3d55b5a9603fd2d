package com.obrelor.router.extendera18;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.wizard.WizardScreens.band;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.text;
import static com.obrelor.wizard.WizardScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obrelor.router.app.R;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The setup of an extender of the newer kind ("/extender/module/check_mode", opened from home and
 * the add-device screens) against the stand-in MQTT router: the extender finds how it is linked
 * upstream, the user names its Wi-Fi and admin password, it keeps them and the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtenderSetupTest {

    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = connectNewRouter();
    }

    @After
    public void tearDown() {
        disconnect(router);
    }

    @Test
    public void wiredExtenderKeepsItsWiFiAndAdminPasswordAndShowsTheResult() throws Exception {
        // the cable from the main router is in the extender's WAN port
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        Bundle spread = new Bundle();
        spread.putString("sn", router.sn);
        ARouter.getInstance().build("/extender/module/check_mode").withBundle("signal_spread", spread)
                .navigation(RuntimeEnvironment.getApplication());
        next(WorkModeCheckActivity.class);

        // the extender finds itself wired: the page of its own Wi-Fi and admin password
        ExtenderConfigActivity config = next(ExtenderConfigActivity.class);
        type(config, R.id.edit_ssid_24g, "Garage");
        type(config, R.id.edit_ssid_5g, "Garage-5G");
        type(config, R.id.edit_passwd, "garage-wifi1");
        type(config, R.id.edit_admin_pwd, "Garage-admin1");
        click(config.findViewById(R.id.btn_ok));

        ExtenderResultActivity result = next(ExtenderResultActivity.class);
        assertEquals(result.getString(com.obrelor.resource.R.string.extender_wifi_success), text(result, R.id.text_state));
        assertEquals("Garage", text(result, R.id.text_wifi));
        assertEquals("Garage-admin1", text(result, R.id.text_admin));
        // the extender keeps its admin password as MD5, its Wi-Fi and the wired mode, then restarts
        assertEquals(StandInMqttRouter.md5("Garage-admin1"), router.setting("/login/").get("password").getAsString());
        JsonObject band = band(router, 0);
        assertEquals("Garage", band.get("ssid").getAsString());
        assertEquals("garage-wifi1", band.get("passwd").getAsString());
        assertEquals(1, router.setting("/sys/workmode/").get("mode").getAsInt());
        assertTrue(router.topics().contains("/sys/reboot/exec"));
    }
}
