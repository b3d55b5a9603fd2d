package com.obrelor.router.wirelessaccessbind;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wireless access binding of a router that has it (more functions): a client bound to the router's 2.4 GHz Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class WirelessAccessBindTest extends Router2Jobs {

    @Test
    public void bindsAClientToTheRoutersBand() {
        supports(ToolboxTopics.ACCESS_BIND);
        WirelessAccessBindListActivity list = openMoreFunction(com.obrelor.resource.R.string.manage_function_dev_bind, WirelessAccessBindListActivity.class);
        // The add button is used only after the list has asked the router for its bindings at
        // least once, so the click acts on a loaded screen.
        await(() -> requests("/dev/deviceBindInfo/get") > 0 && find(list, R.id.btn_add).isShown());
        click(find(list, R.id.btn_add));

        WirelessAccessDevListActivity clients = follow(list, WirelessAccessDevListActivity.class);
        RecyclerView rows = find(clients, R.id.list_device);
        // The client rows come from the router, so the test waits for one before tapping the first
        // row found.
        await(() -> rows.findViewById(R.id.item_root) != null);
        click(rows.findViewById(R.id.item_root));
        WirelessAccessBindDetailActivity detail = follow(clients, WirelessAccessBindDetailActivity.class);

        // the router, chosen among all the nodes that can take a binding
        RecyclerView bands = find(detail, R.id.list_wireless);
        // Three band rows and two router rows on the detail screen show that both lists have
        // loaded; tv_more_router then opens the picker with every node.
        await(() -> bands.getChildCount() == 3 && ((RecyclerView) find(detail, R.id.list_router)).getChildCount() == 2);
        click(find(detail, R.id.tv_more_router));
        WirelessAccessSelectRouterActivity nodes = follow(detail, WirelessAccessSelectRouterActivity.class);
        // The second node (index 1) is picked and the title menu confirms it; returned hands the
        // choice back to the detail screen.
        click(((RecyclerView) find(nodes, R.id.list_router)).getChildAt(1));
        click(find(nodes, com.obrelor.base.R.id.title_menu));
        returned(detail, nodes);
        // its 2.4 GHz Wi-Fi
        click(bands.getChildAt(1));
        // Index 1 of the band list, tapped just above, is what the router later stores as bindBand
        // "2".
        click(find(detail, R.id.btn_save));

        await(() -> detail.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // The saved binding is read back as the first entry of the router's bindList; its bindNode
        // is the MAC of the node picked at index 1.
        JsonObject bind = router.setting("/dev/deviceBindInfo/").getAsJsonArray("bindList").get(0).getAsJsonObject();
        assertEquals(RouterJobsTopics.CLIENT_MAC, bind.get("devMac").getAsString());
        assertEquals("C8:3A:35:00:00:02", bind.get("bindNode").getAsString());
        assertEquals("2", bind.get("bindBand").getAsString());
        assertEquals("Home", bind.get("bindSsid").getAsString());
    }

    /** A binding that comes first while the delete of the one pressed waits for its confirmation: the one pressed goes. */
    @Test
    public void deletesTheBindingPressedAfterTheListReloads() {
        supports(ToolboxTopics.ACCESS_BIND);
        JsonObject info = router.setting("/dev/deviceBindInfo/");
        // Seeds the binding that the long press below is meant to hit.
        info.getAsJsonArray("bindList").add(bind("AA:BB:CC:00:00:0A", "Pressed"));
        WirelessAccessBindListActivity list = openMoreFunction(com.obrelor.resource.R.string.manage_function_dev_bind, WirelessAccessBindListActivity.class);
        RecyclerView rows = find(list, R.id.list_account);
        await(() -> rows.findViewById(R.id.item_root) != null);
        // The long press asks for the delete to be confirmed; idle lets that dialog open before
        // the list changes under it.
        rows.findViewById(R.id.item_root).performLongClick();
        idle();

        // before the user confirms, another binding comes first and the list reloads
        JsonArray reloaded = new JsonArray();
        reloaded.add(bind("AA:BB:CC:00:00:0B", "Other"));
        reloaded.add(info.getAsJsonArray("bindList").get(0));
        // The new list puts Other (…0B) first and the pressed binding second, so a delete by row
        // position would now hit Other.
        info.add("bindList", reloaded);
        // Posting "add" on this bus key makes the list screen fetch the bindings again while the
        // dialog is still open.
        LiveEventBus.get("router_wireless_access_bind_operate", String.class).post("add");
        // findViewById returns the first text_name in the tree, so reading Other there shows that
        // the reload has been drawn.
        await(() -> "Other".contentEquals(((TextView) rows.findViewById(R.id.text_name)).getText()));
        click(inWindows(R.id.btn_confirm));

        await(() -> list.getString(com.obrelor.resource.R.string.common_delete_successfully).equals(toast()));
        JsonArray left = router.setting("/dev/deviceBindInfo/").getAsJsonArray("bindList");
        // One binding is left and it is Other, so the pressed one, now second in the list, was the
        // one deleted.
        assertEquals(1, left.size());
        assertEquals("AA:BB:CC:00:00:0B", left.get(0).getAsJsonObject().get("devMac").getAsString());
    }

    /**
     * Builds one binding entry in the form the router lists it; only the MAC and the name vary,
     * and every other field is the same fixed text.
     */
    private static JsonObject bind(String mac, String name) {
        return JsonParser.parseString("{\"devMac\":\"" + mac + "\",\"devName\":\"" + name + "\",\"devVendor\":\"\","
                + "\"bindNode\":\"00:00:00:00:00:00\",\"bindBand\":\"1\",\"bindNodeName\":\"\",\"bindSsid\":\"Home\",\"bindStatus\":1}").getAsJsonObject();
    }
}
