package com.obrelor.wizard.check;

import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.toast;
import static com.obrelor.wizard.WizardScreens.type;
import static com.obrelor.wizard.WizardScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.wizard.GuideTypeChooseActivity;
import com.obrelor.wizard.confignet.ConfigNetworkActivity;
import com.obrelor.wizard.wifisetting.GuideWiFiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick setup of a new router ("/wizard/module/start") against the stand-in MQTT router: the
 * router detects the WAN type, the user fills in the WAN settings, the router ends configured with
 * them. The app's cipher can only send bodies whose length is a whole number of AES blocks (the pad
 * is blanked, README known gaps): the typed values are sized so that the body the app sends is.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = connectNewRouter();
    }

    @After
    public void tearDown() {
        disconnect(router);
    }

    private SetupWizardActivity startWizard(String detected) throws InterruptedException {
        router.seed("/wan/detect_type/", "{\"wanDetection\":{\"detectionType\":\"" + detected + "\"}}");
        ARouter.getInstance().build("/wizard/module/start").navigation(RuntimeEnvironment.getApplication());
        return next(SetupWizardActivity.class);
    }

    private JsonObject wan() {
        return router.setting("/wan/basic/").getAsJsonObject("wanBasicCfg");
    }

    @Test
    public void pppoeAccountTypedInTheWizardIsSetOnTheRouter() throws Exception {
        startWizard("pppoe");
        ConfigNetworkActivity pppoe = next(ConfigNetworkActivity.class);
        waitFor(() -> pppoe.getMViewModel().getMWanBasic().getValue() != null);

        type(pppoe, R.id.edit_pppoe_account, "broadband-user@isp.net");
        // the password is still empty: the wizard does not go on
        assertFalse(pppoe.findViewById(R.id.btn_next).isEnabled());
        type(pppoe, R.id.edit_pppoe_pwd, "secret12");
        assertTrue(pppoe.findViewById(R.id.btn_next).isEnabled());
        pppoe.findViewById(R.id.btn_next).performClick();

        // the router dials and the wizard goes on to the Wi-Fi step
        next(GuideWiFiActivity.class);
        assertEquals(2, wan().get("wanType").getAsInt());
        assertEquals("broadband-user@isp.net", wan().get("wanPPPoEUser").getAsString());
        assertEquals("secret12", wan().get("wanPPPoEPwd").getAsString());
        assertEquals("1480", router.setting("/wan/basic/").getAsJsonObject("wanAdvCfg").get("wanMTU").getAsString());
    }

    @Test
    public void withoutCableTheUserChoosesStaticAndTheRouterGetsTheAddress() throws Exception {
        SetupWizardActivity wizard = startWizard("disabled");
        // no cable in: the wizard says so, the user goes on and chooses the WAN type himself
        ViewPager2 pages = wizard.findViewById(R.id.page_control);
        waitFor(() -> pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem());
        wizard.findViewById(R.id.btn_continue).performClick();
        GuideTypeChooseActivity choose = next(GuideTypeChooseActivity.class);
        choose.findViewById(R.id.layout_static).performClick();
        ConfigNetworkActivity config = next(ConfigNetworkActivity.class);
        // the page shows what the router has, then the user types
        waitFor(() -> config.getMViewModel().getMWanBasic().getValue() != null);

        type(config, R.id.edit_ipaddr, "203.0.113.202");
        type(config, R.id.edit_mask, "255.255.255.0");
        type(config, R.id.edit_gateway, "203.0.113.1");
        type(config, R.id.edit_dns_primary, "203.0.113.53");
        type(config, R.id.edit_dns_sub, "203.0.113.199");
        config.findViewById(R.id.btn_next).performClick();

        next(GuideWiFiActivity.class);
        assertEquals(1, wan().get("wanType").getAsInt());
        assertEquals("203.0.113.202", wan().get("wanIP").getAsString());
        assertEquals("255.255.255.0", wan().get("wanMask").getAsString());
        assertEquals("203.0.113.1", wan().get("wanGateway").getAsString());
        assertEquals("203.0.113.53", wan().get("wanDns1").getAsString());
    }

    @Test
    public void dhcpGoesStraightToWiFiWhichRefusesATooShortPassword() throws Exception {
        startWizard("dhcp");
        GuideWiFiActivity wifi = next(GuideWiFiActivity.class);

        type(wifi, R.id.edit_ssid, "Home");
        type(wifi, R.id.edit_passwd, "short");
        type(wifi, R.id.edit_admin_pwd, "Admin-pw1");
        wifi.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Error wifi pwd 8 63", toast());
        Thread.sleep(500);
        assertFalse(router.topics().contains("/login/pwd/set"));
        assertFalse(router.topics().contains("/wifi/basic/set"));
    }
}
