package com.obrelor.router.iptv;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning on IPTV (a set-top box on a LAN port) from the IPTV screen, opened from more functions. */
@RunWith(RobolectricTestRunner.class)
public class IPTVTest extends Router2Jobs {

    /** IPTV, opened from the advanced functions of more functions (the router supports /iptv/get). */
    private IPTVActivity openIptv() {
        supports("/iptv/get");
        MoreFunctionActivity more = RouterMainTest.openMoreFunctions(RouterMainTest.openRouterMain(router.sn));
        ViewGroup grid = find(more, com.obrelor.router.R.id.list_advance);
        String iptv = more.getString(R.string.mesh_iptv_title);
        await(() -> RouterMainTest.cell(grid, iptv) != null);
        click(RouterMainTest.cell(grid, iptv));
        IPTVActivity screen = follow(more, IPTVActivity.class);
        // the port shown and the content with it: the ports and the WAN settings (asked once the
        // IPTV settings came) have arrived; layout_content shows from the start
        android.widget.TextView port = find(screen, com.obrelor.router.R.id.text_wan);
        await(() -> port.getText().length() > 0
                && find(screen, com.obrelor.router.R.id.layout_content).getVisibility() == View.VISIBLE);
        ((CompoundButton) find(screen, com.obrelor.router.R.id.btn_iptv_master)).setChecked(true);
        idle();
        return screen;
    }

    /** The set-top box on a LAN port, its traffic tagged with the ISP's VLAN (the VLAN row, a custom id). */
    @Test
    public void bindsTheSetTopBoxToALanPortOnTheIspsVlan() {
        // the router's IPTV Wi-Fi name goes back in the full settings the screen sends
        router.seed("/iptv/", "{\"vlanType\":\"default\",\"wifiSSID\":\"Home_IPTV\"}");

        IPTVActivity screen = openIptv();
        click(find(screen, com.obrelor.router.R.id.text_wan));
        pick(0);
        click(find(screen, com.obrelor.router.R.id.layout_vlan));
        pick(1);
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("85");
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        click(find(screen, com.obrelor.base.R.id.title_menu));
        click(inWindows(com.obrelor.base.R.id.btn_confirm));

        await(() -> screen.getString(R.string.common_save_success).equals(toast()));
        JsonObject iptv = router.setting("/iptv/");
        assertEquals(1, iptv.get("stbEn").getAsInt());
        assertEquals("1", iptv.get("portBind").getAsString());
        assertEquals("manual", iptv.get("vlanType").getAsString());
        assertEquals("85", iptv.get("vlanId").getAsString());
    }

    @Test
    public void refusesTheWanPortInUse() {
        router.seed("/iptv/", "{\"vlanType\":\"default\"}");
        IPTVActivity screen = openIptv();
        click(find(screen, com.obrelor.base.R.id.title_menu));

        assertEquals(screen.getString(R.string.tw_iptv_port_used, screen.getString(R.string.manage_details_port_wan)), toast());
        assertEquals(0, requests("/iptv/set"));
        assertEquals(0, router.setting("/iptv/").get("stbEn").getAsInt());
    }
}
