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
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mesh nodes on the mesh main screen (as home opens it for a Nova mesh), and a node's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshNodesTest extends MeshJobs {

    @Test
    public void nodesShownAndAnOfflineNodeOpened() {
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

        MasterDeviceActivity page = follow(main, MasterDeviceActivity.class);
        assertEquals("Bedroom", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("NOVA0003BEDROOM", ((TextView) page.findViewById(R.id.master_device_tv_serial_num)).getText().toString());
        assertEquals(page.getString(R.string.common_offline),
                ((TextView) page.findViewById(R.id.master_device_tv_status)).getText().toString());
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
