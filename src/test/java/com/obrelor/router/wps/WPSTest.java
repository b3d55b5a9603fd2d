package com.obrelor.router.wps;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** WPS of a router that has it (more functions): opened on the router, which then counts its two minutes down. */
@RunWith(RobolectricTestRunner.class)
public class WPSTest extends Router2Jobs {

    @Test
    public void opensWpsOnTheRouter() {
        supports(ToolboxTopics.WPS);
        WPSActivity page = openMoreFunction(com.obrelor.resource.R.string.em_menu_wps, WPSActivity.class);
        RecyclerView nodes = find(page, R.id.wps_list);
        // The button is pressed only once it exists and is enabled, that is after the node list
        // has loaded.
        await(() -> nodes.findViewById(R.id.btn_wps) != null && nodes.findViewById(R.id.btn_wps).isEnabled());
        click(nodes.findViewById(R.id.btn_wps));
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        // "1[01][0-9]s" accepts 100s to 119s, a countdown just begun from two minutes: "117s"
        // matches, while "99s" and "120s" do not.
        await(() -> ((TextView) nodes.findViewById(R.id.btn_wps)).getText().toString().matches("1[01][0-9]s"));
        JsonObject order = JsonParser.parseString(lastRequest("/wps/set").body).getAsJsonObject();
        assertEquals(router.sn, order.getAsJsonArray("wifi_wps_list").get(0).getAsJsonObject().get("sn").getAsString());
        // While the countdown runs, the button stays disabled.
        assertEquals(false, nodes.findViewById(R.id.btn_wps).isEnabled());
    }

    @Test
    public void keepsAskingAfterOneRefusedAnswer() {
        supports(ToolboxTopics.WPS);
        WPSActivity page = openMoreFunction(com.obrelor.resource.R.string.em_menu_wps, WPSActivity.class);
        RecyclerView nodes = find(page, R.id.wps_list);
        await(() -> nodes.findViewById(R.id.btn_wps) != null && nodes.findViewById(R.id.btn_wps).isEnabled());
        // the router refuses the next question once; by the one after, WPS was opened on it (by its own button)
        AtomicBoolean refused = new AtomicBoolean();
        // compareAndSet lets only the first /wps/get after this point throw Refused; every later
        // one answers with WPS enabled and leftTime "100".
        router.on("/wps/get", (r, topic, body) -> {
            if (refused.compareAndSet(false, true)) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            return JsonParser.parseString("{\"wifi_wps_list\":[{\"sn\":\"" + router.sn + "\",\"nodeName\":\"StandIn\","
                    + "\"nodeType\":\"controller\",\"wpsStatus\":\"enabled\",\"wpsStatus_n\":0,\"leftTime\":\"100\"}]}");
        });

        // Any "<digits>s" label passes, such as "100s" or a later "97s", and the page can show one
        // only if it asked again after the refusal.
        await(() -> ((TextView) nodes.findViewById(R.id.btn_wps)).getText().toString().matches("\\d+s"));
    }
}
