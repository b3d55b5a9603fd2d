package com.obrelor.home.search;

import static com.obrelor.home.Screens.await;
import static com.obrelor.home.Screens.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.Utils;
import com.obrelor.base.utils.WifiUtil;
import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.StandInRouter;
import com.obrelor.wizard.expander.upersignal.RepeatWiFiSignalFragment;
import com.obrelor.wizard.expander.upersignal.RepeatWizardActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding an extender from home ("Add device", then the extender entry): the phone joins the
 * extender's own Wi-Fi, finds it there (discovery: an extender not set up yet), connects to it over
 * MQTT and opens the extender's setup, whose work-mode menu offers the modes the extender has;
 * where the phone can't join that Wi-Fi, the user joins it by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AddExtenderTest {
    private StandInCloud cloud;
    /** The extender: its discovery answer (the socket library's UDP) and its MQTT service. */
    private StandInRouter discovery;
    private StandInMqttRouter extender;

    @Before
    public void setUp() throws Exception {
        cloud = Screens.freshCloud();
        discovery = StandInRouter.start();
        discovery.basic.sn = "SN0003EXTENDER";
        discovery.basic.ssid = "Vendor_EXT_0003";
        discovery.productType = 2;
        discovery.mqttSupport = 1;
        discovery.quickSet = 1;
        extender = StandInMqttRouter.start();
        MqttConfig.setLocalPort(extender.port());
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SocketManagerLocal.setLocalPort(discovery.port());
        NetworkObserver.setPorts(0, discovery.discoveryPort());
        // as TendaMainActivity.initOldModuleInfo does at the start
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
        Screens.endEarlierDiscovery();
    }

    @After
    public void tearDown() {
        MqttController.Companion.get().close(Utils.getClientId());
        extender.stop();
        discovery.stop();
        // the discovery this search started, and what it found, go with the case
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        NetWorkUtils.getInstence().clearRouters();
        Screens.close(cloud);
    }

    /** The system's answer to the app's request for the extender's Wi-Fi: it joined. */
    private static void joinRequestedWiFi() throws Exception {
        // (WifiUtil keeps the connectivity service of the app it was first used with)
        Field f = WifiUtil.class.getDeclaredField("connectivityManager");
        f.setAccessible(true);
        ConnectivityManager cm = (ConnectivityManager) f.get(WifiUtil.getInstance());
        Field request = WifiUtil.class.getDeclaredField("networkCallback");
        request.setAccessible(true);
        await(() -> {
            try {
                return request.get(WifiUtil.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // the Wi-Fi network is there: each callback registered for it hears so
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
    }

    @Test
    public void findsTheExtenderOnItsWiFiAndOpensItsSetupInTheModeChosen() throws Exception {
        AddDeviceEntranceActivity entrance = HomeSession.start(AddDeviceEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDeviceEntranceActivity.class));
        HomeSession.click(entrance, R.id.layout_manual_expand);
        ManualAddExtenderActivity confirm = Screens.follow(ManualAddExtenderActivity.class);
        HomeSession.click(confirm, R.id.btn_confirm);
        Screens.follow(AutoConnectExtenderWifiActivity.class);

        joinRequestedWiFi();
        Intent setup = awaitValue(Screens::nextStarted);
        assertEquals(RepeatWizardActivity.class.getName(), setup.getComponent().getClassName());
        Bundle extras = setup.getBundleExtra("signal_spread");
        assertEquals("SN0003EXTENDER", extras.getString("sn"));
        assertTrue(extras.getBoolean("is_expander"));
        // connected to the extender's MQTT service, which told who it is
        assertTrue(extender.topics().contains("/sys/basic/get"));

        // the setup's work-mode menu: the extender offers WISP, which the user picks
        RepeatWizardActivity wizard = HomeSession.start(RepeatWizardActivity.class, setup);
        await(() -> offersWisp(wizard));
        View page = awaitValue(() -> {
            Fragment first = Screens.page(wizard, RepeatWiFiSignalFragment.class);
            return first == null ? null : first.getView();
        });
        LegacyJobs.click(page.findViewById(R.id.title_menu));
        LegacyJobs.click(LegacyJobs.inWindows(R.id.layout_wisp));
        assertEquals(3, wizard.getWorkMode());
        assertEquals(wizard.getString(com.obrelor.resource.R.string.manage_workmode_wisp),
                ((android.widget.TextView) page.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void whereThePhoneCanNotJoinTheExtendersWiFiTheUserJoinsItByHandAndTheSetupOpens() throws Exception {
        AddDeviceEntranceActivity entrance = HomeSession.start(AddDeviceEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDeviceEntranceActivity.class));
        HomeSession.click(entrance, R.id.layout_manual_expand);
        ManualAddExtenderActivity confirm = Screens.follow(ManualAddExtenderActivity.class);
        HomeSession.click(confirm, R.id.btn_confirm);
        Screens.follow(AutoConnectExtenderWifiActivity.class);

        // the system can't join the extender's Wi-Fi for the app: the page asks the user to join it
        ConnectivityManager.NetworkCallback request = awaitValue(AddExtenderTest::wifiRequest);
        request.onUnavailable();
        ManualConnectWifiActivity manual = Screens.follow(ManualConnectWifiActivity.class);
        assertEquals("Vendor_EXT", Screens.text(manual, R.id.tv_wifi_name));

        // the user joins it in the phone's settings, comes back and says so
        WifiManager wifi = wifiManager();
        WifiInfo before = wifi.getConnectionInfo();
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("Vendor_EXT");
        shadowOf(wifi).setConnectionInfo(joined);
        try {
            HomeSession.click(manual, R.id.btn_connected_wifi);
            Screens.follow(AutoConnectExtenderWifiActivity.class);

            // the extender is found on its Wi-Fi and its setup opens
            Intent setup = awaitValue(Screens::nextStarted);
            assertEquals(RepeatWizardActivity.class.getName(), setup.getComponent().getClassName());
            assertEquals("SN0003EXTENDER", setup.getBundleExtra("signal_spread").getString("sn"));
            assertTrue(extender.topics().contains("/sys/basic/get"));
        } finally {
            shadowOf(wifi).setConnectionInfo(before);
        }
    }

    /** The app's pending request for the extender's Wi-Fi (WifiUtil keeps it), null until made. */
    private static ConnectivityManager.NetworkCallback wifiRequest() {
        try {
            Field request = WifiUtil.class.getDeclaredField("networkCallback");
            request.setAccessible(true);
            return (ConnectivityManager.NetworkCallback) request.get(WifiUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The Wi-Fi service WifiUtil reads the phone's network from (that of the app it was first used with). */
    private static WifiManager wifiManager() throws ReflectiveOperationException {
        Field f = WifiUtil.class.getDeclaredField("mWifiManager");
        f.setAccessible(true);
        return (WifiManager) f.get(WifiUtil.getInstance());
    }

    /** Whether the setup has heard the extender's work modes, WISP among them (the menu offers what it heard). */
    private static boolean offersWisp(RepeatWizardActivity wizard) {
        try {
            Field wisp = RepeatWizardActivity.class.getDeclaredField("isWispSupport");
            wisp.setAccessible(true);
            return wisp.getBoolean(wizard);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
