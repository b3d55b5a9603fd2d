/*
 * Uses the LegacyJobs base with encryptedLink() returning true, checks that the socket manager
 * reports encryption, then saves a new 2.4G Wi-Fi name and password and waits for the simulated
 * router to hold the name.
 */
package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.socket.SocketManagerLocal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A router that encrypts its local link: the app finds it out from the router's first answer. */
@RunWith(RobolectricTestRunner.class)
public class LegacyEncryptedLinkTest extends LegacyJobs {

    @Override
    protected boolean encryptedLink() {
        return true;
    }

    @Test
    public void wifiNameReachesTheRouterOverTheEncryptedLink() {
        // Checked before login(), so the flag is already set up front, not by the login steps.
        assertTrue(SocketManagerLocal.getInstance().isEncrypt());
        login();
        WifiSettingsActivity screen = open(WifiSettingsActivity.class, null);
        // Waits until the router's 2.4G name fills the field, so the edits below replace loaded
        // settings.
        await(() -> "StandIn-2.4G".equals(((EditText) find(screen, R.id.wifi_settings_et_24g_name)).getText().toString()));
        ((EditText) find(screen, R.id.wifi_settings_et_24g_name)).setText("Sealed-Net");
        ((EditText) find(screen, R.id.wifi_settings_et_24g_password)).setText("secret999");
        click(find(screen, R.id.tv_save));
        // The save completes later, so the test polls the router's first Wi-Fi entry instead of
        // asserting at once.
        await(() -> "Sealed-Net".equals(router.wifi.getWifiDetail(0).getSsid()));
    }
}
