package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Mesh.MasterDevice.MasterDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mesh nodes on the mesh main screen (as home opens it for a Nova mesh), and a node's page. */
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
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MeshMainActivity main = open(MeshMainActivity.class, null);

        ViewGroup topology = main.findViewById(R.id.mesh_topological_notes);
        await(() -> node(topology, "Bedroom") != null && node(topology, "Living room") != null);
        click(node(topology, "Bedroom").findViewById(R.id.mesh_item_image));

        return follow(main, MasterDeviceActivity.class);
    }

    @Test
    public void nodesShownAndAnOfflineNodeOpened() {
        MasterDeviceActivity page = bedroomPage();
        assertEquals("Bedroom", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("NOVA0003BEDROOM", ((TextView) page.findViewById(R.id.master_device_tv_serial_num)).getText().toString());
        assertEquals(page.getString(R.string.common_offline),
                ((TextView) page.findViewById(R.id.master_device_tv_status)).getText().toString());
    }

    @Test
    public void offlineNodeRemovedFromItsPage() throws Exception {
        MasterDeviceActivity page = bedroomPage();
        click(page.findViewById(R.id.iv_bar_menu));
        click(inWindows(R.id.header_delete));
        click(inWindows(R.id.tv_confirm));

        await(() -> router.stored.containsKey(0x1102));
        Node.MxpManage removed = Node.MxpManageList.parseFrom(BytesUtils.subBytes(router.stored.get(0x1102), 8)).getMxp(0);
        assertEquals(1, removed.getOpt());
        assertEquals("NOVA0003BEDROOM", removed.getSerialNum());
    }

    /** The topology's item with this label. */
    private static View node(ViewGroup topology, String label) {
        for (int i = 0; i < topology.getChildCount(); i++) {
            TextView text = topology.getChildAt(i).findViewById(R.id.mesh_item_text);
            if (text != null && label.contentEquals(text.getText())) return topology.getChildAt(i);
        }
        return null;
    }
}
