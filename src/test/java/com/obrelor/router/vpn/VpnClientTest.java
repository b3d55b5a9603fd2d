/*
 * Robolectric tests add VPN clients through EditVPNActivity. One test walks the full path from
 * more functions' VPN page through the client list and reads the router's vpnClientList. The other
 * opens the edit screen directly and checks that a bad server address is refused before anything
 * is sent. Activities started from another are built by hand with ActivityController, so the list
 * screen is moved through pause, stop, restart and resume the way a real task would move it.
 */
package com.obrelor.router.vpn;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.started;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adding a VPN client from the client list's "add" (more functions' VPN, VpnConfigListActivity, then EditVPNActivity) against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class VpnClientTest extends Router2Jobs {

    /** Opened with the extras VpnConfigListActivity gives it when the user picks a type to add. */
    private EditVPNActivity openAdd(String type) {
        // The type goes in as the lower-case name the router keeps, as the "pptp" read back in the
        // first test shows. config_index -1 goes with each add.
        Bundle extras = new Bundle();
        extras.putString("vpn_type", type);
        extras.putInt("config_index", -1);
        return open(EditVPNActivity.class, extras);
    }

    /**
     * Read from the router on each call, so it reflects saves made after the screens opened.
     */
    private JsonArray clients() {
        return router.setting("/vpn/vpnClientList/").getAsJsonArray("list");
    }

    @Test
    public void pptpClientIsAddedOnTheRouter() {
        // the VPN page of more functions (the VPN is on), then its client list: the router's (none yet)
        VpnManageActivity manage = openMoreFunction(R.string.manage_dev_vpn_title, VpnManageActivity.class);
        await(() -> find(manage, com.obrelor.router.R.id.layout_vpn_config).isShown());
        click(find(manage, com.obrelor.router.R.id.text_vpn_config));
        // The list is only requested through an intent, so the test waits for that intent and then
        // builds and sets up the activity from it.
        await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        ActivityController<VpnConfigListActivity> listScreen = Robolectric.buildActivity(VpnConfigListActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        VpnConfigListActivity list = started(listScreen);
        await(() -> {
            // The empty-list tip is looked up across windows and can be null until the list loads,
            // which is why the null check sits inside the wait.
            TextView none = inWindows(com.obrelor.router.R.id.text_tip);
            return none != null && list.getString(R.string.tw_vpn_config_none).contentEquals(none.getText());
        });

        // add: the types the router offers (WireGuard, OpenVPN, L2TP, PPTP), PPTP chosen
        click(find(list, com.obrelor.base.R.id.title_menu));
        // pick(3) takes the fourth offered type. The list is then paused and stopped, as it would
        // be once the edit screen covers it.
        pick(3);
        listScreen.pause().stop();
        EditVPNActivity edit = follow(list, EditVPNActivity.class);
        type(edit, R.id.edit_desc, "office");
        type(edit, R.id.edit_address, "192.0.2.10");
        type(edit, R.id.edit_username, "vpn-user");
        type(edit, R.id.edit_password, "vpn-pass");
        click(find(edit, com.obrelor.base.R.id.title_menu));
        // The edit screen finishes after a successful save, so the toast is checked only once
        // isFinishing is true.
        await(edit::isFinishing);
        assertEquals(edit.getString(R.string.common_save_success), toast());

        // back on the list, the router's new client shows
        listScreen.restart().resume();
        RecyclerView rows = find(list, com.obrelor.router.R.id.list_vpn);
        await(() -> rows.getChildCount() == 1);
        assertEquals("office", ((TextView) rows.getChildAt(0).findViewById(com.obrelor.router.R.id.text_vpn_name)).getText().toString());
        // Only one client exists, so index 0 is the one just added.
        JsonObject client = clients().get(0).getAsJsonObject();
        assertEquals("pptp", client.get("vpnType").getAsString());
        assertEquals("office", client.get("vpn_desc").getAsString());
        assertEquals("192.0.2.10", client.get("serverIP").getAsString());
        assertEquals("vpn-user", client.get("username").getAsString());
    }

    @Test
    public void clientWithAnInvalidServerIsRefused() {
        EditVPNActivity edit = openAdd("l2tp");
        type(edit, R.id.edit_desc, "office");
        // The address is neither an IP address nor a host name.
        type(edit, R.id.edit_address, "not a server!");
        type(edit, R.id.edit_username, "vpn-user");
        type(edit, R.id.edit_password, "vpn-pass");
        click(find(edit, com.obrelor.base.R.id.title_menu));

        // The refusal happens on the click itself: the toast shows at once, no set topic is sent,
        // and the screen stays open for correction.
        assertEquals(edit.getString(R.string.ser_vpn_invalid), toast());
        assertFalse(router.topics().contains("/vpn/vpnClientList/set"));
        assertFalse(edit.isFinishing());
    }
}
