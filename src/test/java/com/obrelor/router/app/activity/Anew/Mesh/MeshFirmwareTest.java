package com.obrelor.router.app.activity.Anew.Mesh;

import java.time.Duration;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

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
        UpdateControlActivity update = open(UpdateControlActivity.class, null);
        Button button = update.findViewById(R.id.btn_upgrade);
        await(button::isEnabled);

        // as a user would, "check" is tapped again when a check brings nothing back (the link of the
        // case before may still be settling)
        String upgrade = update.getString(R.string.mesh_upgrade_btn);
        for (int i = 0; i < 3 && !upgrade.equals(button.getText().toString()); i++) {
            click(button);
            long end = System.currentTimeMillis() + 6000;
            while (System.currentTimeMillis() < end && !upgrade.equals(button.getText().toString())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertEquals(upgrade, button.getText().toString());
        click(button);

        await(() -> router.mesh.upgrade != null);
        assertEquals(0, router.mesh.upgrade.getOp());
        assertEquals(1, router.mesh.upgrade.getOomCount());
        assertEquals(router.basic.sn, router.mesh.upgrade.getOom(0).getSn());
        assertTrue(router.received.contains("0358"));
    }
}
