package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.util.SHA256Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The quick setup of a new EasyMesh router, from the main page that finds it not set up to the guide's end. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshGuideTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    @Test
    public void newRouterSetUpThroughTheGuide() {
        // a router out of its box on a PPPoE line, its basic info read anew as home reads it
        session.router.easyMesh.setup.needsSetup();
        LocalLink.open(session.router);
        NetworkObserver.setPorts(0, session.router.discoveryPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        EasyMeshMainActivity main = open(EasyMeshMainActivity.class, null);
        GuideWelcomeActivity welcome = follow(main, GuideWelcomeActivity.class);
        click(view(welcome, R.id.btn_start));
        GuideCheckingActivity checking = follow(welcome, GuideCheckingActivity.class);
        // the router finds PPPoE on its line: the chooser offers it, picked
        GuideTypeChooseActivity chooser = follow(checking, GuideTypeChooseActivity.class);
        TextView title = view(chooser, R.id.tv_layout_title);
        assertEquals(chooser.getString(com.obrelor.resource.R.string.em_netset_net_type_detect,
                chooser.getString(com.obrelor.resource.R.string.internet_pppoe)), title.getText().toString());
        await(() -> view(chooser, R.id.btn_next).isEnabled());
        click(view(chooser, R.id.btn_next));

        GuideInternetSettingsActivity internet = follow(chooser, GuideInternetSettingsActivity.class);
        assertEquals(internet.getString(R.string.em_internet_pppoe), ((TextView) view(internet, R.id.tv_internet_type)).getText().toString());
        type(internet, R.id.et_pppoe_account, "home@isp");
        type(internet, R.id.et_pppoe_password, "line-pass");
        click(view(internet, R.id.btn_save));
        // saved, the line is up: the Wi-Fi step
        GuideWiFiActivity wifi = follow(internet, GuideWiFiActivity.class);
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        assertEquals(UcMWan.NETWORKTYPE.ADSL, wan.getType());
        assertEquals("home@isp", wan.getAdslInfo().getName());
        assertEquals("line-pass", wan.getAdslInfo().getPwd());

        // the page asks for the Wi-Fi as it is made and again as it shows (onCreate, onResume): both
        // answers fill the name in, the user types once they are in
        TextView ssid = view(wifi, R.id.et_wifi_ssid);
        await(() -> "StandIn-2.4G".contentEquals(ssid.getText()) && NetWorkUtils.getmListenerMap().isEmpty());
        type(wifi, R.id.et_wifi_ssid, "Home");
        type(wifi, R.id.et_wifi_pwd, "home-wifi-1");
        click(view(wifi, R.id.btn_save));
        GuideDoneActivity done = follow(wifi, GuideDoneActivity.class);
        assertEquals("Home\nHome_5G", ((TextView) view(done, R.id.tv_wifi_ssid)).getText().toString());
        assertEquals("Home", session.router.wifi.getWifiDetail(0).getSsid());
        assertEquals("home-wifi-1", session.router.wifi.getWifiDetail(1).getPasswd());
        // the admin password is the Wi-Fi's
        assertEquals(SHA256Util.sha256("home-wifi-1"), session.router.passwordHash);
        assertEquals(1, session.router.basic.guide_done);

        // the user opens the Wi-Fi settings, joins the new network and taps again: the router is found there
        click(view(done, R.id.btn_wifi_done));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(done).getNextStartedActivity().getAction());
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        click(view(done, R.id.btn_wifi_done));
        await(() -> shadowOf(done).peekNextStartedActivity() != null);
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(EasyMeshMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
