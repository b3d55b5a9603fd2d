package com.obrelor.home.search;

import static com.obrelor.home.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.manual.WizardSelectActivity;
import com.obrelor.home.ui.home.HomeFragment;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.StandInRouter;
import com.obrelor.wizard.check.FragmentCheckNetworkType;
import com.obrelor.wizard.check.SetupWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Adding a device from home ("Add device", then the router entry): the app searches the Wi-Fi the
 * phone is on, through the socket library's discovery, and lists the routers it finds; here the
 * legacy stand-in router on 127.0.0.1, which is the Wi-Fi's gateway. A new router found there is
 * set up from the list: its setup wizard starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSearchTest {
    private StandInCloud cloud;
    private StandInRouter router;

    @Before
    public void setUp() throws Exception {
        // (Screens' session: the screens ARouter opens without a context reach this test's app)
        cloud = Screens.freshCloud();
        router = StandInRouter.start();
        // an older single router answers no discovery: the search finds it as the Wi-Fi's gateway
        router.discoverable = false;
        Application app = RuntimeEnvironment.getApplication();
        // the phone is on the router's Wi-Fi, whose gateway is this machine
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SocketManagerLocal.setLocalPort(router.port());
        SocketManagerLocal.getInstance().resetSocket();
        NetworkObserver.setPorts(0, router.discoveryPort());
        // as TendaMainActivity.initOldModuleInfo does at the start
        NetWorkUtils.getInstence().bindApplication(app).setDebugMode(false);
        SocketTaskScheduler.getInstance();
        Screens.endEarlierDiscovery();
    }

    @After
    public void tearDown() {
        router.stop();
        // the discovery this search started, and what it found, go with the case
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        NetWorkUtils.getInstence().clearRouters();
        Screens.close(cloud);
    }

    /** The next screen the app starts, once it does (a search takes a few rounds). */
    private static <T extends Activity> T awaitNext(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return HomeSession.follow(type);
    }

    /** Home's "Add device", its router entry, the guide's connect: the list of what the search found. */
    private static AddDeviceListActivity searchFromHome() {
        // home's "+"
        TendaMainActivity main = Screens.openMain();
        LegacyJobs.click(Screens.page(main, HomeFragment.class).requireView().findViewById(R.id.btn_add));
        AddDeviceEntranceActivity entrance = awaitNext(AddDeviceEntranceActivity.class);
        HomeSession.click(entrance, R.id.layout_manual_router);
        AddDeviceGuideActivity guide = awaitNext(AddDeviceGuideActivity.class);
        await(() -> guide.findViewById(R.id.btn_connect) != null);
        HomeSession.click(guide, R.id.btn_connect);

        awaitNext(AutoConnectRouterWifiActivity.class);
        return awaitNext(AddDeviceListActivity.class);
    }

    @Test
    public void searchListsTheRouterOfTheWiFi() throws Exception {
        AddDeviceListActivity list = searchFromHome();
        RecyclerView devices = list.findViewById(R.id.list_device);
        await(() -> devices.getChildCount() == 1);
        assertEquals("StandIn-2.4G", ((TextView) devices.getChildAt(0).findViewById(R.id.text_nick)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.tv_device_count)).getText().toString().contains("1"));
        // the router was asked who it is (basic info) on the gateway's address
        assertTrue(router.received.contains("0100"));

        // the list's help: the kinds of device the app can add
        HomeSession.click(list, R.id.tv_manage);
        AddHelpActivity help = awaitNext(AddHelpActivity.class);
        assertEquals(help.getString(com.obrelor.resource.R.string.add_device_support_button_title) + "：",
                ((TextView) help.findViewById(R.id.tv_manage_type)).getText().toString());
    }

    @Test
    public void aNewRouterOfTheWiFiIsSetUpAsANewNetwork() throws Exception {
        // a new router, not set up yet: it answers discovery, speaks MQTT and offers the quick setup
        router.discoverable = true;
        router.productType = 1;
        router.mqttSupport = 1;
        router.quickSet = 1;
        router.basic.is_mqtt = true;
        StandInMqttRouter mqtt = StandInMqttRouter.start();
        MqttConfig.setLocalPort(mqtt.port());
        try {
            AddDeviceListActivity list = searchFromHome();
            RecyclerView devices = list.findViewById(R.id.list_device);
            await(() -> devices.getChildCount() == 1);
            // "Set up now"
            LegacyJobs.click(devices.getChildAt(0).findViewById(R.id.btn_operate));
            WizardSelectActivity choice = awaitNext(WizardSelectActivity.class);

            LegacyJobs.click(choice.findViewById(R.id.layout_new_net));
            assertTrue(((CheckBox) choice.findViewById(R.id.box_net)).isChecked());
            LegacyJobs.click(choice.findViewById(R.id.btn_next));

            // connected to the router over MQTT, which told who it is, the wizard's first screen
            // opens on its first page (a later round of the search may open the list again first)
            Intent started = Screens.awaitValue(Screens::nextStarted);
            while (!SetupWizardActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = Screens.awaitValue(Screens::nextStarted);
            }
            assertTrue(mqtt.topics().contains("/sys/basic/get"));
            SetupWizardActivity wizard = HomeSession.start(SetupWizardActivity.class, started);
            await(() -> Screens.page(wizard, FragmentCheckNetworkType.class) != null);
        } finally {
            MqttController.Companion.get().close(Utils.getClientId());
            mqtt.stop();
        }
    }
}
