package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.AutoUpgradeSettingActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.FirmwareActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.EasyMesh.NetworkDetails.NetDetailsActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.NodeInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.SelectLocationActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.cloud.StandInCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        cloud.close();
    }

    @Test
    public void nodeMovedToAnotherRoomFromItsInfoPage() {
        // the main page's topology: the router's node, tapped
        EasyMeshMainActivity main = session.main();
        ViewGroup topology = view(main, R.id.mesh_topological_notes);
        await(() -> {
            View node = topology.findViewById(R.id.mesh_item_image);
            return node != null && node.isShown();
        });
        // (the topology draws its nodes anew with each answer, so the node is tapped where it shows)
        click(topology.findViewById(R.id.mesh_item_image));
        NodeInfoActivity info = follow(main, NodeInfoActivity.class);
        session.controller(main).pause().stop();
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
