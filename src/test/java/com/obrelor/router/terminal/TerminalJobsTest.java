package com.obrelor.router.terminal;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client of the router: renaming it and blocking it from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest extends RouterJobs {

    /**
     * The client list (the main screen's "all clients"), then the detail screen of its one client,
     * as a tap on the row opens it.
     */
    private TerminalDetailActivity openClient() {
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tap(find(main, com.obrelor.router.R.id.text_all_terminal));
        TerminalListActivity list = follow(main, TerminalListActivity.class);
        RecyclerView rows = find(list, com.obrelor.router.R.id.list_device);
        // The row is clicked only once the adapter has items and a row view is laid out; an
        // adapter with items may not have bound a view yet.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && rows.findViewById(com.obrelor.router.R.id.item_terminal_root) != null);
        click(rows.findViewById(com.obrelor.router.R.id.item_terminal_root));
        return follow(list, TerminalDetailActivity.class);
    }

    private JsonObject storedClient() {
        // Only index 0 is read: the tests that use it work on the router's one client.
        return router.setting("/dev/info/").getAsJsonArray("hosts_list").get(0).getAsJsonObject();
    }

    @Test
    public void renamesClient() {
        TerminalDetailActivity detail = openClient();
        click(find(detail, com.obrelor.router.R.id.text_terminal_name));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("Kids tablet");
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        // the router keeps the name, and the screen shows it from the router's client list
        TextView shown = find(detail, com.obrelor.router.R.id.text_terminal_name);
        // The name must come back onto the screen before the router's stored copy is checked.
        await(() -> "Kids tablet".contentEquals(shown.getText()));
        assertEquals("Kids tablet", storedClient().get("host_name").getAsString());
        // Exactly one nickname request: the rename reaches the router once.
        assertEquals(1, requests("/dev/nickname/set"));
    }

    @Test
    public void refusesEmptyClientName() {
        TerminalDetailActivity detail = openClient();
        click(find(detail, com.obrelor.router.R.id.text_terminal_name));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("   ");
        // the save button stays off for a blank name: nothing reaches the router
        assertEquals(false, inWindows(com.obrelor.base.R.id.btn_confirm).isEnabled());
        // A count of 0 shows no nickname request left the app for the blank name.
        assertEquals(0, requests("/dev/nickname/set"));
    }

    @Test
    public void blocksClient() {
        TerminalDetailActivity detail = openClient();
        click(find(detail, com.obrelor.router.R.id.btn_black));
        click(find(detail, com.obrelor.base.R.id.btn_confirm));

        // the router lists the client as blocked and marks it blocked among its clients
        await(() -> detail.getString(com.obrelor.resource.R.string.net_terminal_black_success).equals(toast()));
        JsonObject blocked = router.setting("/dev/blacklist/").getAsJsonArray("black_list").get(0).getAsJsonObject();
        // The block entry carries the client's MAC and its name, "phone", as the router's client
        // list gives them.
        assertEquals(RouterJobsTopics.CLIENT_MAC, blocked.get("dev_mac").getAsString());
        assertEquals("phone", blocked.get("dev_name").getAsString());
        // mac_blocked set to 1 on the hosts entry shows the router also marked the client in its
        // own list.
        assertEquals(1, storedClient().get("mac_blocked").getAsInt());
    }

    @Test
    public void countsOnlineClientsOfTheCustomAndIptvGroupsInTheOnlineTabTitle() {
        // Three online clients with access types 1, 3 and 5; all three must count as online.
        router.seed("/dev/info/", "{\"hosts_list\":[" + host("phone", RouterJobsTopics.CLIENT_MAC, 1) + ","
                + host("visitor", "AA:BB:CC:00:00:02", 3) + "," + host("tv box", "AA:BB:CC:00:00:03", 5) + "]}");
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tap(find(main, com.obrelor.router.R.id.text_all_terminal));
        TerminalListActivity list = follow(main, TerminalListActivity.class);

        // once the titles carry counts (none offline), the online one counts the three clients
        View tabs = find(list, com.obrelor.router.R.id.tab_terminal);
        // The offline title with (0) appears once the counts are filled in, so it marks when the
        // online title can be checked.
        await(() -> withText(tabs, list.getString(com.obrelor.resource.R.string.net_terminal_offline) + "(0)") != null);
        assertNotNull(withText(tabs, list.getString(com.obrelor.resource.R.string.net_terminal_online) + "(3)"));
    }

    private static String host(String name, String mac, int accessType) {
        // Builds one hosts_list entry in the router's JSON form: each entry is online with the
        // same IP, online time and maker, and only the name, MAC and access type vary.
        return "{\"host_name\":\"" + name + "\",\"ip\":\"127.0.0.3\",\"mac\":\"" + mac + "\",\"online\":1,\"access_type\":"
                + accessType + ",\"online_time\":60,\"manufactory_desc\":\"apple\"}";
    }
}
