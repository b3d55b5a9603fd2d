package com.obrelor.old.router.Anew.SettingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setup guide of an older router: the internet type found is changed for another one from the list of types. */
@RunWith(RobolectricTestRunner.class)
public class GuideNetModeTest extends LegacyJobs {

    @Before
    public void logIn() {
        login();
    }

    @Test
    public void aStaticAddressChosenInsteadOfDhcpReachesTheRouter() {
        // the guide's checking page found a DHCP line and opened its page
        SettingGuideDhcpActivity dhcp = open(SettingGuideDhcpActivity.class, null);
        click(find(dhcp, R.id.id_setting_guide_other_mode));
        SettingGuideChooseNetModeActivity types = follow(dhcp, SettingGuideChooseNetModeActivity.class);
        // the type found is the one marked
        assertTrue(find(types, R.id.id_choose_dhcp).isShown());

        click(find(types, R.id.id_static_item));
        SettingGuideStaticActivity fixed = follow(types, SettingGuideStaticActivity.class);
        ((EditText) find(fixed, R.id.id_setting_guide_static_ip)).setText("203.0.113.20");
        ((EditText) find(fixed, R.id.id_setting_guide_static_mask)).setText("255.255.255.0");
        ((EditText) find(fixed, R.id.id_setting_guide_static_gateway)).setText("203.0.113.1");
        ((EditText) find(fixed, R.id.id_setting_guide_static_dns1)).setText("198.51.100.53");
        click(find(fixed, R.id.id_seeting_guide_next_btn));

        await(() -> router.legacy.wanBasic.getWan(0).getType() == UcMWan.NETWORKTYPE.STATIC);
        assertEquals("203.0.113.20", router.legacy.wanBasic.getWan(0).getNetaddrInfo().getIpAddr());
        assertEquals("203.0.113.1", router.legacy.wanBasic.getWan(0).getNetaddrInfo().getGateway());
    }
}
