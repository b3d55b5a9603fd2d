/*
 * Robolectric tests that drive the guest Wi-Fi screen and the NFC page against the session's
 * simulated router, then check the guest record the router stores and the request types it
 * received. Each test opens its screen through the session's settings entry. It waits for the
 * router's answer to fill the page, then edits fields and taps save. Because saving is
 * asynchronous, each test polls the router's state before asserting.
 */
package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.Guest.GuestActivity;
import com.obrelor.old.router.Anew.EasyMesh.NFC.NFCFunDescActivity;
import com.obrelor.old.router.Anew.EasyMesh.NFC.NFCManageActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Wi-Fi networks of an EasyMesh router: guest Wi-Fi, and the networks the NFC page offers to write. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshGuestTest {

    /**
     * A new rule instance is built for each test method, so every test starts with its own
     * simulated router and page state.
     */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    private GuestActivity openGuestSwitchedOn() {
        GuestActivity screen = session.fromSettings(R.id.guest_layout, GuestActivity.class);
        EditText ssid24 = view(screen, R.id.et_wifi_ssid_24g);
        // Wait until the router's stored guest name has filled the 2.4 GHz field. Only then does
        // the form hold loaded data for the switch and the later typing to act on.
        await(() -> "Guest-2.4G".equals(ssid24.getText().toString()));
        CompoundButton on = view(screen, R.id.guest_switch);
        click(on);
        // Switching guest on must reveal the guest form; the tests that follow type into it.
        assertEquals(View.VISIBLE, view(screen, R.id.guest_layout).getVisibility());
        return screen;
    }

    @Test
    public void guestNetworkTurnedOnWithNewNames() {
        GuestActivity screen = openGuestSwitchedOn();
        type(screen, R.id.et_wifi_ssid_24g, "Visitors");
        type(screen, R.id.et_wifi_ssid_5g, "Visitors-5G");
        type(screen, R.id.et_wifi_pwd, "welcome99");
        click(view(screen, R.id.btn_save));

        // The save reaches the router asynchronously, so poll its stored record until the new 2.4
        // GHz name lands before reading the other fields.
        await(() -> "Visitors".equals(session.router.easyMesh.guest.getGuestDetail(0).getGuestSsid()));
        UcMWifi.proto_guest_info guest = session.router.easyMesh.guest;
        assertEquals("Visitors", guest.getGuestDetail(0).getGuestSsid());
        assertEquals("Visitors-5G", guest.getGuestDetail(1).getGuestSsid());
        assertEquals("welcome99", guest.getGuestDetail(0).getGuestPasswd());
        // Detail 0 carries the shared password and the enable flag, set to 1 once guest is
        // switched on and saved.
        assertEquals(1, guest.getGuestDetail(0).getGuestEnable());
    }

    @Test
    public void shortPasswordAndMainNetworkNameAreRefused() {
        GuestActivity screen = openGuestSwitchedOn();
        type(screen, R.id.et_wifi_pwd, "short");
        click(view(screen, R.id.btn_save));
        // The message is formatted with the bounds 8 and 63; "short" has 5 characters and is
        // refused before anything is sent.
        assertEquals(screen.getString(R.string.error_wifi_pwd, 8, 63), toast());

        type(screen, R.id.et_wifi_pwd, "welcome99");
        // This name equals the router's main 2.4 GHz network name, which the guest network may not
        // reuse.
        type(screen, R.id.et_wifi_ssid_24g, "StandIn-2.4G");
        click(view(screen, R.id.btn_save));
        assertEquals(screen.getString(R.string.em_guest_same_ssid_tips), toast());

        // Give any stray request half a second to arrive before proving that no 0502 request was
        // sent and the stored name is unchanged.
        settle(500);
        assertFalse(session.router.received.contains("0502"));
        assertEquals("Guest-2.4G", session.router.easyMesh.guest.getGuestDetail(0).getGuestSsid());
    }

    /** A router with no 6 GHz network and no 5 GHz guest band: the empty 5 GHz name matches no main network. */
    @Test
    public void guestNetworkWithoutA5GBandIsSaved() {
        // Drop detail 1 so the router reports a single guest band before the screen loads.
        session.router.easyMesh.guest = session.router.easyMesh.guest.toBuilder().removeGuestDetail(1).build();
        GuestActivity screen = openGuestSwitchedOn();
        type(screen, R.id.et_wifi_pwd, "welcome99");
        click(view(screen, R.id.btn_save));
        // The names stay as loaded, so the enable flag is the change to wait for.
        await(() -> session.router.easyMesh.guest.getGuestDetail(0).getGuestEnable() == 1);
        assertEquals("welcome99", session.router.easyMesh.guest.getGuestDetail(0).getGuestPasswd());
    }

    /** On a phone in mainland China, where the settings tab has its NFC row. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void nfcPageOffersTheRoutersNetworks() {
        NFCManageActivity nfc = session.fromSettings(R.id.nfc_layout, NFCManageActivity.class);
        RecyclerView list = view(nfc, R.id.list_wifi);
        // The adapter is set only after the router answers, so wait for both of its networks to be
        // listed.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(view(nfc, R.id.btn_write).isEnabled());
        // what the function does: its description, closed by its back arrow
        click(view(nfc, R.id.tv_fun_desc1));
        NFCFunDescActivity desc = follow(nfc, NFCFunDescActivity.class);
        click(view(desc, R.id.iv_gray_back));
        assertTrue(desc.isFinishing());
    }
}
