/*
 * Drives the black list screen of a router that supports the black/white list feature, opened from
 * the more-functions menu. An entry is added either by picking one of the router's clients or by
 * typing a name and a MAC address. The list is then saved with the title menu, and the test reads
 * back what the router stored. The tests check three things. Entries are kept in the order they
 * were added. An entry deleted before an add stays deleted. An added entry survives tapping the
 * black list tab, which makes the screen look up the clients again.
 */
package com.obrelor.router.blackwhitelist;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

/** The black list of a router that has one (more functions): a client picked from its clients and one added by its MAC address. */
@RunWith(RobolectricTestRunner.class)
public class BlackWhiteListTest extends Router2Jobs {

    @Test
    public void blocksAClientAndAnAddress() {
        // The feature must be declared supported before the screen opens, or the more-functions
        // entry would not lead to it.
        supports(ToolboxTopics.BLACK_WHITE_LIST);
        BlackWhiteListActivity page = openMoreFunction(com.obrelor.resource.R.string.em_white_black_list, BlackWhiteListActivity.class);
        // Waits for the screen's first read of the list before tapping, so the tap acts on loaded
        // data.
        await(() -> requests("/dev/blackWhiteList/get") > 0);
        // Turns the list switch on; the stored mode of 1 asserted below follows from this tap.
        click(find(page, R.id.btn_black_white_list_switch));

        // a client of the router, picked from its list
        click(find(page, R.id.btn_add));
        // pick(0) takes the first choice offered after Add, adding from the router's clients;
        // pick(1) takes the second, adding by MAC address.
        pick(0);
        BlackWhiteListDeviceActivity devices = follow(page, BlackWhiteListDeviceActivity.class);
        RecyclerView rows = find(devices, R.id.rv_dev_list);
        await(() -> rows.findViewById(R.id.item_root) != null);
        click(rows.findViewById(R.id.item_root));
        click(find(devices, com.obrelor.base.R.id.title_menu));
        // returned brings the result of the child screen back to the list page, so the new entry
        // appears there.
        returned(page, devices);

        // an address typed in
        click(find(page, R.id.btn_add));
        pick(1);
        BlackWhiteListMacActivity byMac = follow(page, BlackWhiteListMacActivity.class);
        type(byMac, R.id.et_dev_name, "Console");
        type(byMac, R.id.et_mac, "AA:BB:CC:00:00:07");
        click(find(byMac, com.obrelor.base.R.id.title_menu));
        returned(page, byMac);

        RecyclerView list = find(page, R.id.rv_black_white_list);
        // The list shows two rows only after both adds have come back: the client, then the typed
        // address.
        await(() -> list.getChildCount() == 2);
        assertEquals("Console", ((TextView) list.getChildAt(1).findViewById(R.id.tv_dev_name)).getText().toString());

        click(find(page, com.obrelor.base.R.id.title_menu));
        // Saving is done when the success toast shows, so the router's stored setting is read only
        // after that.
        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonObject stored = router.setting("/dev/blackWhiteList/");
        assertEquals(1, stored.get("blackWhiteMode").getAsInt());
        JsonArray black = stored.getAsJsonArray("blackList");
        assertEquals(2, black.size());
        // The client entry was added first, so it is first in the stored array and the typed
        // address is second.
        assertEquals(RouterJobsTopics.CLIENT_MAC, black.get(0).getAsJsonObject().get("dev_mac").getAsString());
        assertEquals("AA:BB:CC:00:00:07", black.get(1).getAsJsonObject().get("dev_mac").getAsString());
    }

    @Test
    public void aDeletedEntryIsNotSavedAgainAfterAnAdd() {
        supports(ToolboxTopics.BLACK_WHITE_LIST);
        // The router starts with two entries, so there is something to delete before the add.
        router.seed("/dev/blackWhiteList/", "{\"blackWhiteMode\":1,\"blackList\":[{\"dev_mac\":\"AA:BB:CC:00:00:05\",\"dev_name\":\"Tablet\"},"
                + "{\"dev_mac\":\"AA:BB:CC:00:00:06\",\"dev_name\":\"Laptop\"}]}");
        BlackWhiteListActivity page = openMoreFunction(com.obrelor.resource.R.string.em_white_black_list, BlackWhiteListActivity.class);
        RecyclerView list = find(page, R.id.rv_black_white_list);
        await(() -> list.getChildCount() == 2);
        // Deletes the first row, which is the Tablet entry ending in 05.
        click(list.getChildAt(0).findViewById(R.id.item_del));

        click(find(page, R.id.btn_add));
        pick(1);
        BlackWhiteListMacActivity byMac = follow(page, BlackWhiteListMacActivity.class);
        type(byMac, R.id.et_dev_name, "Console");
        type(byMac, R.id.et_mac, "AA:BB:CC:00:00:07");
        click(find(byMac, com.obrelor.base.R.id.title_menu));
        returned(page, byMac);

        click(find(page, com.obrelor.base.R.id.title_menu));
        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonArray black = router.setting("/dev/blackWhiteList/").getAsJsonArray("blackList");
        // Only 06 and the new 07 are saved; the deleted 05 must not come back after the add.
        assertEquals("[AA:BB:CC:00:00:06, AA:BB:CC:00:00:07]", macs(black));
    }

    @Test
    public void anAddedEntryOutlastsATabTap() {
        supports(ToolboxTopics.BLACK_WHITE_LIST);
        // A single seeded entry, so the list is ready once it has one row.
        router.seed("/dev/blackWhiteList/", "{\"blackWhiteMode\":1,\"blackList\":[{\"dev_mac\":\"AA:BB:CC:00:00:05\",\"dev_name\":\"Tablet\"}]}");
        BlackWhiteListActivity page = openMoreFunction(com.obrelor.resource.R.string.em_white_black_list, BlackWhiteListActivity.class);
        RecyclerView list = find(page, R.id.rv_black_white_list);
        await(() -> list.getChildCount() == 1);

        click(find(page, R.id.btn_add));
        pick(1);
        BlackWhiteListMacActivity byMac = follow(page, BlackWhiteListMacActivity.class);
        type(byMac, R.id.et_dev_name, "Console");
        type(byMac, R.id.et_mac, "AA:BB:CC:00:00:07");
        click(find(byMac, com.obrelor.base.R.id.title_menu));
        returned(page, byMac);

        // The count of client lookups is taken before the tap, so the wait below needs a new
        // request and not an earlier one.
        int lookups = requests("/dev/info_no_rate/get");
        // Tapping the black list tab starts a new client lookup, which is the refresh the added
        // entry must survive.
        click(find(page, R.id.text_set_black));
        await(() -> requests("/dev/info_no_rate/get") > lookups);
        click(find(page, com.obrelor.base.R.id.title_menu));
        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        JsonArray black = router.setting("/dev/blackWhiteList/").getAsJsonArray("blackList");
        // The seeded 05 and the added 07 are both saved after the tab tap.
        assertEquals("[AA:BB:CC:00:00:05, AA:BB:CC:00:00:07]", macs(black));
    }

    /**
     * Joins the dev_mac of each entry in array order into List.toString form, for example
     * "[AA:BB:CC:00:00:06, AA:BB:CC:00:00:07]", so order and content are checked in one
     * comparison.
     */
    private static String macs(JsonArray list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : list) out.add(e.getAsJsonObject().get("dev_mac").getAsString());
        return out.toString();
    }
}
