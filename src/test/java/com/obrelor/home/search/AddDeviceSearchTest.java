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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.home.HomeSession;
import com.obrelor.home.Screens;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.ui.home.HomeFragment;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.stubs.router.StandInRouter;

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
 * legacy stand-in router on 127.0.0.1, which is the Wi-Fi's gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSearchTest {
    private HomeSession session;
    private StandInRouter router;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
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
    }

    @After
    public void tearDown() {
        router.stop();
        session.close();
    }

    /** The next screen the app starts, once it does (a search takes a few rounds). */
    private static <T extends Activity> T awaitNext(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return HomeSession.follow(type);
    }

    @Test
    public void searchListsTheRouterOfTheWiFi() throws Exception {
        // home's "+"
        TendaMainActivity main = Screens.openMain();
        LegacyJobs.click(Screens.page(main, HomeFragment.class).requireView().findViewById(R.id.btn_add));
        AddDeviceEntranceActivity entrance = awaitNext(AddDeviceEntranceActivity.class);
        HomeSession.click(entrance, R.id.layout_manual_router);
        AddDeviceGuideActivity guide = awaitNext(AddDeviceGuideActivity.class);
        await(() -> guide.findViewById(R.id.btn_connect) != null);
        HomeSession.click(guide, R.id.btn_connect);

        awaitNext(AutoConnectRouterWifiActivity.class);
        AddDeviceListActivity list = awaitNext(AddDeviceListActivity.class);
        RecyclerView devices = list.findViewById(R.id.list_device);
        await(() -> devices.getChildCount() == 1);
        assertEquals("StandIn-2.4G", ((TextView) devices.getChildAt(0).findViewById(R.id.text_nick)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.tv_device_count)).getText().toString().contains("1"));
        // the router was asked who it is (basic info) on the gateway's address
        assertTrue(router.received.contains("0100"));
    }
}
