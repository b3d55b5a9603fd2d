/*
 * Checks that a router reporting game acceleration support lets the user turn acceleration on and
 * then make its second port the game port. The test seeds the router's basic info with the
 * acceleration flag, declares the game port topic supported, opens the screen from more functions
 * and waits for its three first reads before tapping anything. Each step is then confirmed in the
 * fake router's stored settings, not only on screen.
 */
package com.obrelor.router.gamebooster;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.ToolboxNetTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game booster of a router that has it (more functions): acceleration on, and its second port made the game port. */
@RunWith(RobolectricTestRunner.class)
public class GameBoosterTest extends Router2Jobs {

    @Test
    public void acceleratesGamesOnAPort() {
        router.seed("/sys/basic/", "{\"support_uu_game_acceler\":1}");
        supports(ToolboxNetTopics.GAME_PORT);
        GameBoosterActivity page = openMoreFunction(com.obrelor.resource.R.string.tw_manage_function_game_booster, GameBoosterActivity.class);
        // All three reads must have gone out so the taps act on the loaded acceleration state and
        // port list rather than on the screen's defaults.
        await(() -> requests("/uu_acc/get") > 0 && requests("/game_port/info/get") > 0 && requests("/sys/port_info/get") > 0);
        click(find(page, R.id.btn_game_booster));
        await(() -> router.setting("/uu_acc/").get("uuAccelerEn").getAsInt() == 1);
        assertEquals(true, find(page, R.id.btn_go_boost).isEnabled());

        click(find(page, R.id.btn_game_port));
        click(find(page, R.id.layout_port_choice));
        // The list is zero-based while ports are numbered from one: index 1 is shown as port 2 and
        // saved as portId 2.
        pick(1);
        assertEquals(page.getString(com.obrelor.resource.R.string.tw_iptv_port_format, 2),
                ((TextView) find(page, R.id.text_port_choice)).getText().toString());
        click(find(page, com.obrelor.base.R.id.title_menu));

        await(() -> page.getString(com.obrelor.resource.R.string.common_set_success).equals(toast()));
        JsonObject port = router.setting("/game_port/cfg/").getAsJsonObject("gamePortCfg");
        assertEquals(1, port.get("gamePortEnable").getAsInt());
        assertEquals(2, port.get("portId").getAsInt());
        // The second entry (index 1) of the first port group now carries the name "game", so the
        // save also rewrites the stored port list.
        assertEquals("game", router.setting("/game_port/info/").getAsJsonArray("gamePortInfo").get(0).getAsJsonObject()
                .getAsJsonArray("ports").get(1).getAsJsonObject().get("name").getAsString());
    }
}
