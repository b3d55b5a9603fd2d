package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.network.net.AuthDeviceServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.stubs.router.CloudRouterServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The first version's cloud router lists, logged in to the cloud account as the cloud login leaves
 * it (AppState's account and password cipher): the router on the phone's network (the stand-in
 * router at the gateway) and the routers the cloud holds for the account (CloudRouterServer as the
 * assign and device server), each list started with its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TenApplication.class)
public class CloudRouterListTest extends LegacyJobs {

    private static final String EMAIL = "owner@example.com";

    private CloudRouterServer cloud;

    @Before
    public void startCloud() throws Exception {
        // the socket library's settings live in MMKV, which the program's start sets up
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // so does XLog, which the link's return to the local network logs through
        XLog.init(LogLevel.ALL);
        cloud = CloudRouterServer.start(router);
        SocketManagerAssignServer.setServer("127.0.0.1", cloud.port());
        SocketManagerAssignServer.getInstance().resetSocket();
        String cipher = AppUtils.encryptPassword(EMAIL, "secret123");
        router.cloud.accounts.put(EMAIL, cipher);
        cloud.hold(EMAIL, "SN0CLOUD0001", "AC6", "Living room", true);
        cloud.hold(EMAIL, "SN0CLOUD0002", "AC9", "Office", false);
        // logged in as the cloud login leaves it: AppState's account and "cloud_login"
        AppState.setCloudUsername(EMAIL);
        AppState.setCloudPassword(cipher);
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", EMAIL).putString("password", cipher).commit();
    }

    @After
    public void stopCloud() {
        AppState.setCloudUsername("admin");
        AppState.setCloudPassword("");
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        // back on the local link the program starts its network search: not the next test's
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        AuthDeviceServerManager.getInstance().resetAuthState();
        SocketManagerDevicesServer.getInstance().resetSocket();
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        SocketManagerAssignServer.getInstance().resetSocket();
        cloud.stop();
    }

