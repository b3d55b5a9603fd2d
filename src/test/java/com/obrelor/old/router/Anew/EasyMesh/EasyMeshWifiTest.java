package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.choose;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.WiFi.WiFiAdvanceActivity;
import com.obrelor.old.router.Anew.EasyMesh.WiFi.WiFiSettingsActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main Wi-Fi of an EasyMesh router (each band on its own), from the settings box's Wi-Fi screen and its advanced settings. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshWifiTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    private WiFiSettingsActivity openWifi() {
        WiFiSettingsActivity screen = session.fromSettings(R.id.wifi_setting_layout, WiFiSettingsActivity.class);
        EditText ssid24 = view(screen, R.id.et_wifi_ssid_24g);
        await(() -> "StandIn-2.4G".equals(ssid24.getText().toString()));
        settle(300);
        // each band on its own: the merged Wi-Fi's name is hidden
        assertFalse(view(screen, R.id.et_wifi_ssid_dual).isShown());
        return screen;
    }

    @Test
    public void wifiNameAndPasswordChangedOnTheRouter() {
        WiFiSettingsActivity screen = openWifi();
        type(screen, R.id.et_wifi_ssid_24g, "Home-2.4G");
        type(screen, R.id.et_wifi_pwd_24g, "newpass123");
        click(view(screen, R.id.btn_save));
        // the phone loses the Wi-Fi while the router applies it: the user agrees
        click(view(screen, R.id.tv_confirm));
        await(() -> "Home-2.4G".equals(session.router.wifi.getWifiDetail(0).getSsid()));
        UcMWifi.proto_wifi_detail band24 = session.router.wifi.getWifiDetail(0);
        assertEquals("newpass123", band24.getPasswd());
        assertEquals(UcMWifi.WIFI_TYPE.WIFI_2G, band24.getType());
        assertEquals("StandIn-5G", session.router.wifi.getWifiDetail(1).getSsid());
    }

    @Test
    public void shortPasswordIsRefused() {
        WiFiSettingsActivity screen = openWifi();
        type(screen, R.id.et_wifi_pwd_24g, "short");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.error_wifi_pwd, 8, 63), toast());
        settle(500);
        assertFalse(session.router.received.contains("0500"));
        assertEquals("wifi12345", session.router.wifi.getWifiDetail(0).getPasswd());
    }

    @Test
    public void channelOfTheBandChangedInTheAdvancedSettings() {
        WiFiSettingsActivity screen = openWifi();
        WiFiAdvanceActivity advanced = session.tap(screen, view(screen, R.id.tv_advance_24g), WiFiAdvanceActivity.class);
        // the 2.4 GHz channel row shows the router's channel (6); 1 is chosen instead
        TextView channel = view(advanced, R.id.tv_channel_24g);
        assertEquals("6", channel.getText().toString());
        click(view(advanced, R.id.wifi_channel_layout_24g));
        choose(advanced, 1);
        assertEquals("1", channel.getText().toString());
        // the page keeps what was chosen when the user goes back
        advanced.onBackPressed();
        assertTrue(advanced.isFinishing());
        // the Wi-Fi page takes the advanced settings back and saves them with the Wi-Fi
        shadowOf(screen).receiveResult(advanced.getIntent(), shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        click(view(screen, R.id.btn_save));
        click(view(screen, R.id.tv_confirm));
        await(() -> session.router.wifi.getWifiDetail(0).getChannel() == 1);
        assertEquals("StandIn-2.4G", session.router.wifi.getWifiDetail(0).getSsid());
        assertEquals(36, session.router.wifi.getWifiDetail(1).getChannel());
    }

    @Test
    public void channelOf5GHzChangedInTheAdvancedSettings() {
        WiFiSettingsActivity screen = openWifi();
        WiFiAdvanceActivity advanced = session.tap(screen, view(screen, R.id.tv_advance_5g), WiFiAdvanceActivity.class);
        // the 5 GHz channel row shows the router's channel (36); 40 is chosen instead
        TextView channel = view(advanced, R.id.tv_channel_5g);
        assertEquals("36", channel.getText().toString());
        click(view(advanced, R.id.wifi_channel_layout_5g));
        choose(advanced, 2);
        assertEquals("40", channel.getText().toString());
        // back keeps it; the Wi-Fi page saves it with the Wi-Fi
        click(view(advanced, R.id.iv_gray_back));
        assertTrue(advanced.isFinishing());
        shadowOf(screen).receiveResult(advanced.getIntent(), shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        click(view(screen, R.id.btn_save));
        click(view(screen, R.id.tv_confirm));
        await(() -> session.router.wifi.getWifiDetail(1).getChannel() == 40);
        assertEquals("StandIn-5G", session.router.wifi.getWifiDetail(1).getSsid());
        assertEquals(6, session.router.wifi.getWifiDetail(0).getChannel());
    }

    @Test
    public void strongPasswordTipShowsForAPhilippineRouter() {
        // the router's basic info marks a PLDT (Philippine) model: its Wi-Fi password must be strong
        session.router.basic.pldt = 1;
        WiFiSettingsActivity screen = openWifi();
        String tip = screen.getString(R.string.ph_strong_pwd_tips);
        await(() -> LegacyJobs.withText(screen.getWindow().getDecorView(), tip) != null);
    }
}
