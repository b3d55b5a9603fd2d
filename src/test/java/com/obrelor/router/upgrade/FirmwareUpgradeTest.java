package com.obrelor.router.upgrade;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.home.HomeSession;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upgrading the router's firmware (UpgradeDeviceActivity): the cloud offers a newer version, the router is told to install it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest extends Router2Jobs {

    @Test
    public void upgradesToTheFirmwareTheCloudOffers() throws Exception {
        try (HomeSession session = new HomeSession()) {
            signIn(session);
            session.cloud.publishFirmware("TX27", "V16.03.40.12", "Fixes the guest network schedule");

            UpgradeDeviceActivity screen = openPage();
            upgradeTo(screen, "V16.03.40.12");
        }
    }

    @Test
    public void detectFindsTheFirmwarePublishedWhileThePageIsOpen() throws Exception {
        try (HomeSession session = new HomeSession()) {
            signIn(session);

            UpgradeDeviceActivity screen = openPage();
            TextView operate = find(screen, com.obrelor.router.R.id.btn_operate);
            await(() -> screen.getString(R.string.device_upgrade_detect).equals(operate.getText().toString()));
            click(operate);
            await(() -> screen.getString(R.string.device_upgrade_already_ver).equals(toast()));
            assertEquals(0, requests("/app/device/upgrade"));

            session.cloud.publishFirmware("TX27", "V16.03.52.08", "Faster Wi-Fi roaming");
            click(operate);
            upgradeTo(screen, "V16.03.52.08");
        }
    }

    private void signIn(HomeSession session) throws Exception {
        session.cloud.addAccount("owner@example.com", "Secret123");
        session.login("owner@example.com", "Secret123");
        session.cloud.addDevice("owner@example.com", router.sn, "Home");
        session.cloud.setFirmware(router.sn, "TX27", "V16.03.40.11");
    }

    /** As the router's main screen opens it for a router in router mode. */
    private static UpgradeDeviceActivity openPage() {
        Bundle extras = new Bundle();
        extras.putBoolean("repeater", false);
        extras.putInt("work_mode", 0);
        return open(UpgradeDeviceActivity.class, extras);
    }

    /** The page offers this version; ordering it reaches the router. */
    private void upgradeTo(UpgradeDeviceActivity screen, String version) {
        TextView operate = find(screen, com.obrelor.router.R.id.btn_operate);
        await(() -> screen.getString(R.string.device_upgrade_once).equals(operate.getText().toString()));
        TextView found = find(screen, com.obrelor.router.R.id.text_new_version);
        assertEquals(screen.getString(R.string.device_upgrade_found, version), found.getText().toString());
        assertEquals(screen.getString(R.string.mesh_setting_upgrade_current_version_ios, "V16.03.40.11"),
                ((TextView) find(screen, com.obrelor.router.R.id.text_version)).getText().toString());

        click(operate);
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        // the order is counted as it arrives, the router's upgrade state is kept a moment later
        await(() -> requests("/app/device/upgrade") == 1 && router.setting("/sys/upgrade/") != null);
        JsonObject order = JsonParser.parseString(lastRequest("/app/device/upgrade").body).getAsJsonObject();
        assertEquals(router.sn, order.getAsJsonArray("sn_group").get(0).getAsJsonObject().get("sn").getAsString());
        assertEquals("upgrading", router.setting("/sys/upgrade/").get("status").getAsString());
    }
}
