/*
 * Drives the older guide's internet pages in Robolectric against the router that MeshJobs
 * connects, and checks what each page wrote into that router's WAN settings. Every case opens the
 * internet type page, taps one row and takes the page it starts with follow. It then fills that
 * page's fields, taps next and follows on to the Wi-Fi page. The shared state is
 * router.legacy.wanCfg: a case that needs earlier settings replaces it before any page opens, and
 * each case reads the first WAN port from it at the end. The Wi-Fi page's MESH_ID extra must equal
 * meshId from MeshJobs, "MESH0001".
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideInternetTypeActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia.GuideRussiaInternetSettingActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The older setup guide's internet step: PPPoE chosen on the type page, the account sent, the
 * link followed until the mesh id is known, then the Wi-Fi step; an account the ISP refuses keeps
 * the page with its error shown (a router that gave no MTU is asked no MTU). Likewise an automatic
 * address, a static one and the Russian PPPoE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshGuideTest extends MeshJobs {

    @Test
    public void pppoeAccountConnectsAndOpensTheWiFiStep() {
        // the router had PPPoE with an MTU before, so the page shows its MTU field
        router.legacy.wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(2)
                .setAdsl(Wan.AdslCfg.newBuilder().setUname("").setPasswd("").setMtu(1480))).build();
        // The preset config above is made before this line, so the router already holds it when
        // the page asks for its settings.
        GuideInternetTypeActivity type = open(GuideInternetTypeActivity.class, null);
        click(type.findViewById(R.id.pppoe_layout));
        GuidePPPoEActivity pppoe = follow(type, GuidePPPoEActivity.class);
        ((EditText) pppoe.findViewById(R.id.mesh_guide_adsl_account)).setText("user@isp");
        ((EditText) pppoe.findViewById(R.id.et_pppoe_mtu)).setText("1492");

        // a password the ISP does not know: refused, the page stays with its error
        ((EditText) pppoe.findViewById(R.id.mesh_guide_adsl_pwd)).setText("wrong-pass");
        // The first try carries the wrong password, so no follow is made here: the page has to
        // stay.
        click(pppoe.findViewById(R.id.setting_guide_next_btn));
        await(() -> pppoe.findViewById(R.id.mesh_guide_adsl_error).getVisibility() == View.VISIBLE);
        // The wrong password was still written to the router, so it was sent and refused
        // afterwards, not stopped by a check on the page.
        assertEquals("wrong-pass", router.legacy.wanCfg.getWan(0).getAdsl().getPasswd());
        // A null peek means no next screen was started after the refusal.
        assertEquals(null, shadowOf(pppoe).peekNextStartedActivity());

        ((EditText) pppoe.findViewById(R.id.mesh_guide_adsl_pwd)).setText("isp-pass");
        click(pppoe.findViewById(R.id.setting_guide_next_btn));
        GuideWiFiActivity wifi = follow(pppoe, GuideWiFiActivity.class);
        assertEquals("MESH0001", wifi.getIntent().getStringExtra("MESH_ID"));
        Wan.WanPortCfg sent = router.legacy.wanCfg.getWan(0);
        assertEquals(2, sent.getMode());
        assertEquals("user@isp", sent.getAdsl().getUname());
        assertEquals("isp-pass", sent.getAdsl().getPasswd());
        // The typed 1492 replaced the preset 1480, so the MTU field's value was sent.
        assertEquals(1492, sent.getAdsl().getMtu());
        // The error shown after the refused try is hidden again once the account is accepted.
        assertEquals(View.GONE, pppoe.findViewById(R.id.mesh_guide_adsl_error).getVisibility());
    }

    @Test
    public void pppoeOfARouterWithoutAnMtuAsksOnlyTheAccount() {
        // the router gave no MTU (it had an automatic address): the page hides its advanced MTU row
        GuidePPPoEActivity pppoe = chosen(R.id.pppoe_layout, GuidePPPoEActivity.class);
        // await polls until the row is gone instead of checking it once.
        await(() -> pppoe.findViewById(R.id.advance_layout).getVisibility() == View.GONE);
        ((EditText) pppoe.findViewById(R.id.mesh_guide_adsl_account)).setText("user@isp");
        ((EditText) pppoe.findViewById(R.id.mesh_guide_adsl_pwd)).setText("isp-pass");
        click(pppoe.findViewById(R.id.setting_guide_next_btn));
        GuideWiFiActivity wifi = follow(pppoe, GuideWiFiActivity.class);
        assertEquals("MESH0001", wifi.getIntent().getStringExtra("MESH_ID"));
        Wan.AdslCfg sent = router.legacy.wanCfg.getWan(0).getAdsl();
        assertEquals("user@isp", sent.getUname());
        assertEquals("isp-pass", sent.getPasswd());
        // hasMtu tells an unset MTU from one set to 0; here the MTU was never set.
        assertEquals(false, sent.hasMtu());
    }

    /** The page the internet type page's row opens. */
    private <T extends android.app.Activity> T chosen(int row, Class<T> page) {
        // This is the common start of the later cases: the type page is opened with no extras, the
        // given row is tapped, and the started page of the given class is returned.
        GuideInternetTypeActivity type = open(GuideInternetTypeActivity.class, null);
        click(type.findViewById(row));
        return follow(type, page);
    }

    @Test
    public void automaticAddressConnectsAndOpensTheWiFiStep() {
        // The router already holds PPPoE with an account, so the mode check below shows the DHCP
        // step replaced mode 2 with 0.
        router.legacy.wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(2)
                .setAdsl(Wan.AdslCfg.newBuilder().setUname("user@isp").setPasswd("isp-pass"))).build();
        GuideDHCPActivity dhcp = chosen(R.id.dhcp_layout, GuideDHCPActivity.class);
        // The automatic-address page asks for nothing, so next is tapped at once.
        click(dhcp.findViewById(R.id.setting_guide_next_btn));
        GuideWiFiActivity wifi = follow(dhcp, GuideWiFiActivity.class);
        assertEquals("MESH0001", wifi.getIntent().getStringExtra("MESH_ID"));
        assertEquals(0, router.legacy.wanCfg.getWan(0).getMode());
        // The DNS is left automatic as well.
        assertEquals(true, router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
    }

    @Test
    public void staticAddressConnectsAndOpensTheWiFiStep() {
        // The addresses typed below come from the 203.0.113.x documentation range.
        GuideStaticActivity fixed = chosen(R.id.static_layout, GuideStaticActivity.class);
        ((EditText) fixed.findViewById(R.id.mesh_guide_static_ip)).setText("203.0.113.20");
        ((EditText) fixed.findViewById(R.id.mesh_guide_static_mask)).setText("255.255.255.0");
        ((EditText) fixed.findViewById(R.id.mesh_guide_static_gateway)).setText("203.0.113.1");
        ((EditText) fixed.findViewById(R.id.mesh_guide_static_dns1)).setText("203.0.113.53");
        click(fixed.findViewById(R.id.setting_guide_next_btn));
        GuideWiFiActivity wifi = follow(fixed, GuideWiFiActivity.class);
        assertEquals("MESH0001", wifi.getIntent().getStringExtra("MESH_ID"));
        Wan.WanPortCfg sent = router.legacy.wanCfg.getWan(0);
        // A static address is stored as mode 1. Only the address, gateway and first DNS are
        // checked here; the typed mask is not.
        assertEquals(1, sent.getMode());
        assertEquals("203.0.113.20", sent.getStaticInfo().getIpaddr());
        assertEquals("203.0.113.1", sent.getStaticInfo().getGateway());
        assertEquals("203.0.113.53", sent.getStaticInfo().getDns().getDns1());
    }

    @Test
    public void russianPppoeConnectsAndOpensTheWiFiStep() {
        GuideRussiaInternetSettingActivity russia = chosen(R.id.russia_pppoe_layout, GuideRussiaInternetSettingActivity.class);
        // an automatic address: only the account is asked for, with PPPoE's MTU
        assertEquals(View.GONE, russia.findViewById(R.id.manual_ip_layout).getVisibility());
        // The MTU field starts filled with 1480, and that value is sent unchanged, as the
        // assertion below checks.
        assertEquals("1480", ((EditText) russia.findViewById(R.id.et_russia_mtu)).getText().toString());
        ((EditText) russia.findViewById(R.id.et_russia_account)).setText("moscow-user");
        ((EditText) russia.findViewById(R.id.et_russia_pass)).setText("moscow-pass");
        click(russia.findViewById(R.id.setting_guide_next_btn));
        GuideWiFiActivity wifi = follow(russia, GuideWiFiActivity.class);
        assertEquals("MESH0001", wifi.getIntent().getStringExtra("MESH_ID"));
        Wan.WanPortCfg sent = router.legacy.wanCfg.getWan(0);
        // The Russian PPPoE is stored as mode 3, with its account under getRsadsl rather than
        // getAdsl.
        assertEquals(3, sent.getMode());
        assertEquals("moscow-user", sent.getRsadsl().getUname());
        assertEquals("moscow-pass", sent.getRsadsl().getPasswd());
        assertEquals(1480, sent.getRsadsl().getMtu());
        // The automatic netcfg matches the manual IP row that was hidden above.
        assertEquals(true, sent.getRsadsl().getNetcfg().getAutomic());
    }

    @Test
    public void russianPppoeRefusedForItsMtuConnectsOnceTheMtuIsMended() {
        GuideRussiaInternetSettingActivity russia = chosen(R.id.russia_pppoe_layout, GuideRussiaInternetSettingActivity.class);
        ((EditText) russia.findViewById(R.id.et_russia_account)).setText("moscow-user");
        ((EditText) russia.findViewById(R.id.et_russia_pass)).setText("moscow-pass");
        ((EditText) russia.findViewById(R.id.et_russia_mtu)).setText("100");
        // An MTU of 100 is refused on the page with a toast, and no next page is followed here.
        click(russia.findViewById(R.id.setting_guide_next_btn));
        assertEquals(russia.getString(R.string.ms_net_setting_mtu_tip), toast());
        ((EditText) russia.findViewById(R.id.et_russia_mtu)).setText("1480");
        click(russia.findViewById(R.id.setting_guide_next_btn));
        follow(russia, GuideWiFiActivity.class);
        // The stored MTU is the mended 1480, so the second tap is the one that was saved.
        assertEquals(1480, router.legacy.wanCfg.getWan(0).getRsadsl().getMtu());
    }
}
