package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.MeshUpdate.UpdateControlActivity;
import com.obrelor.old.router.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Firmware update of the mesh nodes, from the settings box's upgrade row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshFirmwareTest extends MeshJobs {

    @Override
    protected int[][] modules() {
        // the node commands and the multi-node version check and upgrade (0x184)
        return new int[][]{{17, 0, 7}, {3, 88, 88}};
    }

    @Test
    public void newFirmwareFoundAndTheNodesUpgraded() {
        router.easyMesh.newestFirmware = "V16.03.20.01";
        UpdateControlActivity update = fromSettings(R.id.up_grade_layout, UpdateControlActivity.class);
        Button button = update.findViewById(R.id.btn_upgrade);
        // the mesh's node listed: the check sends the listed nodes (none before they come, and the
        // button is enabled from the layout)
        RecyclerView nodes = update.findViewById(R.id.rv_dev_version_list);
        await(() -> nodes.getAdapter().getItemCount() == 1);

        click(button);
        String upgrade = update.getString(R.string.mesh_upgrade_btn);
        await(() -> upgrade.equals(button.getText().toString()));
        click(button);

        await(() -> router.mesh.upgrade != null);
        assertEquals(0, router.mesh.upgrade.getOp());
        assertEquals(1, router.mesh.upgrade.getOomCount());
        assertEquals(router.basic.sn, router.mesh.upgrade.getOom(0).getSn());
        assertTrue(router.received.contains("0358"));
    }
}
