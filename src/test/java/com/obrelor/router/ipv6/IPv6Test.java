/*
 * Tests the IPv6 screen, opened with no extras. openWithIpv6On waits until the WAN type label has
 * text, which shows the router's settings have loaded, and then switches IPv6 on. One test saves
 * PPPoE credentials without seeding a type and checks what was stored. The other seeds a static
 * WAN type and checks that a gateway outside the address's /64 is refused before any set request.
 */
package com.obrelor.router.ipv6;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning on the WAN's IPv6 from the IPv6 screen. */
@RunWith(RobolectricTestRunner.class)
public class IPv6Test extends Router2Jobs {

    private IPV6Activity openWithIpv6On() {
        IPV6Activity screen = open(IPV6Activity.class, null);
        // the router's WAN type shown: its settings have arrived (layout_ipv6 shows from the start)
        TextView type = find(screen, com.obrelor.router.R.id.text_net_type);
        await(() -> type.getText().length() > 0);
        ((CompoundButton) find(screen, com.obrelor.router.R.id.btn_ipv6)).setChecked(true);
        // Pending work runs so the screen has laid out the fields for the loaded WAN type before
        // the tests type into them.
        idle();
        return screen;
    }

    @Test
    public void turnsOnIpv6OverPppoe() {
        IPV6Activity screen = openWithIpv6On();
        type(screen, com.obrelor.router.R.id.edit_account, "v6-user");
        type(screen, com.obrelor.router.R.id.edit_passwd, "v6-secret");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        await(() -> screen.getString(R.string.common_save_success).equals(toast()));
        JsonObject ipv6 = router.setting("/wan/ipv6/");
        assertEquals(1, ipv6.get("ipv6En").getAsInt());
        // No type was seeded, yet the saved type is "pppoe", the type this screen starts with
        // here.
        assertEquals("pppoe", ipv6.get("wanType").getAsString());
        assertEquals("v6-user", ipv6.get("wanPPPoEUser").getAsString());
        assertEquals("v6-secret", ipv6.get("wanPPPoEPwd").getAsString());
    }

    /** A static address whose gateway lies outside the address's prefix is refused before anything is sent. */
    @Test
    public void refusesAGatewayOutsideTheStaticPrefix() {
        router.seed("/wan/ipv6/", "{\"wanType\":\"static\"}");
        IPV6Activity screen = openWithIpv6On();
        // With prefix 64 only the first four groups count: 2400:1:1::10 gives 2400:0001:0001:0000,
        // while the gateway 2400:1:2::1 gives 2400:0001:0002:0000; the third group differs, so the
        // gateway lies outside.
        type(screen, com.obrelor.router.R.id.edit_address, "2400:1:1::10");
        type(screen, com.obrelor.router.R.id.edit_prefix, "64");
        type(screen, com.obrelor.router.R.id.edit_gateway, "2400:1:2::1");
        type(screen, com.obrelor.router.R.id.edit_dns_primary, "2400:1:1::53");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        assertEquals(screen.getString(R.string.em_ipv6_addr_and_gateway_tips), toast());
        assertEquals(0, requests("/wan/ipv6/set"));
        // ipv6En is still stored as 0, so the switch turned on at the start was never sent.
        assertEquals(0, router.setting("/wan/ipv6/").get("ipv6En").getAsInt());
    }
}
