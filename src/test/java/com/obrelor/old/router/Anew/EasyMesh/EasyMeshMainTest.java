package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.AutoUpgradeSettingActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.FirmwareActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.DeviceStatusAbnormalActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.EasyMesh.NetworkDetails.NetDetailsActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.AutoUpgradeTimeSettingActivity;
import com.obrelor.old.router.Anew.EasyMesh.MoreNode.MoreNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.LedInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.LocationCustomActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.MoreInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.NodeInfoActivity;
import com.obrelor.old.router.Anew.common.FirmwareFailedHelpActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.SelectLocationActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.cloud.StandInCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The EasyMesh main page (as home opens it for an EasyMesh router) and its client list. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshMainTest {

    /** A router with the automatic upgrade at night (module 1, commands 23 and 24). */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(123, 124);

    @Test
    public void mainPageCountsTheRoutersClients() {
        // the admin password kept as a login keeps it: the main page logs in and shows its home page, not the "unlogin" one
        SharedPreferencesUtils.saveSharedPrefrences("login", session.router.basic.sn, session.router.password);
        EasyMeshMainActivity main = open(EasyMeshMainActivity.class, null);
        TextView devices = view(main, R.id.mesh_page_dev_num);
        String two = main.getString(R.string.em_home_hosts, 2);
        await(() -> session.router.loggedIn && devices.isShown() && two.equals(devices.getText().toString()));
        assertFalse(main.getUnLoginFragmentVisible());
        assertTrue(session.router.received.contains("1D00"));
    }

    @Test
    public void clientListShowsTheOnlineDevices() {
        // the main page's row of the device count
        EasyMeshMainActivity main = session.main();
        ConnectDeviceActivity clients = session.tap(main, view(main, R.id.show_connect_dev_layout), ConnectDeviceActivity.class);
        RecyclerView rows = view(clients, R.id.rv_connect_device);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TextView count = view(clients, R.id.tv_connect_dev_num);
        String master = clients.getString(R.string.em_connect_device_master);
        assertEquals(clients.getString(R.string.em_connect_device_num, master, 2), count.getText().toString());

        // the filter pop-up's 5 GHz row: both clients are on the cable, none is listed
        click(view(clients, R.id.tv_filter));
        click(inWindows(R.id.filter_5g_layout));
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(clients.getString(R.string.em_connect_device_num, master, 0), count.getText().toString());
    }

    @Test
    public void newFirmwareFoundAndTheNodeUpgraded() throws Exception {
        session.router.easyMesh.newestFirmware = "V16.03.99.01";
        // the cloud's address as the home list stores it before it opens an older router
        // (HomeViewModel.socketConnectRouter); the cloud has no newer firmware for this router
        StandInCloud cloud = StandInCloud.start();
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", cloud.url());
        FirmwareActivity firmware = session.fromSettings(R.id.firmware_upgrade_layout, FirmwareActivity.class);
        // the list page (the first page of the pager) lists the router's node once the node list has arrived
        ViewGroup pager = view(firmware, R.id.content_pager);
        RecyclerView nodes = pager.findViewById(R.id.rv_firmware);
        await(() -> nodes.getAdapter() != null && nodes.getAdapter().getItemCount() == 1);
        // its automatic upgrade at night (the list's menu), switched on
        click(pager.findViewById(R.id.tv_bar_menu));
        AutoUpgradeSettingActivity auto = follow(firmware, AutoUpgradeSettingActivity.class);
        await(() -> session.router.received.contains("0118"));
        click(view(auto, R.id.tb_auto_upgrade));
        await(() -> session.router.easyMesh.autoUpgrade);
        assertEquals("02:00", session.router.easyMesh.autoUpgradeStart);
        auto.finish();
        settle(500);
        // its button
        Button action = pager.findViewById(R.id.btn_action);
        click(action);
        String upgrade = firmware.getString(R.string.device_upgrade_once);
        await(() -> upgrade.equals(action.getText().toString()));
        assertTrue(session.router.received.contains("0358"));

        settle(600);
        click(action);
        await(() -> session.router.easyMesh.upgrade != null);
        assertEquals("SN0001STANDIN", session.router.easyMesh.upgrade.getOom(0).getSn());
        // the download then fails: the failure offers its help
        session.router.easyMesh.firmwareDownloadFails = true;
        String failed = firmware.getString(com.obrelor.resource.R.string.device_upgrade_faild);
        await(() -> {
            TextView info = inWindows(R.id.pop_info);
            return info != null && failed.contentEquals(info.getText());
        });
        click(inWindows(R.id.pop_info_right));
        follow(firmware, FirmwareFailedHelpActivity.class);
        cloud.close();
    }

    /** The main page's topology: the router's node, tapped; its info page (its controller, for the pages that return to it). */
    private ActivityController<NodeInfoActivity> routersNode() {
        EasyMeshMainActivity main = session.main();
        tapNode(main);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<NodeInfoActivity> info = Robolectric.buildActivity(NodeInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LegacyJobs.started(info);
        LegacyJobs.idle();
        session.controller(main).pause().stop();
        return info;
    }

    /** Taps the node of the main page's topology once it shows. */
    private static void tapNode(EasyMeshMainActivity main) {
        ViewGroup topology = view(main, R.id.mesh_topological_notes);
        await(() -> {
            View node = topology.findViewById(R.id.mesh_item_image);
            return node != null && node.isShown();
        });
        // (the topology draws its nodes anew with each answer, so the node is tapped where it shows)
        click(topology.findViewById(R.id.mesh_item_image));
    }

    @Test
    public void autoUpgradeWindowEndsAnHourLater() throws Exception {
        session.router.easyMesh.autoUpgrade = true;
        StandInCloud cloud = StandInCloud.start();
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", cloud.url());
        FirmwareActivity firmware = session.fromSettings(R.id.firmware_upgrade_layout, FirmwareActivity.class);
        click(((ViewGroup) view(firmware, R.id.content_pager)).findViewById(R.id.tv_bar_menu));
        AutoUpgradeSettingActivity auto = follow(firmware, AutoUpgradeSettingActivity.class);
        // the window's row (shown with the upgrade on): 02:00 to 05:00
        View window = view(auto, R.id.time_setting_layout);
        await(window::isShown);
        click(window);
        AutoUpgradeTimeSettingActivity time = follow(auto, AutoUpgradeTimeSettingActivity.class);
        assertEquals("05:00", text(time, R.id.tv_end_time));
        // its end, the hour wheel turned one on
        click(view(time, R.id.tv_end_time));
        ViewGroup hours = view(time, R.id.picker_hour);
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) hours.getChildAt(0);
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, wheel.getValue() + 1, true); // as a swipe that ends on the next hour does
        assertEquals("06:00", text(time, R.id.tv_end_time));
        click(view(time, R.id.btn_save));
        assertTrue(time.isFinishing());
        shadowOf(auto).receiveResult(time.getIntent(), shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        await(() -> "06:00".equals(session.router.easyMesh.autoUpgradeEnd));
        assertEquals("02:00", session.router.easyMesh.autoUpgradeStart);
        assertTrue(session.router.easyMesh.autoUpgrade);
        cloud.close();
    }

    @Test
    public void nodeMovedToAnotherRoomFromItsInfoPage() {
        NodeInfoActivity info = routersNode().get();
        assertEquals("SN0001STANDIN", text(info, R.id.tv_node_sn));
        assertEquals("Living room", text(info, R.id.tv_node_location));

        // its location row: another room picked and saved
        SelectLocationActivity rooms = session.tap(info, view(info, R.id.device_location_layout), SelectLocationActivity.class);
        ListView list = view(rooms, R.id.lv_location_list);
        await(() -> list.getChildCount() > 2);
        click(list.getChildAt(2));
        click(view(rooms, R.id.tv_bar_menu));
        String room = rooms.getResources().getStringArray(R.array.em_node_location_list)[2];
        await(() -> room.equals(session.router.easyMesh.nodes.getNode(0).getLocation()));
        assertTrue(session.router.received.contains("1D03"));
    }

    /** The screen a page starts next (what it starts without naming a screen, as a permission request, passed over). */
    private static Intent nextScreen(android.app.Activity from) {
        await(() -> {
            Intent next;
            while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void nodeGivenARoomNameOfItsOwn() throws Exception {
        ActivityController<NodeInfoActivity> node = routersNode();
        NodeInfoActivity info = node.get();
        SelectLocationActivity rooms = session.tap(info, view(info, R.id.device_location_layout), SelectLocationActivity.class);
        node.pause().stop();
        // the list's first row: a name of one's own
        ListView list = view(rooms, R.id.lv_location_list);
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        LocationCustomActivity custom = follow(rooms, LocationCustomActivity.class);
        EasyMeshSession.type(custom, R.id.et_node_location, "Attic");
        click(view(custom, R.id.btn_save));
        await(() -> "Attic".equals(session.router.easyMesh.nodes.getNode(0).getLocation()));
        // saved: the page returns to the node's info page, the one instance of its task, which asks the router again
        Intent back = nextScreen(custom);
        assertEquals(NodeInfoActivity.class.getName(), back.getComponent().getClassName());
        ActivityInfo single = info.getPackageManager().getActivityInfo(new ComponentName(info, NodeInfoActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, single.launchMode);
        node.newIntent(back).restart().resume();
        await(() -> "Attic".equals(text(info, R.id.tv_node_location)));
    }

    @Test
    public void nodeLedTurnedOnFromItsInfoPage() {
        NodeInfoActivity info = routersNode().get();
        assertEquals(info.getString(com.obrelor.resource.R.string.em_node_info_led_off), text(info, R.id.tv_node_led));
        click(view(info, R.id.device_led_layout));
        LedInfoActivity led = follow(info, LedInfoActivity.class);
        click(view(led, R.id.led_switch));
        await(() -> session.router.easyMesh.nodes.getNode(0).getLed() == 1);
        assertTrue(session.router.received.contains("1D04"));
    }

    @Test
    public void nodesFirmwareAndAddressesOnItsMoreInfoPage() {
        session.router.easyMesh.nodes = session.router.easyMesh.nodes.toBuilder()
                .setNode(0, session.router.easyMesh.nodes.getNode(0).toBuilder().setEthaddrL("c8:3a:35:00:00:01")).build();
        NodeInfoActivity info = routersNode().get();
        click(view(info, R.id.tv_node_more_info));
        MoreInfoActivity more = follow(info, MoreInfoActivity.class);
        assertEquals(session.router.basic.soft_ver, text(more, R.id.tv_node_soft_ver));
        assertEquals("127.0.0.1", text(more, R.id.tv_node_ipv4));
        assertEquals("C8:3A:35:00:00:01", text(more, R.id.tv_node_lan_mac));
        assertEquals("N/A", text(more, R.id.tv_node_5g_mac));
    }

    @Test
    public void nodesTheTopologyHasNoRoomForListedUnderMore() {
        // five nodes on the router: the topology shows three and a "more" tile
        Node.MxpInfo router = session.router.easyMesh.nodes.getNode(0);
        Node.MeshNodeList.Builder nodes = Node.MeshNodeList.newBuilder();
        Node.MxpInfo.Builder root = router.toBuilder();
        for (int i = 1; i <= 5; i++) {
            String sn = "SN000" + i + "NODE";
            root.addAssocList(Node.AssocNodeInfo.newBuilder().setAssocSn(sn));
            nodes.addNode(Node.MxpInfo.newBuilder().setSerialNum(sn).setSn(sn).setRole(0).setStatus(1).setMode("MX3")
                    .setLocation("Room " + i).setAssocUp(Node.AssocNodeInfo.newBuilder().setAssocSn(router.getSerialNum()).setWiredEn(true)));
        }
        session.router.easyMesh.nodes = nodes.addNode(0, root).build();
        EasyMeshMainActivity main = session.main();
        ViewGroup topology = view(main, R.id.mesh_topological_notes);
        String more = main.getString(com.obrelor.resource.R.string.em_more_node_title);
        await(() -> withText(topology, more) != null);
        click(((View) withText(topology, more).getParent()).findViewById(R.id.mesh_item_image));
        MoreNodeActivity list = follow(main, MoreNodeActivity.class);
        RecyclerView rows = view(list, R.id.rv_more_node);
        await(() -> rows.getChildCount() == 2);
        // the last node's row: its info page
        View last = withText(rows, "Room 5");
        while (last.getParent() != rows) last = (View) last.getParent();
        click(last);
        NodeInfoActivity info = follow(list, NodeInfoActivity.class);
        assertEquals("SN0005NODE", text(info, R.id.tv_node_sn));
    }

    @Test
    public void topologyWithTwoPrimaryNodesIsDrawn() {
        // the router lists a second primary node (role 1) beside its own
        Node.MxpInfo router = session.router.easyMesh.nodes.getNode(0);
        session.router.easyMesh.nodes = session.router.easyMesh.nodes.toBuilder()
                .addNode(router.toBuilder().setSerialNum("SN0002PRIMARY").setSn("SN0002PRIMARY").setLocation("Hall")).build();
        EasyMeshMainActivity main = session.main();
        ViewGroup topology = view(main, R.id.mesh_topological_notes);
        await(() -> withText(topology, "Hall") != null && topology.getWidth() > 0);
        // drawn as the screen draws it
        topology.draw(new Canvas(Bitmap.createBitmap(topology.getWidth(), topology.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(withText(topology, "Living room").isShown());
    }

    @Test
    public void failedUpgradeFromTheMainPageOffersHelp() throws Exception {
        // the router offers new firmware, whose download fails
        session.router.easyMesh.newestFirmware = "V16.03.99.01";
        session.router.easyMesh.firmwareDownloadFails = true;
        // the cloud's address as the home list stores it before it opens an older router (the
        // main page asks the cloud, then the router, for new firmware)
        StandInCloud cloud = StandInCloud.start();
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", cloud.url());
        EasyMeshMainActivity main = session.main();
        // the main page's update dialog: Upgrade
        await(() -> inWindows(R.id.tv_confirm) != null && inWindows(R.id.tv_confirm).isShown());
        click(inWindows(R.id.tv_confirm));
        await(() -> session.router.easyMesh.upgrade != null);
        String failed = main.getString(com.obrelor.resource.R.string.device_upgrade_faild);
        await(() -> {
            TextView info = inWindows(R.id.pop_info);
            return info != null && failed.contentEquals(info.getText());
        });
        // the failure's help
        click(inWindows(R.id.pop_info_right));
        FirmwareFailedHelpActivity help = follow(main, FirmwareFailedHelpActivity.class);
        String email = text(help, R.id.text_email);
        click(view(help, R.id.layout_email));
        assertEquals(help.getString(com.obrelor.resource.R.string.tw_aboutus_contact_copy), toast());
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        cloud.close();
    }

    @Test
    public void routerHoldingNoNodeExplainedFromItsPlaceholder() {
        // the router's node list holds no node: the topology shows the router in its place, which tapped tells why
        session.router.easyMesh.nodes = Node.MeshNodeList.getDefaultInstance();
        EasyMeshMainActivity main = session.main();
        tapNode(main);
        DeviceStatusAbnormalActivity help = follow(main, DeviceStatusAbnormalActivity.class);
        assertEquals(help.getString(com.obrelor.resource.R.string.em_topo_error_title), text(help, R.id.tv_title_name));
        assertEquals(help.getString(com.obrelor.resource.R.string.tw_device_status_abnormal_help_email_only, "support@vendor.example"),
                text(help, R.id.text_help));
        click(view(help, R.id.btn_known));
        assertTrue(help.isFinishing());
    }

    @Test
    public void routerOutOfReachShowsTheOfflinePage() {
        // the router home opened is no longer there: another router answers at its address
        SharedPreferencesUtils.saveSharedPrefrences("login", session.router.basic.sn, session.router.password);
        session.router.basic.sn = "SN0009OTHER";
        EasyMeshMainActivity main = open(EasyMeshMainActivity.class, null);
        // the offline page, that looks for the router again (the first time 6 s on) and says it is offline
        String offline = main.getString(com.obrelor.resource.R.string.em_main_offline_title);
        await(() -> {
            TextView result = main.findViewById(R.id.tv_offline_info_result);
            return result != null && result.isShown() && offline.contentEquals(result.getText());
        });
        assertTrue(view(main, R.id.tv_offline_info).isShown());
        assertFalse(view(main, R.id.mesh_home_page_layout).isShown());
    }

    @Test
    public void internetDetailsShowTheWanAddress() {
        // the main page's internet state, tapped: the WAN port's address as the router has it
        EasyMeshMainActivity main = session.main();
        NetDetailsActivity details = session.tap(main, view(main, R.id.mesh_page_net_status), NetDetailsActivity.class);
        TextView ip = view(details, R.id.tv_wan_ip);
        await(() -> "10.0.0.2".contentEquals(ip.getText()));
        assertEquals("255.255.255.0", text(details, R.id.tv_wan_mask));
        assertEquals("10.0.0.1", text(details, R.id.tv_wan_gateway));
    }

    @Test
    public void routerWithoutAKnownPasswordLoggedInFromTheMainPage() {
        // no admin password kept for this router: the main page asks for a login
        EasyMeshMainActivity main = open(EasyMeshMainActivity.class, null);
        await(main::getUnLoginFragmentVisible);
        View manage = view(main, R.id.btn_manager);
        await(() -> manage.isShown() && "StandIn-2.4G".equals(text(main, R.id.tv_device)));
        LoginRouterActivity login = session.tap(main, manage, LoginRouterActivity.class);
        EasyMeshSession.type(login, R.id.et_login_pwd, "wrong-pass");
        click(view(login, R.id.btn_manager));
        await(() -> view(login, R.id.tv_error_tip).isShown());
        EasyMeshSession.type(login, R.id.et_login_pwd, session.router.password);
        click(view(login, R.id.btn_manager));
        // logged in: back to the main page with the password kept for the next time
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(EasyMeshMainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(session.router.loggedIn);
        assertEquals(session.router.password, SharedPreferencesUtils.getSharedPrefrences("login", session.router.basic.sn));
    }

    @Test
    public void unpluggedWanCableExplainedFromTheMainPage() {
        // the cable is out of the router's WAN port: its WAN reports no line (status 0)
        session.router.legacy.cable(false);
        EasyMeshMainActivity main = session.main();
        View trouble = view(main, R.id.mesh_page_trouble_layout);
        String noCable = main.getString(com.obrelor.resource.R.string.quick_setup_wan);
        await(() -> trouble.isShown() && noCable.equals(text(main, R.id.mesh_page_error_info)));
        // its trouble page: why, and what to do
        TroubleShootingActivity help = session.tap(main, trouble, TroubleShootingActivity.class);
        assertEquals(noCable, text(help, R.id.em_main_trouble_title));
        assertEquals(help.getString(com.obrelor.resource.R.string.em_home_error_nocable_reason), text(help, R.id.tv_main_trouble_reason));
    }
}
