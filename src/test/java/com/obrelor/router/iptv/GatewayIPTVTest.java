package com.obrelor.router.iptv;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.ToolboxNetTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IPTV of a gateway (a router of product type 4, more functions), set up step by step for a line that carries both. */
@RunWith(RobolectricTestRunner.class)
public class GatewayIPTVTest extends Router2Jobs {

    @Test
    public void setsUpIptvOnTheSameLine() {
        managed(4);
        supports(ToolboxNetTopics.GATEWAY_IPTV);
        GatewayIPTVActivity page = openMoreFunction(com.obrelor.resource.R.string.mesh_iptv_title, GatewayIPTVActivity.class);
        await(() -> requests("/ac_iptv/get") > 0);
        // start, the type (both on one line), the wiring, the ports, done: saved after the summary
        String[] steps = {"1", "2", "3", "4"};
        click(find(page, R.id.button_primary));
        for (String step : steps) {
            assertEquals(step, text(page, R.id.text_step));
            click(find(page, R.id.button_primary));
        }
        assertEquals(true, find(page, R.id.layout_confirm).isShown());
        click(find(page, R.id.button_primary));

        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject iptv = router.setting("/ac_iptv/");
        assertEquals(1, iptv.get("iptvSetDone").getAsInt());
        assertEquals(1, iptv.get("iptvEn").getAsInt());
        assertEquals(1, iptv.get("linkType").getAsInt());
        assertEquals(4, iptv.get("iptvPort").getAsInt());
        assertEquals(0, iptv.get("vlanId").getAsInt());
    }
}
