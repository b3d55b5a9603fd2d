package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.obrelor.old.router.Anew.Mesh.HowToAdd.AddOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.DetemineByLightActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlaceOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlugInNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlugInOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNetTypeSelectActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The setup guide of a Nova router that still needs its setup, from the welcome page the mesh main
 * screen opens to its end: the phone's time and language sent, the WAN line checked (a cable asked
 * for when there is none), the internet connection set (a static address, an address from the
 * line, a Russian or Malaysian PPPoE account), the mesh's Wi-Fi set and joined again, then the main
 * screen, or for a suite the pages that add its other Novas.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshSetupGuideTest extends MeshJobs {

    /**
     * The guide's welcome page, opened by the mesh main screen as home opens it for a Nova router
     * that still needs its setup; the main screen pauses and stops once covered, as the system
     * does with it.
     */
    private GuideWelcomeActivity welcome() {
        router.basic.guide_done = 0;
        // the user let the app see where the phone is (the Wi-Fi step asks, to read the Wi-Fi's name)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocalLink.open(router); // home reads its basic info anew
        ActivityController<MeshMainActivity> main = Robolectric.buildActivity(MeshMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeshMainActivity.class));
        // it starts the guide as it resumes, and the system pauses it before what arrives next
        started(main.create().start().postCreate(null).resume());
        main.pause();
        GuideWelcomeActivity welcome = follow(main.get(), GuideWelcomeActivity.class);
        main.stop();
        return welcome;
    }

    @Test
    public void guideWithoutACableThenAStaticAddressToTheMainScreen() {
        // no cable in the WAN port yet; the ISP's line wants a PPPoE account
        router.legacy.cable(false);
        router.legacy.wanLineType = 2;
        GuideWelcomeActivity welcome = welcome();
        click(welcome.findViewById(R.id.btn_guide_start));

        // no cable: the page that asks for it waits until one is in
        GuideNoWanActivity noWan = follow(welcome, GuideNoWanActivity.class);
        assertEquals(noWan.getString(R.string.mesh_guide_nowan_sn_android, router.basic.sn), text(noWan, R.id.guide_nowan_sn));
        router.legacy.cable(true);
        GuideCheckingWanActivity checking = follow(noWan, GuideCheckingWanActivity.class);

        // the line answers PPPoE, but the ISP gave a static address: the other types, then the address
        GuideConfigureWANActivity pppoe = follow(checking, GuideConfigureWANActivity.class);
        tapLink(find(pppoe, R.id.setting_guide_other_mode));
        GuideChooseNetActivity types = follow(pppoe, GuideChooseNetActivity.class);
        click(find(types, R.id.id_static_item));
        GuideConfigureWANActivity wan = follow(types, GuideConfigureWANActivity.class);
        ((EditText) find(wan, R.id.edit_static_ip)).setText("10.0.0.20");
        ((EditText) find(wan, R.id.edit_static_mask)).setText("255.255.255.0");
        ((EditText) find(wan, R.id.edit_static_gateway)).setText("10.0.0.1");
        ((EditText) find(wan, R.id.edit_static_dns1)).setText("10.0.0.1");
        click(find(wan, R.id.btn_next_step));
        GuideWiFiActivity wifi = follow(wan, GuideWiFiActivity.class);
        Wan.WanPortCfg sent = router.legacy.wanCfg.getWan(0);
        assertEquals(1, sent.getMode());
        assertEquals("10.0.0.20", sent.getStaticInfo().getIpaddr());

        // the mesh's Wi-Fi, then the phone joins it again
        ((EditText) find(wifi, R.id.mesh_guide_wifi_ssid)).setText("Home-Nova");
        ((EditText) find(wifi, R.id.mesh_guide_wifi_pwd)).setText("nova2024");
        click(find(wifi, R.id.setting_guide_finish_btn));
        await(() -> router.basic.guide_done == 1 && "Home-Nova".equals(router.wlan.getWlan(0).getSsid()));
        joins("Home-Nova");
        PlugInNovaActivity plugIn = follow(wifi, PlugInNovaActivity.class);
        click(find(plugIn, R.id.plug_in_next));
        follow(plugIn, MeshMainActivity.class);
        Wlan.WlanCfg kept = router.wlan.getWlan(0);
        assertEquals("nova2024", kept.getPasswd());
    }

    @Test
    public void lineThatGivesAnAddressNeedsNoAccount() {
        // the ISP's line gives the router its address (DHCP)
        GuideWelcomeActivity welcome = welcome();
        click(welcome.findViewById(R.id.btn_guide_start));
        GuideCheckingWanActivity checking = follow(welcome, GuideCheckingWanActivity.class);
        GuideConfigureWANActivity wan = follow(checking, GuideConfigureWANActivity.class);
        click(find(wan, R.id.btn_next_step));
        follow(wan, GuideWiFiActivity.class);
        assertEquals(0, router.legacy.wanCfg.getWan(0).getMode());
        assertTrue(router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianPPPoEAfterTheCableWasPulledOut() {
        // a Russian router (its Russian WAN types) on a phone in Russian
        router.basic.wanType = "rsadsl,rsapptp,rsal2tp";
        GuideWelcomeActivity welcome = welcome();
        click(welcome.findViewById(R.id.btn_guide_start));
        GuideNetTypeSelectActivity types = follow(welcome, GuideNetTypeSelectActivity.class);
        click(find(types, R.id.russia_pppoe_layout));
        GuideConfigureWANActivity wan = follow(types, GuideConfigureWANActivity.class);
        ((EditText) find(wan, R.id.et_russia_account)).setText("ivan@isp");
        ((EditText) find(wan, R.id.et_russia_pass)).setText("isp-pass");

        // the cable comes out: the diagnosis says so, and its Try goes back to the account
        router.legacy.cable(false);
        click(find(wan, R.id.btn_next_step));
        TroubleShootingActivity trouble = follow(wan, TroubleShootingActivity.class);
        assertEquals(trouble.getString(R.string.mesh_guide_wan_cable), text(trouble, R.id.mesh_trouble_title));
        click(find(trouble, R.id.mesh_guide_trouble_try));
        assertTrue(trouble.isFinishing());

        router.legacy.cable(true);
        click(find(wan, R.id.btn_next_step));
        follow(wan, GuideWiFiActivity.class);
        Wan.WanPortCfg sent = router.legacy.wanCfg.getWan(0);
        assertEquals(3, sent.getMode());
        assertEquals("ivan@isp", sent.getRsadsl().getUname());
        assertEquals(1480, sent.getRsadsl().getMtu());
    }

    @Test
    public void malaysianPPPoEToTheEndOfASuitesGuide() {
        // a Malaysian router for the ISP unifi (1), that came as a suite of Novas
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWan(0, router.legacy.wanCfg.getWan(0).toBuilder()
                .setCfg(Wan.MalaysiaCfg.newBuilder().setMode(1))).build();
        router.mesh.features.suite = true;
        GuideWelcomeActivity welcome = welcome();
        click(welcome.findViewById(R.id.btn_guide_start));
        GuideChooseNetActivity types = follow(welcome, GuideChooseNetActivity.class);
        click(find(types, R.id.id_ppoe_item));
        GuideConfigureWANActivity wan = follow(types, GuideConfigureWANActivity.class);
        // the page offers the ISP's profiles, starting from the universal one, once it has the router's WAN
        await(() -> find(wan, R.id.tv_isp_type) != null);
        assertEquals(wan.getString(R.string.mesh_setting_isp_type_universal), text(wan, R.id.tv_isp_type));
        ((EditText) find(wan, R.id.edit_guide_pppoe_account)).setText("user@isp");
        ((EditText) find(wan, R.id.edit_guide_pppoe_pwd)).setText("isp-pass");
        click(find(wan, R.id.btn_next_step));
        GuideWiFiActivity wifi = follow(wan, GuideWiFiActivity.class);
        assertEquals(3, router.legacy.wanCfg.getWan(0).getCfg().getMode());
        assertEquals("user@isp", router.legacy.wanCfg.getWan(0).getAdsl().getUname());

        ((EditText) find(wifi, R.id.mesh_guide_wifi_ssid)).setText("Home-Nova");
        ((EditText) find(wifi, R.id.mesh_guide_wifi_pwd)).setText("nova2024");
        click(find(wifi, R.id.setting_guide_finish_btn));
        await(() -> "Home-Nova".equals(router.wlan.getWlan(0).getSsid()));
        joins("Home-Nova");
        // the suite's other Novas: where to put them, plugging them in, their light, then the main screen
        AddOtherNovaActivity others = follow(wifi, AddOtherNovaActivity.class);
        click(find(others, R.id.btn_add_nova_next));
        PlaceOtherNovaActivity place = follow(others, PlaceOtherNovaActivity.class);
        click(find(place, R.id.btn_place_nova_next));
        PlugInOtherNovaActivity plug = follow(place, PlugInOtherNovaActivity.class);
        click(find(plug, R.id.btn_plug_nova_next));
        DetemineByLightActivity light = follow(plug, DetemineByLightActivity.class);
        click(find(light, R.id.mine_by_light_next));
        follow(light, MeshMainActivity.class);
    }

    /** The phone joins the Wi-Fi with this name. */
    private static void joins(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }
}
