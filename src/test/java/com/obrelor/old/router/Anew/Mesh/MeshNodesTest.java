/*
 * Robolectric tests that drive the mesh main screen's topology and the pages it opens, working on
 * the router state shared through the inherited router field. Each test first edits that state,
 * chiefly the node list in router.mesh.nodes. It then stores a login, opens MeshMainActivity,
 * waits for the topology items and clicks one, and follows each started activity in turn. Checks
 * fall either on the text a page shows or on what the router ends up holding. The two page helpers
 * hold the common route to a node's page, and node finds a topology item by its label.
 */
package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.MasterDevice.LEDSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.LocationListSelectActivity;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.LocationSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.MasterDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.MoreInfoActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MoreNova.MeshMoreNovaActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mesh nodes on the mesh main screen (as home opens it for a Nova mesh), a node's page (its
 * place, its light, more of its details) and the page of the nodes the main screen groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshNodesTest extends MeshJobs {

    /** The page of the mesh's second node, switched off, opened from its item of the topology. */
    private MasterDeviceActivity bedroomPage() {
        // a second node of the mesh, switched off
        router.mesh.nodes = router.mesh.nodes.toBuilder()
                .addNode(Node.MxpInfo.newBuilder().setSerialNum("NOVA0003BEDROOM").setSn("NOVA0003BEDROOM")
                        .setRole(0).setStatus(0).setLocation("Bedroom"))
                .build();
        // The login is saved under the router's serial number before the main screen opens, the
        // same step the other tests take before opening it.
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MeshMainActivity main = open(MeshMainActivity.class, null);

        ViewGroup topology = main.findViewById(R.id.mesh_topological_notes);
        // The topology fills in only after the screen loads the node list, so the test waits for
        // both the added node and the main Nova before clicking.
        await(() -> node(topology, "Bedroom") != null && node(topology, "Living room") != null);
        // The click goes to the item's image view rather than to the item's root view.
        click(node(topology, "Bedroom").findViewById(R.id.mesh_item_image));

        return follow(main, MasterDeviceActivity.class);
    }

    @Test
    public void nodesShownAndAnOfflineNodeOpened() {
        MasterDeviceActivity page = bedroomPage();
        assertEquals("Bedroom", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("NOVA0003BEDROOM", ((TextView) page.findViewById(R.id.master_device_tv_serial_num)).getText().toString());
        // The node was added with status 0, and the page shows that status as the offline string.
        assertEquals(page.getString(R.string.common_offline),
                ((TextView) page.findViewById(R.id.master_device_tv_status)).getText().toString());
    }

    @Test
    public void offlineNodeRemovedFromItsPage() throws Exception {
        MasterDeviceActivity page = bedroomPage();
        // The bar menu opens a window whose delete entry is found through inWindows, and a second
        // window then asks for confirmation.
        click(page.findViewById(R.id.iv_bar_menu));
        click(inWindows(R.id.header_delete));
        click(inWindows(R.id.tv_confirm));

        await(() -> router.stored.containsKey(0x1102));
        // The stored 0x1102 message is parsed as an MxpManageList only after its first 8 bytes are
        // skipped, and its first entry should name the removed node.
        Node.MxpManage removed = Node.MxpManageList.parseFrom(BytesUtils.subBytes(router.stored.get(0x1102), 8)).getMxp(0);
        assertEquals(1, removed.getOpt());
        assertEquals("NOVA0003BEDROOM", removed.getSerialNum());
    }

    @Test
    public void mainNovaMovedToARoomOfItsOwnName() {
        MasterDeviceActivity page = livingRoomPage();
        click(page.findViewById(R.id.device_location_layout));
        LocationListSelectActivity rooms = follow(page, LocationListSelectActivity.class);
        ListView list = rooms.findViewById(R.id.lv_location_list);
        // the list's last entry: a room the user names
        await(() -> list.getChildCount() > 1 && list.getChildCount() == list.getAdapter().getCount());
        // Waiting until the child count equals the adapter count makes the last child the list's
        // last entry, the one where the user names a room.
        click(list.getChildAt(list.getChildCount() - 1));
        LocationSettingActivity named = follow(rooms, LocationSettingActivity.class);
        ((EditText) named.findViewById(R.id.et_location_set)).setText("Study");
        click(named.findViewById(R.id.btn_location_save));
        // Node 0 is the main Nova, whose location changes to the typed name once the save reaches
        // the router.
        await(() -> "Study".equals(router.mesh.nodes.getNode(0).getLocation()));
        await(named::isFinishing);
    }

    @Test
    public void mainNovasLightTurnedOffAndItsMoreInfoShown() {
        // the main Nova's light is on
        router.mesh.nodes = router.mesh.nodes.toBuilder().setNode(0, router.mesh.nodes.getNode(0).toBuilder().setLed(1)).build();
        // LED is set to 1 before the page opens, so the switch should start checked.
        MasterDeviceActivity page = livingRoomPage();
        click(page.findViewById(R.id.more_info_layout));
        MoreInfoActivity more = follow(page, MoreInfoActivity.class);
        assertEquals("127.0.0.1", text(more, R.id.more_info_ip_address));
        assertEquals(router.basic.soft_ver, text(more, R.id.more_info_software_version));

        // The node page is still the caller here, even though the more-info page was opened over
        // it.
        click(page.findViewById(R.id.switch_layout));
        LEDSettingActivity light = follow(page, LEDSettingActivity.class);
        CompoundButton on = light.findViewById(R.id.tlb_led_set);
        assertTrue(on.isChecked());
        click(on);
        await(() -> router.mesh.nodes.getNode(0).getLed() == 0);
    }

    @Test
    public void seventhNovaOpenedFromTheMoreNovas() {
        // seven Novas: the main screen groups the fourth and those after the sixth under "more"
        Node.MeshNodeList.Builder seven = router.mesh.nodes.toBuilder();
        // Indices 2 to 7 add six Novas, making seven with the main one, each with its own serial,
        // room and address 127.0.0.i.
        for (int i = 2; i <= 7; i++) {
            seven.addNode(Node.MxpInfo.newBuilder().setSerialNum("NOVA000" + i + "ROOM").setSn("NOVA000" + i + "ROOM")
                    .setRole(0).setStatus(1).setLocation("Room " + i).setIpaddr("127.0.0." + i));
        }
        router.mesh.nodes = seven.build();
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MeshMainActivity main = open(MeshMainActivity.class, null);
        ViewGroup topology = main.findViewById(R.id.mesh_topological_notes);
        String moreLabel = main.getString(R.string.mesh_home_topo_more);
        await(() -> node(topology, moreLabel) != null);
        click(node(topology, moreLabel).findViewById(R.id.mesh_item_image));

        MeshMoreNovaActivity more = follow(main, MeshMoreNovaActivity.class);
        RecyclerView list = more.findViewById(R.id.rv_more_nova_list);
        // Two entries are expected here: the fourth Nova and the seventh, as the comment above
        // states.
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at 1080 by 1920 before position 1 is looked up. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View last = list.findViewHolderForAdapterPosition(1).itemView;
        String serial = ((TextView) last.findViewById(R.id.tv_nova_more_sn)).getText().toString();
        click(last);
        MasterDeviceActivity page = follow(more, MasterDeviceActivity.class);
        // The serial is read from the row itself, so the check holds whichever of the two Novas
        // the list puts second.
        assertEquals(serial, text(page, R.id.master_device_tv_serial_num));
    }

    /** The page of the main Nova (the Living room), opened from its item of the topology. */
    private MasterDeviceActivity livingRoomPage() {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MeshMainActivity main = open(MeshMainActivity.class, null);
        ViewGroup topology = main.findViewById(R.id.mesh_topological_notes);
        await(() -> node(topology, "Living room") != null);
        click(node(topology, "Living room").findViewById(R.id.mesh_item_image));
        return follow(main, MasterDeviceActivity.class);
    }

    /** The topology's item with this label. */
    private static View node(ViewGroup topology, String label) {
        // Only direct children of the topology are scanned, and a child with no mesh_item_text
        // view is skipped.
        for (int i = 0; i < topology.getChildCount(); i++) {
            TextView text = topology.getChildAt(i).findViewById(R.id.mesh_item_text);
            // contentEquals compares the label with the view's CharSequence, so the match does not
            // depend on the text being a String.
            if (text != null && label.contentEquals(text.getText())) return topology.getChildAt(i);
        }
        // When no item carries the label the result is null, which the await conditions rely on
        // while the items are still loading.
        return null;
    }
}
