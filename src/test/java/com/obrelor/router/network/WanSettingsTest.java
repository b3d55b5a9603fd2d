/*
 * Tests WAN setup from the main screen's network settings function. choose opens the type list,
 * waits until its suggestion reads as the current type, taps the given type row and follows into
 * the config screen. Each test then fills that screen, presses next and reads wanBasicCfg through
 * wan(). A successful save is awaited through the config screen finishing; the refused case shows
 * its toast at once, sends no set request and leaves the screen open. Stored wanType is 2 after
 * PPPoE, 1 after a static address, and stays 0 when refused.
 */
package com.obrelor.router.network;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting the WAN from the main screen's network settings (NetworkTypeActivity, then NetworkConfigActivity). */
@RunWith(RobolectricTestRunner.class)
public class WanSettingsTest extends Router2Jobs {

    /**
     * The WAN type list (the main screen's network settings function), once the router's WAN
     * settings (DHCP) are shown, and the type chosen there.
     */
    private NetworkConfigActivity choose(int typeRow) {
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tapFunction(main, R.string.manage_function_net_set);
        NetworkTypeActivity types = follow(main, NetworkTypeActivity.class);
        TextView auto = find(types, com.obrelor.router.R.id.text_auto_suggest);
        // The suggestion only reads as current once the router's WAN settings have arrived, so the
        // row is tapped on a loaded list.
        await(() -> types.getString(R.string.internet_choose_current).equals(auto.getText().toString()));
        click(find(types, typeRow));
        return follow(types, NetworkConfigActivity.class);
    }

    /**
     * Looked up again on each call, so every assertion sees the router's stored settings as they
     * are at that moment.
     */
    private JsonObject wan() {
        return router.setting("/wan/basic/").getAsJsonObject("wanBasicCfg");
    }

    @Test
    public void setsPppoe() {
        NetworkConfigActivity config = choose(com.obrelor.router.R.id.layout_pppoe);
        type(config, com.obrelor.router.R.id.edit_pppoe_account, "pppoe-user");
        type(config, com.obrelor.router.R.id.edit_pppoe_pwd, "isp-secret");
        click(find(config, com.obrelor.router.R.id.btn_next));

        // The config screen finishing marks a completed save; the toast is checked after that
        // without waiting again.
        await(config::isFinishing);
        assertEquals(2, wan().get("wanType").getAsInt());
        assertEquals("pppoe-user", wan().get("wanPPPoEUser").getAsString());
        assertEquals("isp-secret", wan().get("wanPPPoEPwd").getAsString());
        assertEquals(config.getString(R.string.common_save_success), toast());
    }

    @Test
    public void setsStaticAddress() {
        NetworkConfigActivity config = choose(com.obrelor.router.R.id.layout_static);
        type(config, com.obrelor.router.R.id.edit_ipaddr, "192.168.5.20");
        type(config, com.obrelor.router.R.id.edit_mask, "255.255.255.0");
        type(config, com.obrelor.router.R.id.edit_gateway, "192.168.5.1");
        type(config, com.obrelor.router.R.id.edit_dns_primary, "8.8.8.8");
        type(config, com.obrelor.router.R.id.edit_dns_sub, "1.1.1.1");
        click(find(config, com.obrelor.router.R.id.btn_next));

        await(config::isFinishing);
        assertEquals(1, wan().get("wanType").getAsInt());
        assertEquals("192.168.5.20", wan().get("wanIP").getAsString());
        assertEquals("255.255.255.0", wan().get("wanMask").getAsString());
        assertEquals("192.168.5.1", wan().get("wanGateway").getAsString());
        assertEquals("8.8.8.8", wan().get("wanDns1").getAsString());
        assertEquals("1.1.1.1", wan().get("wanDns2").getAsString());
    }

    @Test
    public void refusesAnInvalidStaticAddress() {
        NetworkConfigActivity config = choose(com.obrelor.router.R.id.layout_static);
        // 300 is over 255, the largest value an IPv4 octet can hold, so the address is invalid
        // even though the other fields are well formed.
        type(config, com.obrelor.router.R.id.edit_ipaddr, "192.168.5.300");
        type(config, com.obrelor.router.R.id.edit_mask, "255.255.255.0");
        type(config, com.obrelor.router.R.id.edit_gateway, "192.168.5.1");
        type(config, com.obrelor.router.R.id.edit_dns_primary, "192.168.5.1");
        click(find(config, com.obrelor.router.R.id.btn_next));

        assertEquals(config.getString(R.string.error_internet_invalid_ip_tip), toast());
        assertEquals(0, requests("/wan/basic/set"));
        // wanType stays 0, the value stored before any save, and the screen does not finish.
        assertEquals(0, wan().get("wanType").getAsInt());
        assertFalse(config.isFinishing());
    }

    @Test
    public void setsPppoeWithThePresetMtuPicked() {
        NetworkConfigActivity config = choose(com.obrelor.router.R.id.layout_pppoe);
        type(config, com.obrelor.router.R.id.edit_pppoe_account, "pppoe-user");
        type(config, com.obrelor.router.R.id.edit_pppoe_pwd, "isp-secret");
        // The MTU row sits in the advanced section, which must be opened before it can be tapped.
        click(find(config, com.obrelor.router.R.id.btn_advance));
        click(find(config, com.obrelor.router.R.id.text_mtu));
        pick(1); // 1400, 1450, 1480, 1492, custom
        assertEquals("1450", ((TextView) find(config, com.obrelor.router.R.id.text_mtu)).getText().toString());
        click(find(config, com.obrelor.router.R.id.btn_next));

        await(config::isFinishing);
        // The MTU is stored in wanAdvCfg, not in wanBasicCfg, and as the string "1450".
        assertEquals("1450", router.setting("/wan/basic/").getAsJsonObject("wanAdvCfg").get("wanMTU").getAsString());
    }
}
