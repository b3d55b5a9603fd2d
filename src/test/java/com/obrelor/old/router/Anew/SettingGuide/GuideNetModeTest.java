package com.obrelor.old.router.Anew.SettingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.obrelor.old.router.Anew.SettingGuide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The setup guide of an older router past its check of the line: the internet type found is
 * changed for another one from the list of types, a Russian ISP's line is set up, and the router
 * is set up as an access point.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideNetModeTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the work mode (module 23, command 43): the guide offers the access point mode
        return new int[][]{{23, 43, 43}};
    }

    @Before
    public void logIn() {
        login();
        // the cable in the WAN port, the router not yet online
        router.legacy.wanBasic = router.legacy.wanBasic.toBuilder().setWan(0, router.legacy.wanBasic.getWan(0).toBuilder()
                .setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(1).setErr(0))).build();
    }

    @Test
    public void aStaticAddressChosenInsteadOfDhcpReachesTheRouter() {
        // the line wants a fixed address; the guide's checking page found DHCP and opened its page
        router.legacy.wanLineType = 1;
        SettingGuideDhcpActivity dhcp = open(SettingGuideDhcpActivity.class, null);
        // DHCP gets the router no address: its checks of the line end on the page that says so
        click(find(dhcp, R.id.id_setting_guide_next_btn));
        SettingGuideNoNetActivity noNet = started(dhcp, SettingGuideNoNetActivity.class);
        assertEquals(noNet.getString(com.obrelor.resource.R.string.internet_pppoe_fail), text(noNet, R.id.header_title));
        click(find(noNet, R.id.btn_back));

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

        // the router is online with it: the guide goes on to the Wi-Fi
        follow(fixed, SettingGuideSetPasswordActivity.class);
        assertEquals(UcMWan.NETWORKTYPE.STATIC, router.legacy.wanBasic.getWan(0).getType());
        assertEquals("203.0.113.20", router.legacy.wanBasic.getWan(0).getNetaddrInfo().getIpAddr());
        assertEquals("203.0.113.1", router.legacy.wanBasic.getWan(0).getNetaddrInfo().getGateway());
    }

    /** A Russian ISP's line: its L2TP server and account, chosen from the ISP types, bring the router online. */
    @Test
    public void aRussianIspsL2tpLineReachesTheRouter() {
        // the line gives an address, over which the ISP's L2TP server is reached; the router
        // offers the Russian ISP type, and the checking page opened the types
        router.legacy.wanLineType = 0;
        Bundle found = new Bundle();
        found.putInt(SettingGuideCheckingActivity.NET_MODE, 0);
        found.putInt(SettingGuideCheckingActivity.ISP_TYPE, GuideISPTypeChoose.NORMAL_TYPE);
        found.putBoolean(SettingGuideCheckingActivity.IS_SPORT_RUSSIA, true);
        found.putSerializable("guideMalaysiaCfg", UcMWan.RouterMalaysiaCfg.newBuilder().setMode(GuideISPTypeChoose.NORMAL_TYPE).build());
        GuideISPTypeChoose isp = open(GuideISPTypeChoose.class, found);
        click(find(isp, R.id.russia_layout));
        SettingGuideChooseRussiaModeActivity modes = follow(isp, SettingGuideChooseRussiaModeActivity.class);
        click(find(modes, R.id.id_l2tp_item));

        GuideSettingRussiaActivity l2tp = follow(modes, GuideSettingRussiaActivity.class);
        ((EditText) find(l2tp, R.id.et_russia_service_addr)).setText("l2tp.isp.example");
        ((EditText) find(l2tp, R.id.et_russia_account)).setText("flat12");
        ((EditText) find(l2tp, R.id.et_russia_pass)).setText("secret12");
        click(find(l2tp, R.id.id_seeting_guide_next_btn));
        follow(l2tp, SettingGuideSetPasswordActivity.class);
        UcMWan.proto_wan_basic_detail wan = router.legacy.wanBasic.getWan(0);
        assertEquals(UcMWan.NETWORKTYPE.RUSSIA_L2TP, wan.getType());
        assertEquals("l2tp.isp.example", wan.getRussiaNetTp().getSvrIpAddr());
        assertEquals("flat12", wan.getRussiaNetTp().getAnyTpName());
        assertEquals(GuideISPTypeChoose.RUSSIA_TYPE, wan.getCfg().getMode());
    }

    /** The access point mode, chosen on the guide's page of the line: the Wi-Fi step sets the router to it. */
    @Test
    public void theRouterIsSetUpAsAnAccessPoint() {
        SettingGuideDhcpActivity dhcp = open(SettingGuideDhcpActivity.class, null);
        click(find(dhcp, R.id.tv_switch_mode));
        GuideOperationModeActivity modes = follow(dhcp, GuideOperationModeActivity.class);
        click(find(modes, R.id.ap_mode_layout));
        click(inWindows(R.id.tv_confirm));

        SettingGuideSetPasswordActivity wifi = follow(modes, SettingGuideSetPasswordActivity.class);
        await(() -> "StandIn-2.4G".equals(text(wifi, R.id.id_setting_guide_wifi_ssid)));
        ((EditText) find(wifi, R.id.id_setting_guide_wifi_paw)).setText("homepass88");
        click(find(wifi, R.id.id_password_same_check));
        click(find(wifi, R.id.id_seeting_guide_complete));
        await(() -> router.easyMesh.workMode.getMode() == 1);
        await(() -> "homepass88".equals(router.wifi.getWifiDetail(0).getPasswd()));
    }

    /**
     * The page the given one started once it has, created with its intent: the page checks the
     * router on the main looper's clock every few seconds, which runs ahead meanwhile.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return follow(from, screen);
    }
}
