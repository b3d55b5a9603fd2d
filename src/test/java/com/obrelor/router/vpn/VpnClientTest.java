package com.obrelor.router.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.MqttRouterJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a VPN client from the client list's "add" (EditVPNActivity) against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class VpnClientTest extends MqttRouterJobTest {

    /** The intent VpnConfigListActivity builds when the user picks a type to add. */
    private EditVPNActivity openAdd(String type) {
        return open(EditVPNActivity.class, new Intent().putExtra("vpn_type", type).putExtra("config_index", -1));
    }

    private JsonArray clients() {
        return router.setting("/vpn/vpnClientList/").getAsJsonArray("list");
    }

    @Test
    public void pptpClientIsAddedOnTheRouter() throws Exception {
        EditVPNActivity edit = openAdd("pptp");
        type(edit, R.id.edit_desc, "office");
        type(edit, R.id.edit_address, "192.0.2.10");
        type(edit, R.id.edit_username, "vpn-user");
        type(edit, R.id.edit_password, "vpn-pass");
        click(edit, R.id.title_menu);

        waitFor(() -> clients().size() == 1 && edit.isFinishing());
        JsonObject client = clients().get(0).getAsJsonObject();
        assertEquals("pptp", client.get("vpnType").getAsString());
        assertEquals("office", client.get("vpn_desc").getAsString());
        assertEquals("192.0.2.10", client.get("serverIP").getAsString());
        assertEquals("vpn-user", client.get("username").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void clientWithAnInvalidServerIsRefused() throws Exception {
        EditVPNActivity edit = openAdd("l2tp");
        type(edit, R.id.edit_desc, "office");
        type(edit, R.id.edit_address, "not a server!");
        type(edit, R.id.edit_username, "vpn-user");
        type(edit, R.id.edit_password, "vpn-pass");
        click(edit, R.id.title_menu);

        assertEquals(edit.getString(R.string.ser_vpn_invalid), toast());
        assertFalse(router.topics().contains("/vpn/vpnClientList/set"));
        assertFalse(edit.isFinishing());
    }
}
