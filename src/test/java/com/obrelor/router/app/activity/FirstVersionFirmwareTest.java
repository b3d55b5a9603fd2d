/*
 * Gives the router a newer firmware version, opens the firmware screen, and checks what the
 * version check shows and what the update tap sends. Request 031C is counted: the check alone
 * sends none, and a successful update sends two before the reboot wait dialog appears. A refusal
 * value set on the router turns the tap into the not-enough-memory tip, and no upgrade starts.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first version's firmware upgrade against the stand-in router, started with the plain intent
 * of the settings screen's firmware row: the router's newer firmware, the upgrade's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionFirmwareTest extends LegacyJobs {

    @Test
    public void upgradesToTheRoutersNewerFirmware() {
        router.legacy.newFirmware = "V16.03.10.20";
        FirmwareUpdateActivity screen = open(FirmwareUpdateActivity.class, null);
        await(() -> screen.getString(R.string.new_ver, "V16.03.10.20").equals(text(screen, R.id.new_version)));
        assertEquals("Fixes and improvements", text(screen, R.id.update_information));
        // The version check must not send any 031C request by itself; only the update tap does.
        assertEquals(0, requests("031C"));
        click(find(screen, R.id.btn_update));
        // downloading, then the router upgrades and reboots
        await(() -> screen.rebootWaitDialog.isShowing());
        assertTrue(router.legacy.upgrading);
        assertEquals(2, requests("031C"));
    }

    @Test
    public void saysWhenTheRouterHasTheNewestFirmware() {
        FirmwareUpdateActivity screen = open(FirmwareUpdateActivity.class, null);
        await(() -> screen.getString(R.string.common_latest_version).equals(text(screen, R.id.check_frame)));
        assertEquals(0, requests("031C"));
    }

    @Test
    public void explainsAnUpgradeRefusedForLackOfMemory() {
        router.legacy.newFirmware = "V16.03.10.20";
        // With this refusal value the router turns down the upgrade, so the screen shows the
        // memory tip and upgrading stays false.
        router.legacy.upgradeRefusal = 9;
        FirmwareUpdateActivity screen = open(FirmwareUpdateActivity.class, null);
        await(() -> screen.getString(R.string.new_ver, "V16.03.10.20").equals(text(screen, R.id.new_version)));
        click(find(screen, R.id.btn_update));
        await(() -> shows(screen, screen.getString(R.string.no_enough_mem_tips)));
        assertTrue(!router.legacy.upgrading);
    }
}
