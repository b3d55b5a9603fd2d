package com.obrelor.router.extendera18;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.withText;
import static com.obrelor.wizard.WizardScreens.band;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.text;
import static com.obrelor.wizard.WizardScreens.type;
import static com.obrelor.wizard.WizardScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.app.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.mqtt.ExtenderTopics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The setup of an extender of the newer kind ("/extender/module/check_mode", opened from home and
 * the add-device screens) against the stand-in MQTT router: the extender finds how it is linked
 * upstream (wired, or repeating a network it hears), the user names its Wi-Fi and admin password,
 * it keeps them and the result shows.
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

    /** The check as home and the add-device screens open it for this extender. */
    private void openCheck() throws Exception {
        Bundle spread = new Bundle();
        spread.putString("sn", router.sn);
        ARouter.getInstance().build("/extender/module/check_mode").withBundle("signal_spread", spread)
                .navigation(RuntimeEnvironment.getApplication());
        next(WorkModeCheckActivity.class);
    }

    /**
     * No cable in the extender's WAN port yet: it finds itself linked wirelessly and lists the
     * networks it hears; the user chooses the wired mode, plugs the cable in when the page asks and
     * connects.
     */
    @Test
    public void wiredExtenderKeepsItsWiFiAndAdminPasswordAndShowsTheResult() throws Exception {
        openCheck();
        WiFiListChoiceActivity heard = next(WiFiListChoiceActivity.class);
        click(heard.findViewById(com.obrelor.base.R.id.title_menu));
        click(inWindows(R.id.layout_wired));
        ExtenderWiredWanActivity cable = next(ExtenderWiredWanActivity.class);
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        click(cable.findViewById(R.id.btn_connect));

        // the extender finds its cable: the page of its own Wi-Fi and admin password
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

    /**
     * No cable: the extender repeats a network it hears, joined with its key, then takes its own
     * Wi-Fi (named after that network, with its key) and the result shows.
     */
    @Test
    public void wirelessExtenderRepeatsAWiFiItHearsAndShowsTheResult() throws Exception {
        openCheck();
        WiFiListChoiceActivity heard = next(WiFiListChoiceActivity.class);
        RecyclerView list = heard.findViewById(R.id.list_wifi);
        waitFor(() -> withText(list, "Upstairs") != null);
        click(RouterMainTest.row(withText(list, "Upstairs")));
        type(heard, R.id.edit_passwd, ExtenderTopics.NEIGHBOURHOOD.get("Upstairs"));
        click(heard.findViewById(R.id.btn_ok));

        // joined: the page of its own Wi-Fi, which follows the network it repeats
        ExtenderConfigActivity config = next(ExtenderConfigActivity.class);
        String ssid = text(config, R.id.edit_ssid_24g);
        assertTrue(ssid, ssid.startsWith("Upstairs"));
        click(config.findViewById(R.id.btn_ok));

        ExtenderResultActivity result = next(ExtenderResultActivity.class);
        assertEquals(ssid, text(result, R.id.text_wifi));
        JsonObject upstream = router.setting("/sys/workmode/").getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals("Upstairs", upstream.get("ssid").getAsString());
        assertEquals("upstairs-key", upstream.get("passwd").getAsString());
        assertEquals(2, router.setting("/sys/workmode/").get("mode").getAsInt());
        assertEquals(ssid, band(router, 0).get("ssid").getAsString());
        assertEquals(StandInMqttRouter.md5("upstairs-key"), router.setting("/login/").get("password").getAsString());
    }

    /** A password typed for the extender's own Wi-Fi is dropped once the user keeps the repeated network's. */
    @Test
    public void keepingTheRepeatedNetworkGivesItsPasswordToTheAdminToo() throws Exception {
        openCheck();
        WiFiListChoiceActivity heard = next(WiFiListChoiceActivity.class);
        RecyclerView list = heard.findViewById(R.id.list_wifi);
        waitFor(() -> withText(list, "Upstairs") != null);
        click(RouterMainTest.row(withText(list, "Upstairs")));
        type(heard, R.id.edit_passwd, ExtenderTopics.NEIGHBOURHOOD.get("Upstairs"));
        click(heard.findViewById(R.id.btn_ok));

        ExtenderConfigActivity config = next(ExtenderConfigActivity.class);
        click(config.findViewById(R.id.text_set_new));
        type(config, R.id.edit_passwd, "own-wifi-123");
        click(config.findViewById(R.id.text_set_upper));
        click(config.findViewById(R.id.btn_ok));

        ExtenderResultActivity result = next(ExtenderResultActivity.class);
        assertEquals("upstairs-key", text(result, R.id.text_admin));
        assertEquals(StandInMqttRouter.md5("upstairs-key"), router.setting("/login/").get("password").getAsString());
    }
}
