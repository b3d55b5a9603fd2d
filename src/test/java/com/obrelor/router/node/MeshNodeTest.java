package com.obrelor.router.node;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.start;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.base.bean.router.mqtt.FreeNode;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.addnode.AddListActivity;
import com.obrelor.router.addnode.AddNodeActivity;
import com.obrelor.router.addnode.FragmentKeyMesh;
import com.obrelor.router.topology.NodeTopologyActivity;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.mqtt.RouterNodeTopics;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mesh of a router: a node found nearby is added from the router's main screen, the topology
 * shows the nodes, a node's details open from it and the node is rebooted or removed from there.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshNodeTest extends RouterJobs {

    private static final String NODE_SN = "SN0003MESHNODE";

    private void seedNode() {
        // The router itself as controller with one agent child, Attic; both carry connectStatus 3,
        // and Attic has no children of its own.
        router.seed("/node/list/", "{\"mesh_topo\":{\"nodeName\":\"StandIn\",\"sn\":\"" + router.sn + "\","
                + "\"connectStatus\":3,\"clientNum\":1,\"nodeType\":\"controller\",\"devModel\":\"TX27\","
                + "\"mac\":\"C8:3A:35:00:00:02\",\"ledEn\":1,\"childNode\":[{\"nodeName\":\"Attic\",\"sn\":\""
                + NODE_SN + "\",\"connectStatus\":3,\"connectType\":1,\"nodeType\":\"agent\",\"devModel\":\"MX12\","
                + "\"mac\":\"AA:BB:CC:00:00:21\",\"ledEn\":1,\"childNode\":[]}]}}");
    }

    /** The topology as the router's main screen opens it. */
    private NodeTopologyActivity openTopology() {
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        View entry = find(main, com.obrelor.router.R.id.layout_tology);
        // Waited for until visible, so the tap reaches a shown entry.
        await(() -> entry.getVisibility() == View.VISIBLE);
        RouterMainTest.tap(entry);
        return follow(main, NodeTopologyActivity.class);
    }

    /** The node cell of the topology view that shows this name. */
    private static View nodeCell(NodeTopologyActivity topology, String name) {
        // Only direct children of the topology view are searched, and cells without a name label
        // are skipped; null means no cell shows the name yet, so callers await it.
        ViewGroup view = find(topology, com.obrelor.router.R.id.view_topology);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView label = view.getChildAt(i).findViewById(com.obrelor.base.R.id.text_node_name);
            if (label != null && name.contentEquals(label.getText())) return view.getChildAt(i);
        }
        return null;
    }

    @Test
    public void addsNodeFoundNearby() {
        // Seeded before the main screen opens, so its scan for free nodes finds this node.
        router.seed("/node/free/", "{\"free_node_list\":[{\"sn\":\"" + NODE_SN + "\",\"model\":\"MX12\","
                + "\"mac\":\"AA:BB:CC:00:00:21\"}]}");
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        // the main screen scans for free nodes and offers the one it found
        RouterMainTest.confirm(main.getString(com.obrelor.resource.R.string.tw_add_node_new_title));
        // Confirming the dialog leads to the add list page.
        AddListActivity add = follow(main, AddListActivity.class);

        // the result page is added once the router reports the node added: looked up as it comes
        await(() -> {
            // find can return null until the result layout exists, so every poll checks for null
            // before checking isShown.
            View success = find(add, com.obrelor.router.R.id.layout_state_success);
            return success != null && success.isShown();
        });
        // The add request carries only the node's serial.
        assertEquals("{\"sn\":\"" + NODE_SN + "\"}", lastRequest("/node/add").body);
        assertNotNull(RouterNodeTopics.node(router, NODE_SN));
        // the failure's Retry belongs to the failed state only
        assertFalse(find(add, com.obrelor.router.R.id.btn_retry).isShown());

        // Finish opens the topology, where the new node now stands
        RouterMainTest.tap(find(add, com.obrelor.router.R.id.btn_finish));
        NodeTopologyActivity topology = follow(add, NodeTopologyActivity.class);
        // The node is looked up by its model, MX12, the only name its free-node entry gives it.
        await(() -> nodeCell(topology, "MX12") != null);
    }

    /** The list of nodes found: after Continue, the next node's add shows its own result page. */
    @Test
    public void eachAddFromTheListShowsItsOwnResult() {
        // The main screen opens first and the two free nodes are seeded after it; the list page
        // gets both through the free_node extra.
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        router.seed("/node/free/", "{\"free_node_list\":[{\"sn\":\"" + NODE_SN + "\",\"model\":\"MX12\","
                + "\"mac\":\"AA:BB:CC:00:00:21\"},{\"sn\":\"SN0003SECOND\",\"model\":\"MX12\","
                + "\"mac\":\"AA:BB:CC:00:00:22\"}]}");
        ArrayList<FreeNode> found = new ArrayList<>(Arrays.asList(new FreeNode(NODE_SN, "MX12", "AA:BB:CC:00:00:21"),
                new FreeNode("SN0003SECOND", "MX12", "AA:BB:CC:00:00:22")));
        AddListActivity add = start(AddListActivity.class,
                new Intent(main, AddListActivity.class).putExtra("free_node", found));
        RecyclerView list = find(add, com.obrelor.router.R.id.list_add_node);
        // Both found nodes are listed before the first is connected.
        await(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(com.obrelor.router.R.id.btn_connect));
        await(() -> {
            View success = find(add, com.obrelor.router.R.id.layout_state_success);
            return success != null && success.isShown();
        });

        // the router fails the second node; Continue leads back to the list, where it is left
        router.on("/node/add", (r, topic, body) -> {
            r.setting("/node/add_status/").addProperty("add_node_status", "fail");
            return null;
        });
        click(find(add, com.obrelor.router.R.id.btn_continue));
        // Continue returns to the list without the node already added, so one row is left.
        await(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(com.obrelor.router.R.id.btn_connect));
        await(() -> {
            View failed = find(add, com.obrelor.router.R.id.layout_state_error);
            return failed != null && failed.isShown();
        });
    }

    /** Adding a node from the topology: the page opens on the button way; its wired tab shows the wired way. */
    @Test
    public void addNodePageShowsTheChosenWay() {
        seedNode();
        NodeTopologyActivity topology = openTopology();
        click(find(topology, com.obrelor.base.R.id.title_menu));
        AddNodeActivity add = follow(topology, AddNodeActivity.class);
        // The page opens on FragmentKeyMesh, the button way, in its content area.
        await(() -> add.getSupportFragmentManager().findFragmentById(com.obrelor.router.R.id.page_content) instanceof FragmentKeyMesh);

        // The wired tab is found by its label text.
        click(withText(add.getWindow().getDecorView(), add.getString(com.obrelor.resource.R.string.add_node_by_wired)));
        await(() -> {
            View wired = find(add, com.obrelor.router.R.id.text_main);
            return wired != null && wired.isShown();
        });
    }

    /** A mesh of more nodes than the topology draws: its "more" cell lists them all, and a node opens from the list. */
    @Test
    public void showsTopologyAndNodeDetails() {
        seedNode();
        // Attic stays at index 0, so every copy comes from it; deepCopy gives each copy its own
        // object before its name and serial change, e.g. Hall gets SN0003HALL.
        JsonArray nodes = RouterNodeTopics.node(router, router.sn).getAsJsonArray("childNode");
        for (String name : new String[]{"Hall", "Garage", "Garden", "Study"}) {
            JsonObject node = nodes.get(0).getAsJsonObject().deepCopy();
            node.addProperty("nodeName", name);
            node.addProperty("sn", "SN0003" + name.toUpperCase());
            nodes.add(node);
        }
        NodeTopologyActivity topology = openTopology();
        String more = topology.getString(com.obrelor.resource.R.string.topology_node_more);
        // With the router and five nodes, a cell labelled "more" appears, and the router's own
        // cell is still drawn.
        await(() -> nodeCell(topology, more) != null);
        assertNotNull(nodeCell(topology, "StandIn"));

        RouterMainTest.tap(nodeCell(topology, more));
        NodeListActivity list = follow(topology, NodeListActivity.class);
        // the router and its five nodes
        RecyclerView rows = find(list, com.obrelor.router.R.id.list_device);
        // One row for the router and five for its nodes.
        assertEquals(6, rows.getAdapter().getItemCount());
        View attic = withText(rows, "Attic");
        while (attic.getId() != com.obrelor.router.R.id.layout_node_item) attic = (View) attic.getParent();
        RouterMainTest.tap(attic);
        NodeDetailActivity detail = follow(list, NodeDetailActivity.class);
        assertEquals("Attic", ((TextView) find(detail, com.obrelor.base.R.id.text_title)).getText().toString());
        // Attic, seeded with connectStatus 3, is shown as online.
        assertEquals(detail.getString(com.obrelor.resource.R.string.home_page_device_status_online),
                ((TextView) find(detail, com.obrelor.router.R.id.text_device_status)).getText().toString());
    }

    @Test
    public void rebootsNode() {
        seedNode();
        NodeTopologyActivity topology = openTopology();
        await(() -> nodeCell(topology, "Attic") != null);
        RouterMainTest.tap(nodeCell(topology, "Attic"));
        NodeDetailActivity detail = follow(topology, NodeDetailActivity.class);

        RouterMainTest.tap(find(detail, com.obrelor.router.R.id.layout_reboot));
        String reboot = detail.getString(com.obrelor.resource.R.string.node_opetation_reboot);
        RouterMainTest.confirm(reboot);
        // Confirming sends exactly one reboot request, naming only this node.
        await(() -> requests("/node/reboot") == 1);
        assertEquals("{\"sn\":\"" + NODE_SN + "\"}", lastRequest("/node/reboot").body);
        await(() -> detail.getString(com.obrelor.resource.R.string.node_reboot_success).equals(toast()));
        assertEquals(1, RouterNodeTopics.node(router, NODE_SN).get("rebootCount").getAsInt());
        assertTrue(requests("/node/reboot_all") == 0);
    }

    @Test
    public void removesNode() {
        seedNode();
        NodeTopologyActivity topology = openTopology();
        await(() -> nodeCell(topology, "Attic") != null);
        RouterMainTest.tap(nodeCell(topology, "Attic"));
        NodeDetailActivity detail = follow(topology, NodeDetailActivity.class);

        RouterMainTest.tap(find(detail, com.obrelor.router.R.id.layout_node_remove));
        RouterMainTest.confirm(detail.getString(com.obrelor.resource.R.string.node_manage_remove_pop_title));
        await(() -> detail.getString(com.obrelor.resource.R.string.node_manage_remove_success).equals(toast()));
        assertNull(RouterNodeTopics.node(router, NODE_SN));
    }

    /** The router refuses to remove the node: the page says the delete failed and stays open. */
    @Test
    public void saysWhenTheRouterRefusesToRemoveNode() {
        seedNode();
        router.on("/node/del", (r, topic, body) -> {
            throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
        });
        NodeTopologyActivity topology = openTopology();
        await(() -> nodeCell(topology, "Attic") != null);
        RouterMainTest.tap(nodeCell(topology, "Attic"));
        NodeDetailActivity detail = follow(topology, NodeDetailActivity.class);

        RouterMainTest.tap(find(detail, com.obrelor.router.R.id.layout_node_remove));
        RouterMainTest.confirm(detail.getString(com.obrelor.resource.R.string.node_manage_remove_pop_title));
        await(() -> detail.getString(com.obrelor.resource.R.string.common_delete_failed).equals(toast()));
        assertFalse(detail.isFinishing());
        assertNotNull(RouterNodeTopics.node(router, NODE_SN));
    }
}
