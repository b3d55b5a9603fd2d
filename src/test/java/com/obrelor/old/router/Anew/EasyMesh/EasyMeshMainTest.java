package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.FirmwareActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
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

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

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
}
