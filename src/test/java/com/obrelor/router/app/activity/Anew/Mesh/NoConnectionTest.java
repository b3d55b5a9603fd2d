/*
 * Robolectric cases for the no-connection screen's scan-to-join path. Each case opens the screen,
 * taps the scan button and feeds a Wi-Fi QR payload straight to QrScanner's onScanned, with no
 * camera involved. In the first case the phone joins, and the case checks the started mesh main
 * screen and the network added to WifiManager. In the second the active network is cleared, so
 * joining is never confirmed, and the case checks the fallback dialog's copy and Wi-Fi settings
 * buttons.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.NoConnection.NoConnectionActivity;
import com.obrelor.router.app.activity.Anew.Mesh.QR.QrScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The no-connection screen: the router's Wi-Fi QR code scanned, the phone joins that network, the
 * router's basic info is read and the mesh main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoConnectionTest extends MeshJobs {

    @Test
    public void scannedWiFiCodeJoinsTheNetworkAndOpensTheMeshMainScreen() {
        NoConnectionActivity screen = open(NoConnectionActivity.class, null);
        click(screen.findViewById(R.id.bt_sweep_connec));
        // The payload uses the Wi-Fi QR format: T is the security type, S the network name and P
        // the password.
        QrScanner.getInstance().onScanned(screen, "WIFI:T:WPA;S:Home-Mesh;P:pass1234;;");

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MeshMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
        // The network the screen added is taken to be the last one configured.
        WifiConfiguration joined = networks.get(networks.size() - 1);
        // WifiConfiguration holds the SSID and pre-shared key wrapped in double quotes, hence the
        // escaped quotes.
        assertEquals("\"Home-Mesh\"", joined.SSID);
        assertEquals("\"pass1234\"", joined.preSharedKey);
    }

    /** A network the phone does not join within the polls: its name and password stay to copy, and Connect opens the Wi-Fi settings. */
    @Test
    public void aNetworkNotJoinedLeavesItsPasswordToCopy() {
        NoConnectionActivity screen = open(NoConnectionActivity.class, null);
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the phone never appears connected, so the screen gives up polling
        // and shows its fallback dialog.
        shadowOf(net).setActiveNetworkInfo(null);
        click(screen.findViewById(R.id.bt_sweep_connec));
        QrScanner.getInstance().onScanned(screen, "WIFI:T:WPA;S:Home-Mesh;P:pass1234;;");

        // The second argument lengthens the wait, because the dialog appears only after the
        // screen's polls run out.
        await(() -> inWindows(R.id.tv_dialog_copy) != null, 60);
        click(inWindows(R.id.tv_dialog_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pass1234", clip.getText().toString());
        click(inWindows(R.id.btn_connect_wifi));
        // Connect sends the user to the system Wi-Fi settings, where the copied password can be
        // pasted.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
