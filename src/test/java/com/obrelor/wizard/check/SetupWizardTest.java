package com.obrelor.wizard.check;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.wizard.WizardScreens.band;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.opened;
import static com.obrelor.wizard.WizardScreens.text;
import static com.obrelor.wizard.WizardScreens.toast;
import static com.obrelor.wizard.WizardScreens.type;
import static com.obrelor.wizard.WizardScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig;
import com.obrelor.home.Screens;
import com.obrelor.resource.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.wizard.GuideDoneActivity;
import com.obrelor.wizard.GuideTroubleActivity;
import com.obrelor.wizard.GuideTypeChooseActivity;
import com.obrelor.wizard.confignet.ConfigNetworkActivity;
import com.obrelor.wizard.pwdimport.ImportAdslActivity;
import com.obrelor.wizard.wifisetting.GuideWiFiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick setup of a new router ("/wizard/module/start") against the stand-in MQTT router: the
 * router detects the WAN type, the user fills in the WAN settings, the router ends configured with
 * them (a PPPoE account the ISP refuses is typed again), then the user names the Wi-Fi and the
 * admin password and the router keeps them.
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
    public void pppoeAccountTheIspRefusesIsTypedAgainAndSetOnTheRouter() throws Exception {
        // the ISP's PPPoE server on the router's WAN port knows the user's account
        router.seed("isp/pppoe", "{\"alice@isp\":\"dsl-pass\"}");
        startWizard("pppoe");
        ConfigNetworkActivity pppoe = next(ConfigNetworkActivity.class);
        waitFor(() -> pppoe.getMViewModel().getMWanBasic().getValue() != null);

        // "forgot the password?": the page tells where to get the account back, then back to the step
        Screens.tapLink(pppoe.findViewById(R.id.text_import), 0);
        ImportAdslActivity forgot = next(ImportAdslActivity.class);
        assertEquals(forgot.getString(R.string.internet_pppoe_pwd_forget_push), text(forgot, R.id.text_tips));
        click(forgot.findViewById(R.id.btn_back));
        assertTrue(forgot.isFinishing());

        type(pppoe, R.id.edit_pppoe_account, "alice@isp");
        // the password is still empty: the wizard does not go on
        assertFalse(pppoe.findViewById(R.id.btn_next).isEnabled());
        type(pppoe, R.id.edit_pppoe_pwd, "dsl-pas");
        assertTrue(pppoe.findViewById(R.id.btn_next).isEnabled());
        click(pppoe.findViewById(R.id.btn_next));

        // the router dials and the ISP refuses the password: once the app stops asking (its twelve
        // polls), the trouble page says so; the user goes back and types it again
        GuideTroubleActivity trouble = Robolectric.buildActivity(GuideTroubleActivity.class,
                opened(GuideTroubleActivity.class, 60000)).setup().get();
        assertEquals(trouble.getString(R.string.internet_pppoe_fail_pwd_tip), text(trouble, R.id.text_error));
        assertEquals(trouble.getString(R.string.internet_pppoe_fail_pwd), text(trouble, R.id.text_error_content));
        click(trouble.findViewById(R.id.btn_retry));
        assertTrue(trouble.isFinishing());
        type(pppoe, R.id.edit_pppoe_pwd, "dsl-pass");
        click(pppoe.findViewById(R.id.btn_next));

        // the router dials and the wizard goes on to the Wi-Fi step
        next(GuideWiFiActivity.class);
        assertEquals(2, wan().get("wanType").getAsInt());
        assertEquals("alice@isp", wan().get("wanPPPoEUser").getAsString());
        assertEquals("dsl-pass", wan().get("wanPPPoEPwd").getAsString());
        assertEquals("1480", router.setting("/wan/basic/").getAsJsonObject("wanAdvCfg").get("wanMTU").getAsString());
    }

    @Test
    public void withoutCableTheUserChoosesStaticAndTheRouterGetsTheAddress() throws Exception {
        SetupWizardActivity wizard = startWizard("disabled");
        // no cable in: the wizard says so, the user goes on and chooses the WAN type himself
        ViewPager2 pages = wizard.findViewById(R.id.page_control);
        waitFor(() -> pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem());
        click(wizard.findViewById(R.id.btn_continue));
        GuideTypeChooseActivity choose = next(GuideTypeChooseActivity.class);
        click(choose.findViewById(R.id.layout_static));
        ConfigNetworkActivity config = next(ConfigNetworkActivity.class);
        // the page shows what the router has, then the user types
        waitFor(() -> config.getMViewModel().getMWanBasic().getValue() != null);

        type(config, R.id.edit_ipaddr, "203.0.113.20");
        type(config, R.id.edit_mask, "255.255.255.0");
        type(config, R.id.edit_gateway, "203.0.113.1");
        type(config, R.id.edit_dns_primary, "203.0.113.53");
        type(config, R.id.edit_dns_sub, "8.8.8.8");
        click(config.findViewById(R.id.btn_next));

        next(GuideWiFiActivity.class);
        assertEquals(1, wan().get("wanType").getAsInt());
        assertEquals("203.0.113.20", wan().get("wanIP").getAsString());
        assertEquals("255.255.255.0", wan().get("wanMask").getAsString());
        assertEquals("203.0.113.1", wan().get("wanGateway").getAsString());
        assertEquals("203.0.113.53", wan().get("wanDns1").getAsString());
    }

    @Test
    public void dhcpGoesStraightToWiFiWhoseNameAndPasswordsTheRouterKeeps() throws Exception {
        startWizard("dhcp");
        GuideWiFiActivity wifi = next(GuideWiFiActivity.class);
        // the page shows the router's Wi-Fi name, then the user types
        waitFor(() -> "Home".equals(text(wifi, R.id.edit_ssid)));

        type(wifi, R.id.edit_ssid, "Cottage");
        type(wifi, R.id.edit_passwd, "short");
        // the admin password is the Wi-Fi password unless the user turns that off and types one
        assertEquals(View.GONE, wifi.findViewById(R.id.layout_admin).getVisibility());
        click(wifi.findViewById(R.id.btn_switch));
        type(wifi, R.id.edit_admin_pwd, "Admin-pw1");
        click(wifi.findViewById(R.id.btn_next));
        shadowOf(Looper.getMainLooper()).idle();
        // a Wi-Fi password under 8 characters is refused before anything is sent
        assertEquals("Error wifi pwd 8 63", toast());
        assertFalse(router.topics().contains("/login/pwd/set"));

        type(wifi, R.id.edit_passwd, "cottage-wifi");
        click(wifi.findViewById(R.id.btn_next));
        GuideDoneActivity done = next(GuideDoneActivity.class);
        assertEquals("Cottage", text(done, R.id.text_ssid));
        assertEquals("cottage-wifi", text(done, R.id.text_pwd));
        assertEquals("Admin-pw1", text(done, R.id.text_admin));
        // the router holds the admin password as its MD5, and the app logged in with it
        assertEquals(StandInMqttRouter.md5("Admin-pw1"), router.setting("/login/").get("password").getAsString());
        assertTrue(router.topics().contains("/login/info/post"));
        JsonObject band = band(router, 0);
        assertEquals("Cottage", band.get("ssid").getAsString());
        assertEquals("cottage-wifi", band.get("passwd").getAsString());
    }

    @Test
    public void extenderSetAsRouterKeepsTheFiveGigahertzNameThePageShows() throws Exception {
        // the extender's setup opens the quick setup in its router mode (work mode 0)
        router.seed("/wan/detect_type/", "{\"wanDetection\":{\"detectionType\":\"dhcp\"}}");
        ARouter.getInstance().build("/wizard/module/start").withBoolean("is_expander", true)
                .withSerializable("repeat_config", new RepeatModeConfig(0, null))
                .navigation(RuntimeEnvironment.getApplication());
        next(SetupWizardActivity.class);
        GuideWiFiActivity wifi = next(GuideWiFiActivity.class);
        // the router has two bands: the page shows a 5 GHz name of its own
        waitFor(() -> "Home_EXT_5G".equals(text(wifi, R.id.edit_ssid_5g)));
        assertEquals("Home", text(wifi, R.id.edit_ssid));

        type(wifi, R.id.edit_passwd, "cottage-wifi");
        click(wifi.findViewById(R.id.btn_next));
        GuideDoneActivity done = next(GuideDoneActivity.class);
        assertEquals("Home_EXT_5G", text(done, R.id.text_ssid_5g));
        assertEquals("Home_EXT_5G", band(router, 1).get("ssid").getAsString());
        assertEquals("Home", band(router, 0).get("ssid").getAsString());
    }
}
