/*
 * Declares the mesh button topic supported, opens the mesh screen from more functions, and waits
 * for its first button read before tapping the switch. The tap saves at once, with no separate
 * save action: the "off" toast and a stored mesh_button_en of 0 confirm it.
 */
package com.obrelor.router.mesh;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mesh button of a router that has one (more functions): turned off, the router no longer pairs nodes by it. */
@RunWith(RobolectricTestRunner.class)
public class MeshButtonTest extends Router2Jobs {

    @Test
    public void turnsTheMeshButtonOff() {
        supports(ToolboxTopics.MESH_BUTTON);
        MeshActivity page = openMoreFunction(com.obrelor.resource.R.string.manage_function_mesh, MeshActivity.class);
        // Once the read has gone out, the tap flips the loaded state instead of the screen's
        // default.
        await(() -> requests("/mesh/button/get") > 0);
        click(find(page, R.id.btn_mesh));

        await(() -> page.getString(com.obrelor.resource.R.string.net_terminal_child_off).equals(toast()));
        assertEquals(0, router.setting("/mesh/button/").get("mesh_button_en").getAsInt());
    }
}
