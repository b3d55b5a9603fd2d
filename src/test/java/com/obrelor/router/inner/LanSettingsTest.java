package com.obrelor.router.inner;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LAN settings (InnerNetworkActivity): the LAN's DNS servers, and an address that clashes with the WAN. */
@RunWith(RobolectricTestRunner.class)
public class LanSettingsTest extends Router2Jobs {

    /** Opened with the extras the function list gives it: router work mode 0, no extender link. */
    private InnerNetworkActivity openLan() {
        Bundle extras = new Bundle();
        extras.putBoolean("extender_status", false);
        extras.putInt("work_mode", 0);
        InnerNetworkActivity screen = open(InnerNetworkActivity.class, extras);
        // the router's LAN address shown: its settings have arrived (layout_scroll shows from the start)
        android.widget.TextView lanIp = find(screen, com.obrelor.router.R.id.edit_ipaddr);
        // Acting before this point would work on the screen's empty defaults instead of the
        // router's loaded settings.
        await(() -> "192.168.0.1".equals(lanIp.getText().toString()));
        return screen;
    }

    /**
     * Gives the found view the CompoundButton type, so setChecked can be called without a cast at
     * each use.
     */
    private CompoundButton toggle(InnerNetworkActivity screen, int id) {
        return find(screen, id);
    }

    @Test
    public void setsTheLanDnsServers() {
        InnerNetworkActivity screen = openLan();
        toggle(screen, com.obrelor.router.R.id.btn_dns).setChecked(true);
        // Lets the screen react to the DNS switch before text is typed into its fields.
        idle();
        type(screen, com.obrelor.router.R.id.edit_dns_primary, "8.8.8.8");
        type(screen, com.obrelor.router.R.id.edit_dns_sub, "1.1.1.1");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        await(() -> screen.getString(R.string.common_save_success).equals(toast()));
        JsonObject lan = router.setting("/lan/dhcp_server/");
        assertEquals("1", lan.get("lan_dns_en").getAsString());
        assertEquals("8.8.8.8", lan.get("lan_dns1").getAsString());
        assertEquals("1.1.1.1", lan.get("lan_dns2").getAsString());
        assertEquals("192.168.0.1", lan.get("lan_ip").getAsString());
    }

    @Test
    public void refusesALanAddressInTheWanNetwork() {
        router.seed("/wan/status/", "{\"wanIP\":\"192.168.1.100\",\"wanMask\":\"255.255.255.0\"}");
        InnerNetworkActivity screen = openLan();
        toggle(screen, com.obrelor.router.R.id.btn_dhcp).setChecked(false);
        type(screen, com.obrelor.router.R.id.edit_ipaddr, "192.168.1.1");
        click(find(screen, com.obrelor.base.R.id.title_menu));

        // The screen asks the router for IP conflicts exactly once and then reports, so the test
        // waits for both the query and the toast.
        await(() -> requests("/sys/ip_conflict/get") == 1 && toast() != null);
        assertEquals(screen.getString(R.string.em_lan_ip_conflict, screen.getString(R.string.tw_lan_ip),
                screen.getString(R.string.tw_ip_name_wanip), "192.168.1.100"), toast());
        assertEquals(0, requests("/lan/dhcp_server/set"));
        assertEquals("192.168.0.1", router.setting("/lan/dhcp_server/").get("lan_ip").getAsString());
    }
}
