package com.obrelor.router.upgrade;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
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
        String sn = router.sn;
        try (HomeSession session = new HomeSession()) {
            session.cloud.addAccount("owner@example.com", "Secret123");
            session.login("owner@example.com", "Secret123");
            session.cloud.addDevice("owner@example.com", sn, "Home");
            session.cloud.setFirmware(sn, "TX27", "V16.03.40.11");
            session.cloud.publishFirmware("TX27", "V16.03.40.12", "Fixes the guest network schedule");

            // as the router's main screen opens it for a router in router mode
            Bundle extras = new Bundle();
            extras.putBoolean("repeater", false);
            extras.putInt("work_mode", 0);
            UpgradeDeviceActivity screen = open(UpgradeDeviceActivity.class, extras);
            TextView operate = find(screen, com.obrelor.router.R.id.btn_operate);
            await(() -> screen.getString(R.string.device_upgrade_once).equals(operate.getText().toString()));
            TextView found = find(screen, com.obrelor.router.R.id.text_new_version);
            assertEquals(screen.getString(R.string.device_upgrade_found, "V16.03.40.12"), found.getText().toString());

            click(operate);
            click(inWindows(com.obrelor.base.R.id.btn_confirm));

            // the order is counted as it arrives, the router's upgrade state is kept a moment later
            await(() -> requests("/app/device/upgrade") == 1 && router.setting("/sys/upgrade/") != null);
            JsonObject order = JsonParser.parseString(lastRequest("/app/device/upgrade").body).getAsJsonObject();
            assertEquals(sn, order.getAsJsonArray("sn_group").get(0).getAsJsonObject().get("sn").getAsString());
            assertEquals("upgrading", router.setting("/sys/upgrade/").get("status").getAsString());
        }
    }
}
