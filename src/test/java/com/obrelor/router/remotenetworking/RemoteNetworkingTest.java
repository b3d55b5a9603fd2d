/*
 * Robolectric UI test that turns remote networking on from the more-functions page. It checks the
 * stored nodeBabyEn flag, the free level the page shows and the console button. The /sys/basic/
 * seed is laid before supports() and managed(1), ahead of opening the page.
 */
package com.obrelor.router.remotenetworking;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;

import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote networking of a router that has it (more functions, on its own network): turned on, the router joins at the free level. */
@RunWith(RobolectricTestRunner.class)
public class RemoteNetworkingTest extends Router2Jobs {

    @Test
    public void turnsRemoteNetworkingOn() {
        router.seed("/sys/basic/", "{\"support_node_baby\":1}");
        supports();
        managed(1);
        RemoteNetworkingActivity page = openMoreFunction(com.obrelor.resource.R.string.tw_remote_networking_title, RemoteNetworkingActivity.class);
        // The page's first /node_baby/get read must have gone out before the switch is tapped.
        await(() -> requests("/node_baby/get") > 0);
        click(find(page, R.id.btn_node_baby_switch));

        String free = page.getString(com.obrelor.resource.R.string.tw_node_baby_vip_free);
        // Waits for both the free level text and its layout to be visible, since the level appears
        // only after the switch.
        await(() -> free.equals(text(page, R.id.text_node_baby_vip_level)) && find(page, R.id.layout_node_baby_vip_level).isShown());
        assertEquals(1, router.setting("/node_baby/").get("nodeBabyEn").getAsInt());
        assertEquals(true, find(page, R.id.btn_go_console).isEnabled());
    }
}
