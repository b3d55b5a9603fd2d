package com.obrelor.router.rubnet;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Anti-freeloading of a router that has it (more functions): only the clients of its white list may join. */
@RunWith(RobolectricTestRunner.class)
public class RubNetTest extends Router2Jobs {

    @Test
    public void letsOnlyItsWhiteListJoin() {
        supports(ToolboxTopics.RUB_NET);
        RubNetActivity page = openMoreFunction(com.obrelor.resource.R.string.manage_function_rubb, RubNetActivity.class);
        // Waiting for the page's read of the router ties the clicks below to a page that already
        // holds the router's settings.
        await(() -> requests("/dev/rub_net/get") > 0);
        click(find(page, R.id.layout_white_list));

        click(find(page, R.id.btn_add_white));
        // The add button first offers a choice; index 0 is the first entry, after which the add
        // screen is followed.
        pick(0);
        RubNetWhiteListAddActivity add = follow(page, RubNetWhiteListAddActivity.class);
        RecyclerView clients = find(add, R.id.list_devices);
        // The client rows arrive from the router after the screen opens, so a row must exist
        // before it is tapped.
        await(() -> clients.findViewById(R.id.layout_root) != null);
        click(clients.findViewById(R.id.layout_root));
        click(find(add, R.id.btn_confirm));
        returned(page, add);
        RecyclerView white = find(page, R.id.list_white);
        // One child in the white list shows that the picked client came back from the add screen
        // before the save.
        await(() -> white.getChildCount() == 1);

        click(find(page, com.obrelor.base.R.id.title_menu));
        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject stored = router.setting("/dev/rub_net/");
        assertEquals(2, stored.get("mode").getAsInt());
        JsonArray list = stored.getAsJsonArray("white_list");
        assertEquals(1, list.size());
        assertEquals(RouterJobsTopics.CLIENT_MAC, list.get(0).getAsJsonObject().get("client_mac").getAsString());
    }
}
