package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideNoWanActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTroubleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.isp.GuideISPActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideNetTroubleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.util.SHA256Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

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

        GuideInternetSettingsActivity internet = formFilledIn(chooser);
        assertEquals(internet.getString(R.string.em_internet_pppoe), ((TextView) view(internet, R.id.tv_internet_type)).getText().toString());
        type(internet, R.id.et_pppoe_account, "home@isp");
        type(internet, R.id.et_pppoe_password, "line-pass");
        int read = asked("0501");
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
        await(() -> asked("0501") >= read + 2 && "StandIn-2.4G".contentEquals(ssid.getText()) && NetWorkUtils.getmListenerMap().isEmpty());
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

    /** A router out of its box, its basic info read anew as home reads it. */
    private void freshRouter() {
        session.router.easyMesh.setup.needsSetup();
        LocalLink.open(session.router);
    }

    /** The chooser of the connection as the guide's check opens it for the one it found on the line (0 PPPoE, 1 DHCP, 2 static). */
    private GuideTypeChooseActivity chooser(int found) {
        Bundle extras = new Bundle();
        extras.putBoolean("key_is_check", true);
        extras.putInt("key_type_choose", found);
        GuideTypeChooseActivity chooser = open(GuideTypeChooseActivity.class, extras);
        // its WAN answer in (the loading pop gone)
        await(() -> session.router.received.contains("0601") && NetWorkUtils.getmListenerMap().isEmpty());
        return chooser;
    }

    /**
     * The internet settings page the chooser opened, once its read of the WAN has filled the PPPoE form in with the
     * router's account (none yet): the user types after that, which would else overwrite what is typed.
     */
    private GuideInternetSettingsActivity formFilledIn(GuideTypeChooseActivity chooser) {
        int read = asked("0601");
        GuideInternetSettingsActivity internet = follow(chooser, GuideInternetSettingsActivity.class);
        await(() -> asked("0601") > read && NetWorkUtils.getmListenerMap().isEmpty());
        return internet;
    }

    private int asked(String type) {
        return Collections.frequency(new ArrayList<>(session.router.received), type);
    }

    @Test
    public void noCableInTheWanPortThenRetried() {
        freshRouter();
        session.router.legacy.cable(false);
        GuideCheckingActivity checking = open(GuideCheckingActivity.class, null);
        // the check asks for the cable four times, then tells the user to plug it in
        GuideNoWanActivity noWan = follow(checking, GuideNoWanActivity.class);
        assertEquals(4, asked("060E"));
        assertTrue(checking.isFinishing());
        assertEquals(noWan.getString(com.obrelor.resource.R.string.em_setup_net_test_title), text(noWan, R.id.tv_title_name));

        // the cable plugged in and Retry tapped: the check runs again and finds the line's PPPoE
        session.router.legacy.cable(true);
        click(view(noWan, R.id.btn_retry));
        GuideCheckingActivity again = follow(noWan, GuideCheckingActivity.class);
        assertTrue(noWan.isFinishing());
        GuideTypeChooseActivity chooser = follow(again, GuideTypeChooseActivity.class);
        assertEquals(chooser.getString(com.obrelor.resource.R.string.em_netset_net_type_detect,
                chooser.getString(com.obrelor.resource.R.string.internet_pppoe)), text(chooser, R.id.tv_layout_title));
    }

    @Test
    public void dhcpLineSetThroughTheGuide() {
        freshRouter();
        session.router.legacy.wanLineType = 0;
        // the chooser with the DHCP found on the line (as the Wi-Fi step's back opens it when the check found the line up)
        GuideTypeChooseActivity chooser = chooser(1);
        assertEquals(chooser.getString(com.obrelor.resource.R.string.em_netset_net_type_detect,
                chooser.getString(com.obrelor.resource.R.string.internet_dynamic_ip)), text(chooser, R.id.tv_layout_title));
        click(view(chooser, R.id.btn_next));
        GuideInternetSettingsActivity internet = follow(chooser, GuideInternetSettingsActivity.class);
        assertEquals(internet.getString(R.string.em_internet_dhcp), text(internet, R.id.tv_internet_type));
        click(view(internet, R.id.btn_save));
        // saved, the line up: the Wi-Fi step
        follow(internet, GuideWiFiActivity.class);
        assertTrue(session.router.received.contains("0600"));
        assertEquals(UcMWan.NETWORKTYPE.DYNAMIC, session.router.legacy.wanBasic.getWan(0).getType());
    }

    @Test
    public void staticLineSetThroughTheGuide() {
        freshRouter();
        session.router.legacy.wanLineType = 1;
        GuideTypeChooseActivity chooser = chooser(2);
        assertEquals(chooser.getString(com.obrelor.resource.R.string.em_netset_net_type_detect,
                chooser.getString(com.obrelor.resource.R.string.internet_static)), text(chooser, R.id.tv_layout_title));
        click(view(chooser, R.id.btn_next));
        GuideInternetSettingsActivity internet = follow(chooser, GuideInternetSettingsActivity.class);
        assertEquals(internet.getString(R.string.em_internet_static), text(internet, R.id.tv_internet_type));
        // the form shows the router's address until the user types the ISP's
        TextView ip = view(internet, R.id.et_static_ip);
        await(() -> "10.0.0.2".contentEquals(ip.getText()));
        type(internet, R.id.et_static_ip, "100.64.10.20");
        type(internet, R.id.et_static_mask, "255.255.255.0");
        type(internet, R.id.et_static_gateway, "100.64.10.1");
        type(internet, R.id.et_static_dns1, "100.64.10.1");
        type(internet, R.id.et_static_dns2, "8.8.8.8");
        click(view(internet, R.id.btn_save));
        follow(internet, GuideWiFiActivity.class);
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        assertEquals(UcMWan.NETWORKTYPE.STATIC, wan.getType());
        assertEquals("100.64.10.20", wan.getNetaddrInfo().getIpAddr());
        assertEquals("100.64.10.1", wan.getNetaddrInfo().getGateway());
        assertEquals("8.8.8.8", wan.getNetaddrInfo().getBackupDns());
    }

    @Test
    public void lineThatDoesNotComeUpShowsItsTrouble() {
        freshRouter();
        session.router.legacy.cable(false);
        // DHCP picked in the chooser the no-cable page's "continue" opens (Next's extras)
        Bundle extras = new Bundle();
        extras.putBoolean("key_is_check", false);
        extras.putInt("key_type_choose", 1);
        extras.putInt("KEY_ISP_MODE", 0);
        extras.putInt("key_isp_sec_mode", 0);
        GuideInternetSettingsActivity internet = open(GuideInternetSettingsActivity.class, extras);
        // the page asks the port's state every 3 s, 15 times: its timers here run 30 times faster
        Scheduler timers = Schedulers.computation();
        RxJavaHooks.setOnComputationScheduler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = timers.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return worker.schedule(action);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return worker.schedule(action, unit.toMillis(delay) / 30, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
        try {
            click(view(internet, R.id.btn_save));
            await(() -> shadowOf(internet).peekNextStartedActivity() != null);
        } finally {
            RxJavaHooks.reset();
        }
        GuideTroubleActivity trouble = follow(internet, GuideTroubleActivity.class);
        assertTrue(asked("0601") >= 15);
        assertEquals(trouble.getString(com.obrelor.resource.R.string.em_home_error_nocable_reason), text(trouble, R.id.tv_trouble_title));
        assertEquals(trouble.getString(com.obrelor.resource.R.string.em_home_error_nocable_advice), text(trouble, R.id.tv_guide_trouble));
    }

    @Test
    public void russianIspPppoeSetThroughTheGuide() {
        // a router made for markets whose ISPs need their own settings, on a PPPoE line
        freshRouter();
        session.router.easyMesh.setup.ispProfiles(0, "normal", "russia");
        GuideTypeChooseActivity chooser = chooser(0);
        View isp = view(chooser, R.id.tv_choose_isp);
        await(isp::isShown);
        click(isp);
        GuideISPActivity ispPage = follow(chooser, GuideISPActivity.class);
        ListView list = view(ispPage, R.id.lv_layout);
        await(() -> list.getChildCount() >= 2);
        assertTrue(LegacyJobs.withText(list.getChildAt(1), ispPage.getString(com.obrelor.resource.R.string.router_isp_type_russia)) != null);
        click(list.getChildAt(1));
        click(view(ispPage, R.id.btn_next));
        assertTrue(ispPage.isFinishing());
        // back in the chooser: the Russian ISP's connections, its PPPoE picked
        shadowOf(chooser).receiveResult(ispPage.getIntent(), shadowOf(ispPage).getResultCode(), shadowOf(ispPage).getResultIntent());
        LegacyJobs.idle();
        assertEquals(chooser.getString(com.obrelor.resource.R.string.em_netset_net_type_isp_tips,
                chooser.getString(com.obrelor.resource.R.string.router_isp_type_russia)), text(chooser, R.id.tv_layout_title));
        click(view(chooser, R.id.type_russia_pppoe_layout));
        click(view(chooser, R.id.btn_next));
        GuideInternetSettingsActivity internet = formFilledIn(chooser);
        assertEquals(internet.getString(R.string.em_internet_russia_pppoe), text(internet, R.id.tv_internet_type));
        type(internet, R.id.et_russia_pppoe_account, "home@isp.ru");
        type(internet, R.id.et_russia_pppoe_password, "line-pass");
        click(view(internet, R.id.btn_save));
        // saved, the line up: the Wi-Fi step; the router holds the ISP's PPPoE and its profile
        follow(internet, GuideWiFiActivity.class);
        UcMWan.proto_wan_basic_detail wan = session.router.legacy.wanBasic.getWan(0);
        assertEquals(UcMWan.NETWORKTYPE.RUSSIA_ADSL, wan.getType());
        assertEquals("home@isp.ru", wan.getRussiaAdsl().getUname());
        assertEquals("line-pass", wan.getRussiaAdsl().getPasswd());
        assertEquals(1, wan.getCfg().getMode());
    }

    @Test
    public void accessPointModeChosenInTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        session.router.basic.quick_mode_switch_support = 1;
        freshRouter();
        GuideTypeChooseActivity chooser = chooser(0);
        click(view(chooser, R.id.tv_switch_mode));
        GuideOperationModeActivity modes = follow(chooser, GuideOperationModeActivity.class);
        click(view(modes, R.id.ap_mode_layout));
        int read = asked("0501");
        click(inWindows(R.id.tv_confirm));
        // the Wi-Fi step, saved: the router works as an access point
        GuideWiFiActivity wifi = follow(modes, GuideWiFiActivity.class);
        TextView ssid = view(wifi, R.id.et_wifi_ssid);
        await(() -> asked("0501") >= read + 2 && "StandIn-2.4G".contentEquals(ssid.getText()) && NetWorkUtils.getmListenerMap().isEmpty());
        type(wifi, R.id.et_wifi_pwd, "home-wifi-1");
        click(view(wifi, R.id.btn_save));
        follow(wifi, GuideDoneActivity.class);
        assertEquals(1, session.router.easyMesh.workMode.getMode());
    }

    @Test
    public void suiteNodesTroubleHelpFromTheDonePage() {
        // the done page as it opens itself for a suite of nodes once the phone has found the router on its new Wi-Fi
        Bundle extras = new Bundle();
        extras.putBoolean("key_is_done", false);
        extras.putBoolean("key_is_suite", true);
        GuideDoneActivity nodes = open(GuideDoneActivity.class, extras);
        assertTrue(view(nodes, R.id.adding_node_layout).isShown());
        click(view(nodes, R.id.tv_trouble));
        GuideNetTroubleActivity help = follow(nodes, GuideNetTroubleActivity.class);
        assertEquals(help.getString(R.string.em_add_node_trouble_title), text(help, R.id.tv_title_name));
        click(view(help, R.id.btn_back));
        assertTrue(help.isFinishing());
    }
}
