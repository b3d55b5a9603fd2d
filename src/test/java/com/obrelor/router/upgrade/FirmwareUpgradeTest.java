/*
 * Robolectric tests run firmware upgrades against a HomeSession, whose cloud publishes firmware
 * and records calls, together with the router from Router2Jobs. Each test first calls signIn,
 * which binds the router to an account with a current version. It then either opens the
 * single-device page through openPage and drives it with upgradeTo, or goes through more functions
 * to the batch page. upgradeTo waits for the offered version, confirms, and checks both the cloud
 * request and the router's upgrade state. online is called before the batch flow so the phone
 * reports a validated internet connection.
 */
package com.obrelor.router.upgrade;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.home.HomeSession;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.obrelor.stubs.router.mqtt.BatchUpgradeTopics;
import com.obrelor.stubs.router.mqtt.ToolboxNetTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Upgrading the router's firmware (UpgradeDeviceActivity): the cloud offers a newer version, the
 * router is told to install it; a router that upgrades itself keeps its automatic upgrade window; a
 * gateway upgrades its mesh's nodes in one batch (BatchUpgradeDeviceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest extends Router2Jobs {

    @Test
    public void upgradesToTheFirmwareTheCloudOffers() throws Exception {
        try (HomeSession session = new HomeSession()) {
            signIn(session);
            session.cloud.publishFirmware("TX27", "V16.03.40.12", "Fixes the guest network schedule");

            // The auto-upgrade topic is declared supported before the page opens. The settings
            // reached later through title_menu belong to that topic.
            supports(ToolboxNetTopics.AUTO_UPGRADE);
            UpgradeDeviceActivity screen = openPage();
            upgradeTo(screen, "V16.03.40.12");

            // the router upgrades itself from now on, in its night window (the page's settings)
            click(find(screen, com.obrelor.base.R.id.title_menu));
            AutoUpgradeDeviceConfActivity auto = follow(screen, AutoUpgradeDeviceConfActivity.class);
            // The switch is clicked only after the start time 02:00 has loaded, so the click
            // cannot land before the router's window arrives.
            await(() -> "02:00".contentEquals(((TextView) find(auto, com.obrelor.router.R.id.text_start_time)).getText()));
            click(find(auto, com.obrelor.router.R.id.btn_auto_switch));
            click(find(auto, com.obrelor.base.R.id.title_menu));
            await(() -> auto.getString(R.string.common_save_success).equals(toast()));
            JsonObject window = router.setting("/sys/auto_upgrade/");
            assertEquals(1, window.get("autoUpgradeEnabled").getAsInt());
            assertEquals("02:00", window.get("autoUpgradeStartTime").getAsString());
            // The user only switches auto upgrade on. The start and end times are never typed, so
            // 02:00 and 05:00 are the router's window sent back unchanged.
            assertEquals("05:00", window.get("autoUpgradeEndTime").getAsString());
        }
    }

    @Test
    public void detectFindsTheFirmwarePublishedWhileThePageIsOpen() throws Exception {
        try (HomeSession session = new HomeSession()) {
            signIn(session);

            UpgradeDeviceActivity screen = openPage();
            TextView operate = find(screen, com.obrelor.router.R.id.btn_operate);
            // Before anything is published, the button offers detection. Clicking it yields the
            // already-latest toast, and requests counts zero upgrade orders sent.
            await(() -> screen.getString(R.string.device_upgrade_detect).equals(operate.getText().toString()));
            click(operate);
            await(() -> screen.getString(R.string.device_upgrade_already_ver).equals(toast()));
            assertEquals(0, requests("/app/device/upgrade"));

            // Publishing while the page stays open and clicking the same button again shows that
            // detection asks the cloud afresh instead of reusing its first answer.
            session.cloud.publishFirmware("TX27", "V16.03.52.08", "Faster Wi-Fi roaming");
            click(operate);
            upgradeTo(screen, "V16.03.52.08");
        }
    }

    /**
     * A gateway that reports its mesh's topology upgrades its nodes in one batch, from the device
     * upgrade of more functions: a node's details show what its new firmware brings; both nodes
     * checked and upgraded, the router installs the firmware and reports each step to the cloud, the
     * page shows the batch finished, and the cloud keeps its result as read.
     */
    @Test
    public void upgradesTheMeshInOneBatch() throws Exception {
        try (HomeSession session = new HomeSession()) {
            signIn(session);
            String satellite = "SN0003SATELLITE";
            // Adds a node in place to the router's own mesh_topo, so the gateway reports two
            // nodes. Its version matches the one the cloud records for it on the next line.
            router.setting("/node/list/").getAsJsonObject("mesh_topo").getAsJsonArray("childNode").add(JsonParser.parseString(
                    "{\"nodeName\":\"Attic\",\"sn\":\"" + satellite + "\",\"mac\":\"C8:3A:35:00:00:12\",\"devModel\":\"TX27\","
                            + "\"nodeType\":\"agent\",\"connectStatus\":3,\"currentVersion\":\"V16.03.40.11\",\"childNode\":[]}"));
            session.cloud.setFirmware(satellite, "TX27", "V16.03.40.11");
            session.cloud.publishFirmware("TX27", "V16.03.52.08", "Faster Wi-Fi roaming");
            // Connects the router's batch topics to this session's cloud before those topics are
            // declared supported and the connection is set online.
            BatchUpgradeTopics.cloud(router, session.cloud);
            supports(BatchUpgradeTopics.TOPICS);
            online();

            MoreFunctionActivity more = RouterMainTest.openMoreFunctions(RouterMainTest.openRouterMain(router.sn));
            ViewGroup grid = find(more, com.obrelor.router.R.id.list_usual);
            String upgrade = more.getString(R.string.mine_functionname_device_upgrade);
            // the cloud's answer marks the function new, for which the grid is drawn anew: the user taps it then
            await(() -> RouterMainTest.cell(grid, upgrade) != null
                    && RouterMainTest.cell(grid, upgrade).findViewById(com.obrelor.router.R.id.text_new_label).isShown());
            RouterMainTest.tap(RouterMainTest.cell(grid, upgrade));
            BatchUpgradeDeviceActivity page = follow(more, BatchUpgradeDeviceActivity.class);
            RecyclerView devices = find(page, com.obrelor.router.R.id.list_device);
            // Two rows are expected: the gateway at index 0 and the added node at index 1, which
            // the name check confirms.
            await(() -> devices.getChildCount() == 2);
            for (int i = 0; i < 2; i++) {
                assertEquals(page.getString(R.string.device_upgrade_found, "V16.03.52.08"),
                        ((TextView) devices.getChildAt(i).findViewById(com.obrelor.router.R.id.text_new_version)).getText().toString());
            }
            View attic = devices.getChildAt(1);
            assertEquals("Attic", ((TextView) attic.findViewById(com.obrelor.router.R.id.text_node_name)).getText().toString());

            // The node's details open on the same page, so find(page, …) reaches its log and
            // version. btn_back returns to the list, and the test waits for the list to show again
            // before using its rows.
            click(attic);
            TextView log = find(page, com.obrelor.router.R.id.text_detail_log);
            await(() -> "Faster Wi-Fi roaming".contentEquals(log.getText()));
            assertEquals("V16.03.52.08", ((TextView) find(page, com.obrelor.router.R.id.text_detail_version)).getText().toString());
            click(find(page, com.obrelor.base.R.id.btn_back));

            await(() -> devices.isShown() && devices.getChildCount() == 2);
            // Both nodes are checked before btn_upgrade is pressed. The confirm button sits in a
            // dialog window, so it is reached through inWindows.
            click(devices.getChildAt(0).findViewById(com.obrelor.router.R.id.image_check));
            click(devices.getChildAt(1).findViewById(com.obrelor.router.R.id.image_check));
            click(find(page, com.obrelor.router.R.id.btn_upgrade));
            click(inWindows(com.obrelor.base.R.id.btn_confirm));

            // the batch under way, then finished: every node upgraded
            TextView title = find(page, com.obrelor.router.R.id.text_process_title);
            // The waits run in order: first the in-progress title, then the complete one. This
            // shows the page passes through the progress state before finishing.
            await(() -> page.getString(R.string.device_upgrade_result_title).contentEquals(title.getText()));
            await(() -> page.getString(R.string.device_upgrade_result_complete_title).contentEquals(title.getText()));
            RecyclerView process = find(page, com.obrelor.router.R.id.list_process);
            assertEquals(2, process.getChildCount());
            for (int i = 0; i < 2; i++) {
                assertEquals(page.getString(R.string.device_upgrade_step_success),
                        ((TextView) process.getChildAt(i).findViewById(com.obrelor.router.R.id.text_result)).getText().toString());
            }
            // The last batch order lists the gateway first and the added node second. The
            // gateway's own soft_ver has become the new version.
            JsonArray order = JsonParser.parseString(lastRequest("/app/gatewaydevice/upgrade").body).getAsJsonObject().getAsJsonArray("device_list");
            assertEquals(router.sn, order.get(0).getAsJsonObject().get("sn").getAsString());
            assertEquals(satellite, order.get(1).getAsJsonObject().get("sn").getAsString());
            assertEquals("V16.03.52.08", router.setting("/sys/basic/").get("soft_ver").getAsString());

            // the result seen is marked read for the gateway
            await(() -> session.cloud.batchProcess(router.sn).optInt("is_read") == 1);
            assertEquals(router.sn, session.cloud.calls("/batch_process/read/v1").get(0).body.optJSONArray("sn_list").optString(0));
        }
    }

    /** The phone's connection reaches the internet: Android has validated it (the app may read it, as installed). */
    private static void online() {
        // The permission is granted first so the app can query connectivity. Then a capabilities
        // object with both INTERNET and VALIDATED is attached to the active network.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Creates an account, logs in, binds the router under a home named "Home" and records its
     * firmware as V16.03.40.11. upgradeTo expects that version on the page, so the two must change
     * together.
     */
    private void signIn(HomeSession session) throws Exception {
        session.cloud.addAccount("owner@example.com", "Secret123");
        session.login("owner@example.com", "Secret123");
        session.cloud.addDevice("owner@example.com", router.sn, "Home");
        session.cloud.setFirmware(router.sn, "TX27", "V16.03.40.11");
    }

    /** As the router's main screen opens it for a router in router mode. */
    private static UpgradeDeviceActivity openPage() {
        // The page is built by hand here instead of being opened from the main screen, so these
        // two extras must match what that screen passes.
        Bundle extras = new Bundle();
        extras.putBoolean("repeater", false);
        extras.putInt("work_mode", 0);
        return open(UpgradeDeviceActivity.class, extras);
    }

    /** The page offers this version; ordering it reaches the router. */
    private void upgradeTo(UpgradeDeviceActivity screen, String version) {
        TextView operate = find(screen, com.obrelor.router.R.id.btn_operate);
        // btn_operate switches to the one-time upgrade label only after the cloud's answer names a
        // newer version; before that it offers detection.
        await(() -> screen.getString(R.string.device_upgrade_once).equals(operate.getText().toString()));
        TextView found = find(screen, com.obrelor.router.R.id.text_new_version);
        assertEquals(screen.getString(R.string.device_upgrade_found, version), found.getText().toString());
        assertEquals(screen.getString(R.string.mesh_setting_upgrade_current_version_ios, "V16.03.40.11"),
                ((TextView) find(screen, com.obrelor.router.R.id.text_version)).getText().toString());

        click(operate);
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        // the order is counted as it arrives, the router's upgrade state is kept a moment later
        await(() -> requests("/app/device/upgrade") == 1 && router.setting("/sys/upgrade/") != null);
        // The order's sn_group holds the router's serial at index 0. The router keeps status
        // "upgrading" once it has received the order.
        JsonObject order = JsonParser.parseString(lastRequest("/app/device/upgrade").body).getAsJsonObject();
        assertEquals(router.sn, order.getAsJsonArray("sn_group").get(0).getAsJsonObject().get("sn").getAsString());
        assertEquals("upgrading", router.setting("/sys/upgrade/").get("status").getAsString());
    }
}
