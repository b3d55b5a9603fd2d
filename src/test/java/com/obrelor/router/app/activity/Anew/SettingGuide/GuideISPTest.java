package com.obrelor.router.app.activity.Anew.SettingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The setup guide's ISP pages: the chosen ISP type (and manual VLAN ids) reach the router with the WAN settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideISPTest extends LegacyJobs {

    /** The ISP chooser with the extras the guide's checking page gives it for a DHCP router with an ISP config. */
    private GuideISPTypeChoose chooser() {
        login();
        Bundle extras = new Bundle();
        extras.putInt("netMode", 0);
        extras.putInt("ispType", GuideISPTypeChoose.NORMAL_TYPE);
        extras.putBoolean("isSportRussia", false);
        extras.putBoolean("isSportAustralia", false);
        extras.putSerializable(GuideISPTypeChoose.GUIDE_MALAYSIA_CFG, UcMWan.RouterMalaysiaCfg.newBuilder().setMode(0).build());
        return open(GuideISPTypeChoose.class, extras);
    }

    /** Next on the DHCP page the ISP page opened; the ISP config the router then holds. */
    private UcMWan.RouterMalaysiaCfg savedOnDhcp(SettingGuideDhcpActivity dhcp) {
        click(find(dhcp, R.id.id_setting_guide_next_btn));
        await(() -> router.legacy.wanBasic.getWan(0).hasCfg());
        return router.legacy.wanBasic.getWan(0).getCfg();
    }

    @Test
    public void theChosenIspTypeReachesTheRouter() {
        GuideISPTypeChoose chooser = chooser();
        click(find(chooser, R.id.unifi_layout));
        UcMWan.RouterMalaysiaCfg cfg = savedOnDhcp(follow(chooser, SettingGuideDhcpActivity.class));
        assertEquals(GuideISPTypeChoose.UNIFI_TYPE, cfg.getMode());
    }

    @Test
    public void manualVlanIdsAreCheckedThenReachTheRouter() {
        GuideISPTypeChoose chooser = chooser();
        click(find(chooser, R.id.manual_layout));
        GuideISPManualSettingActivity manual = follow(chooser, GuideISPManualSettingActivity.class);

        // a WAN id above 4094 is refused
        ((EditText) find(manual, R.id.et_wan_vlan_id)).setText("4095");
        click(find(manual, R.id.btn_next_step));
        assertEquals(manual.getString(R.string.router_wan_id_over_range), toast());
        assertNull(shadowOf(manual).getNextStartedActivity());

        ((EditText) find(manual, R.id.et_wan_vlan_id)).setText("100");
        ((EditText) find(manual, R.id.et_lan_vlan_id)).setText("200");
        click(find(manual, R.id.btn_next_step));
        UcMWan.RouterMalaysiaCfg cfg = savedOnDhcp(follow(manual, SettingGuideDhcpActivity.class));
        assertEquals(GuideISPTypeChoose.MANUAL_TYPE, cfg.getMode());
        assertEquals(100, cfg.getWanvlan());
        assertEquals(200, cfg.getLanvlan());
    }
}
