package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.obrelor.old.router.Anew.G0.G0Guide.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideInternetTypeActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia.GuideRussiaInternetSettingActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The G0 guide's other ways to the internet (its way from the main screen over an automatic
 * address is G0JobsTest's): the cable plugged in late and PPPoE found on the line, another
 * connection type chosen by hand, the Russian ISP types. Each starts on the guide's first page,
 * opened as the main screen opens it for a controller not set up yet.
 */
@RunWith(RobolectricTestRunner.class)
public class G0GuideTest extends G0Jobs {

    /** The guide's first page, its start tapped: the page it leads to. */
    private <T extends Activity> T started(Class<T> next) {
        router.basic.guide_done = 0;
        GuideWelcomeActivity welcome = open(GuideWelcomeActivity.class, null);
        click(find(welcome, R.id.btn_guide_start));
        return follow(welcome, next);
    }

    @Test
    public void waitsForTheCableThenDialsThePppoeFoundOnTheLine() {
        router.legacy.cable(false);
        router.legacy.wanLineType = 2;
        GuideNoWanActivity noWan = started(GuideNoWanActivity.class);
        // the page keeps asking the router until a cable is in, then checks the line
        router.legacy.cable(true);
        GuideCheckingWanActivity checking = follow(noWan, GuideCheckingWanActivity.class);
        GuidePPPoEActivity pppoe = follow(checking, GuidePPPoEActivity.class);
        ((EditText) find(pppoe, R.id.mesh_guide_adsl_account)).setText("user@isp");
        ((EditText) find(pppoe, R.id.mesh_guide_adsl_pwd)).setText("isp-pass");
        ((EditText) find(pppoe, R.id.et_pppoe_mtu)).setText("1480");
        click(find(pppoe, R.id.setting_guide_next_btn));
        follow(pppoe, GuideWiFiActivity.class);
        Wan.WanPortCfg wan = router.legacy.wanCfg.getWan(0);
        assertEquals(2, wan.getMode());
        assertEquals("user@isp", wan.getAdsl().getUname());
        assertEquals("isp-pass", wan.getAdsl().getPasswd());
    }

    @Test
    public void dialsPppoeOnARouterThatReportsNoMtu() {
        // the router's WAN settings carry no PPPoE MTU (an older router): the page asks for none
        router.legacy.wanLineType = 2;
        GuideCheckingWanActivity checking = started(GuideCheckingWanActivity.class);
        GuidePPPoEActivity pppoe = follow(checking, GuidePPPoEActivity.class);
        await(() -> !find(pppoe, R.id.advance_layout).isShown());
        ((EditText) find(pppoe, R.id.mesh_guide_adsl_account)).setText("user@isp");
        ((EditText) find(pppoe, R.id.mesh_guide_adsl_pwd)).setText("isp-pass");
        click(find(pppoe, R.id.setting_guide_next_btn));
        follow(pppoe, GuideWiFiActivity.class);
        Wan.WanPortCfg wan = router.legacy.wanCfg.getWan(0);
        assertEquals(2, wan.getMode());
        assertEquals("user@isp", wan.getAdsl().getUname());
    }

    @Test
    public void setsAStaticAddressChosenInsteadOfTheOneFound() {
        GuideCheckingWanActivity checking = started(GuideCheckingWanActivity.class);
        // the line offers an automatic address; the user knows the ISP gave a fixed one
        GuideDHCPActivity dhcp = follow(checking, GuideDHCPActivity.class);
        click(find(dhcp, R.id.setting_guide_other_mode));
        GuideChooseNetActivity choose = follow(dhcp, GuideChooseNetActivity.class);
        click(find(choose, R.id.id_static_item));
        GuideStaticActivity fixed = follow(choose, GuideStaticActivity.class);
        ((EditText) find(fixed, R.id.mesh_guide_static_ip)).setText("203.0.113.20");
        ((EditText) find(fixed, R.id.mesh_guide_static_mask)).setText("255.255.255.0");
        ((EditText) find(fixed, R.id.mesh_guide_static_gateway)).setText("203.0.113.1");
        ((EditText) find(fixed, R.id.mesh_guide_static_dns1)).setText("203.0.113.53");
        click(find(fixed, R.id.setting_guide_next_btn));
        follow(fixed, GuideWiFiActivity.class);
        Wan.WanPortCfg wan = router.legacy.wanCfg.getWan(0);
        assertEquals(1, wan.getMode());
        assertEquals("203.0.113.20", wan.getStaticInfo().getIpaddr());
        assertEquals("203.0.113.53", wan.getStaticInfo().getDns().getDns1());
    }

    @Test
    @Config(qualifiers = "ru")
    public void aRussianUserPicksTheIspsPppoe() {
        // a controller that offers the Russian ISPs' types, set up in Russian
        router.basic.wanType = "rsadsl,rsapptp,rsal2tp";
        router.basic.guide_done = 0;
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        // the main screen reads the router's types before it opens the guide
        GuideWelcomeActivity welcome = follow(open(G0MainActivity.class, null), GuideWelcomeActivity.class);
        click(find(welcome, R.id.btn_guide_start));
        GuideInternetTypeActivity types = follow(welcome, GuideInternetTypeActivity.class);
        click(find(types, R.id.russia_pppoe_layout));
        GuideRussiaInternetSettingActivity russia = follow(types, GuideRussiaInternetSettingActivity.class);
        ((EditText) find(russia, R.id.et_russia_account)).setText("moscow-user");
        ((EditText) find(russia, R.id.et_russia_pass)).setText("moscow-pass");
        ((EditText) find(russia, R.id.et_russia_mtu)).setText("1480");
        click(find(russia, R.id.setting_guide_next_btn));
        follow(russia, GuideWiFiActivity.class);
        Wan.WanPortCfg wan = router.legacy.wanCfg.getWan(0);
        assertEquals(3, wan.getMode());
        assertEquals("moscow-user", wan.getRsadsl().getUname());
        assertEquals(true, wan.getRsadsl().getNetcfg().getAutomic());
    }
}