    /** The names the list's rows show, in order. */
    private static List<String> rows(ListAdapter adapter, ListView parent) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            names.add(((TextView) row.findViewById(R.id.router_name)).getText().toString());
        }
        return names;
    }

    /** The row the list shows for a place of its adapter (below the list's header), as a user sees it. */
    private static View shown(ListView list, int place) {
        return FirstVersionScreens.row(list, place + list.getHeaderViewsCount());
    }

    private CloudRegisterManageTwoActivity openManageList(int routers) {
        CloudRegisterManageTwoActivity screen = open(CloudRegisterManageTwoActivity.class, null);
        await(() -> screen.adapter.getCount() == routers && !screen.refreshDialog.isShowing());
        return screen;
    }

    @Test
    public void logsOffTheCloudAccount() {
        CloudRegisterManageTwoActivity screen = openManageList(3);
        // the account's name on the list leads to the log-off
        click(screen.findViewById(R.id.login_state));
        CloudAccountLogOffActivity logOff = follow(screen, CloudAccountLogOffActivity.class);
        click(logOff.findViewById(R.id.btn_log_off));
        CloudRegisterManageTwoActivity after = follow(logOff, CloudRegisterManageTwoActivity.class);
        assertFalse(after.getIntent().getBooleanExtra("loginState", true));
        assertTrue(logOff.isFinishing());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE)
                .getString("username", null));
        // the phone tells the cloud to push the account's messages to it no more
        await(() -> router.cloud.received.contains(0x10B));
        // the list offers the login again
        await(() -> after.findViewById(R.id.btn_login_cloud).isShown());
    }

    @Test
    public void showsTheRoutersTheCloudHoldsForTheAccount() {
        CloudRegisterManageTwoActivity screen = openManageList(3);
        assertEquals(List.of("Living room", "Office"), rows(screen.adapter, screen.listView).subList(1, 3));
        assertEquals(EMAIL, text(screen, R.id.login_state));
        assertTrue(cloud.received.contains(0xC9));
    }

    @Test
    public void deletesARouterFromTheAccount() {
        CloudRegisterManageTwoActivity screen = openManageList(3);
        click(shown(screen.listView, 1).findViewById(R.id.btn_delete));
        await(() -> screen.getString(R.string.cloud_list_unbind_sucess_android).equals(toast()));
        await(() -> screen.adapter.getCount() == 2 && !screen.refreshDialog.isShowing());
        assertEquals("Office", rows(screen.adapter, screen.listView).get(1));
        assertEquals(List.of("SN0CLOUD0002"), cloud.devices(EMAIL));
    }

    @Test
    public void refusesToDeleteWithoutACloudAccount() {
        AppState.setCloudPassword("");
        CloudRegisterManageTwoActivity screen = openManageList(1);
        assertFalse(cloud.received.contains(0xC9));
        click(shown(screen.listView, 0).findViewById(R.id.btn_delete));
        assertEquals(screen.getString(R.string.delete_router_failed), toast());
        assertFalse(cloud.received.contains(0xF6));
        assertEquals(2, cloud.devices(EMAIL).size());
    }

    private CloudAreadyLoginActivity openLoggedInList() {
        CloudAreadyLoginActivity.firstLoad = true;
        CloudAreadyLoginActivity screen = open(CloudAreadyLoginActivity.class, null);
        await(() -> screen.adapter.getCount() == 3 && !screen.refreshDialog.isShowing());
        return screen;
    }

    /** A tap on a row of the list (below its header). */
    private static void tap(CloudAreadyLoginActivity screen, int row) {
        click(shown(screen.listView, row));
    }

    @Test
    public void listsTheAccountsRoutersAndRefusesOneTheCloudDoesNotReach() {
        CloudAreadyLoginActivity screen = openLoggedInList();
        assertEquals(EMAIL, text(screen, R.id.login_state));
        assertEquals("Living room", ((RouterInfo) screen.routers.getAt(1)).name);
        assertEquals(RouterMode.OFFLINE, ((RouterInfo) screen.routers.getAt(2)).mode);
        tap(screen, 2);
        await(() -> screen.getString(R.string.router_offline_title_ios).equals(toast()));
        assertFalse(screen.isFinishing());
        assertFalse(cloud.received.contains(0xD3));
    }

    @Test
    public void opensAnOnlineRouterThroughTheDeviceServer() {
        CloudAreadyLoginActivity screen = openLoggedInList();
        int infoRequests = requests("0100");
        tap(screen, 1);
        await(screen::isFinishing);
        assertTrue(cloud.received.contains(0xD3));
        assertEquals("SN0CLOUD0001", AppState.getUserId());
        assertEquals(infoRequests + 1, requests("0100"));
    }

    @Test
    public void asksTheRouterForItsMessagesWithTheSavedPassword() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("remember", true).putString("password", router.password).commit();
        MessageNotificationActivity.routerInfo = new RouterInfo("SN0001STANDIN", "Home", "AC10", 100, RouterMode.ONLINE);
        Bundle extras = new Bundle();
        extras.putInt("current_router", 1);
        MessageNotificationActivity screen = open(MessageNotificationActivity.class, extras);
        await(() -> screen.adapter.getCount() == 2);
        assertEquals(1, requests("0400"));
        assertEquals("phone (AA:BB:CC:00:00:01) joined the network",
                ((TextView) screen.adapter.getView(0, null, null)).getText().toString());
    }

    @Test
    public void asksARouterReachedThroughTheCloudForItsMessages() {
        // back on the new-device screen of the account's online router opens its messages
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("name", "phone");
        extras.putString("sn", "SN0CLOUD0001");
        PreventLoiterNetNocation device = open(PreventLoiterNetNocation.class, extras);
        await(() -> device.currentRouter != null);
        click(find(device, R.id.btn_back));
        MessageNotificationActivity screen = follow(device, MessageNotificationActivity.class);
        // the cloud's bind, then the visit records (0x0903) relayed to the router
        await(() -> screen.adapter.getCount() == 2);
        assertTrue(cloud.received.contains(0xD3));
        assertEquals(1, requests("0903"));
    }

    @Test
    public void withoutACurrentRouterShowsTheTipAndAsksNothing() {
        // the register page's messages row: no router selected there
        MessageNotificationActivity screen =
                FirstVersionScreens.tap(openManageList(3), R.id.message, MessageNotificationActivity.class);
        assertEquals(screen.getString(R.string.notification_msg_tip), text(screen, R.id.no_prevent_net_tips));
        assertEquals(0, requests("0903"));
    }
}
