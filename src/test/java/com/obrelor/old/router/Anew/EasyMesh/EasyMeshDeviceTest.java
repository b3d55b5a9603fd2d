/*
 * Robolectric tests that drive a client's own page against the session's router, built with the
 * 907 black/white list switch. setUp starts a cloud and stores its address before any page opens,
 * and tearDown closes it. openLaptopsInfo walks from the main page's client count to the client
 * list, taps the laptop's row and waits for its alias. openLaptopsAlias builds on that to reach
 * the rename page. Each test then acts on one control and checks what the router stored, received
 * or now holds.
 */
package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.DeviceAliasActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.DeviceInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.DetailsInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.SpeedLimitActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.stubs.cloud.StandInCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client's own page, opened from the row of the client list (as the main page's device count opens it). */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshDeviceTest {

    /** A router with the black/white list switch (907): the page reads the list's mode. */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(907);
    /**
     * A fresh cloud is made in setUp and closed in tearDown, so no test shares it with another.
     */
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        // the cloud's address as the home list stores it before it opens an older router
        // (HomeViewModel.socketConnectRouter): the device page asks it which models get push messages
        cloud = StandInCloud.start();
        // This has to be saved before the device page opens, because the page reads this key when
        // it loads.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", cloud.url());
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    /**
     * Only rows that are laid out right now are searched, so a row not yet bound gives null;
     * callers wait until it is found. contentEquals compares the CharSequence from getText without
     * turning it into a String.
     */
    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView alias = rows.getChildAt(i).findViewById(R.id.tv_connect_device_item_alias);
            if (alias != null && name.contentEquals(alias.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * The wait on the alias makes sure the page has its host data before any test taps on it.
     */
    private DeviceInfoActivity openLaptopsInfo() {
        EasyMeshMainActivity main = session.main();
        ConnectDeviceActivity clients = session.tap(main, view(main, R.id.show_connect_dev_layout), ConnectDeviceActivity.class);
        RecyclerView rows = view(clients, R.id.rv_connect_device);
        await(() -> row(rows, "laptop") != null);
        click(row(rows, "laptop"));

        DeviceInfoActivity info = follow(clients, DeviceInfoActivity.class);
        TextView alias = view(info, R.id.tv_device_alias);
        await(() -> "laptop".contentEquals(alias.getText()));
        return info;
    }

    private DeviceAliasActivity openLaptopsAlias() {
        DeviceInfoActivity info = openLaptopsInfo();
        click(view(info, R.id.device_alias_layout));
        return follow(info, DeviceAliasActivity.class);
    }

    @Test
    public void clientRenamedFromItsInfoPage() {
        DeviceInfoActivity info = openLaptopsInfo();
        // its details first: the address the router gave it
        click(view(info, R.id.device_details_layout));
        DetailsInfoActivity details = follow(info, DetailsInfoActivity.class);
        // The address comes in later than the page opens, so it is waited for; the MAC is then set
        // and is read at once.
        await(() -> "192.168.5.100".contentEquals(((TextView) view(details, R.id.tv_connect_ip)).getText()));
        assertEquals("AA:BB:CC:00:00:02", ((TextView) view(details, R.id.tv_connect_mac)).getText().toString());
        // Finishing the details page brings the info page back, so its alias row can be tapped.
        details.finish();
        click(view(info, R.id.device_alias_layout));
        DeviceAliasActivity alias = follow(info, DeviceAliasActivity.class);
        type(alias, R.id.et_device_alias, "Study PC");
        click(view(alias, R.id.btn_save));
        // Host 1 is the laptop, and the MAC check after the wait confirms that the rename landed
        // on the right entry.
        await(() -> "Study PC".equals(session.router.easyMesh.hosts.getInfo().getHost(1).getHostName()));
        assertEquals("AA:BB:CC:00:00:02", session.router.easyMesh.hosts.getInfo().getHost(1).getMac());
    }

    @Test
    public void laptopLimitedByTheVideoPreset() throws Exception {
        // the laptop has no limit: its limit switch opens the limit page
        DeviceInfoActivity info = openLaptopsInfo();
        click(view(info, R.id.limit_speed_switch));
        SpeedLimitActivity limit = follow(info, SpeedLimitActivity.class);
        click(view(limit, R.id.bg_video_layout));
        // The video preset fills in 128 for upload and 512 for download, and these are the values
        // that must reach the router.
        assertEquals("128", ((TextView) view(limit, R.id.et_upload)).getText().toString());
        assertEquals("512", ((TextView) view(limit, R.id.et_download)).getText().toString());
        click(view(limit, R.id.btn_save));

        await(() -> session.router.stored.containsKey(0x172C));
        // The first 8 bytes stored under 0x172C are skipped, and the rest is parsed as the
        // flow-control message.
        Advance.RouterDeviceFlowCtrl sent = Advance.RouterDeviceFlowCtrl.parseFrom(BytesUtils.subBytes(session.router.stored.get(0x172C), 8));
        assertEquals("AA:BB:CC:00:00:02", sent.getEthaddr());
        assertEquals(1, sent.getLimitSwitch());
        assertEquals(128, sent.getUpLimit());
        assertEquals(512, sent.getDownLimit());
    }

    @Test
    public void laptopAddedToTheWhiteListWhileItIsOff() {
        // the router's MAC filter: white-list mode, off
        session.router.easyMesh.macFilter = UcMRubNet.globel_mac_filter.newBuilder().setEnable(0).setMacMode(2).build();
        DeviceInfoActivity info = openLaptopsInfo();
        TextView add = view(info, R.id.tv_add_black);
        String join = info.getString(R.string.net_terminal_white_pop_join);
        await(() -> join.contentEquals(add.getText()));
        click(add);
        // The confirm button sits in a pop-up window, not in the activity's own views, so
        // inWindows finds it.
        click(inWindows(R.id.tv_confirm));
        await(() -> session.router.easyMesh.whiteList.containsKey("AA:BB:CC:00:00:02"));
        // Joining the white list keeps mode 2 and turns the filter on, from 0 to 1.
        assertEquals(2, session.router.easyMesh.macFilter.getMacMode());
        assertEquals(1, session.router.easyMesh.macFilter.getEnable());
    }

    @Test
    public void nameOfSpacesRefused() {
        DeviceAliasActivity alias = openLaptopsAlias();
        type(alias, R.id.et_device_alias, "   ");
        click(view(alias, R.id.btn_save));
        assertEquals(alias.getString(R.string.em_device_alias_all_space_tips), toast());
        // The short settle gives a request time to go out, so the check below means no rename was
        // sent after the refusal.
        settle(300);
        assertFalse(session.router.received.contains("0200"));
    }
}
