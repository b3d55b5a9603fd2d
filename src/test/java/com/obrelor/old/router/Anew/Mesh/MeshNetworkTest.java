/*
 * Exercises the DNS, internet-type and LAN address pages reached from the settings tab. Each test
 * seeds the legacy WAN configuration or the mesh settings, fills the page's fields, and checks
 * what the router stored. Choice pages answer by activity result, which the test passes back with
 * receiveResult and then idles the looper so the calling page redraws. Saves are asynchronous, so
 * tests await a change in router state. The refusal test instead counts requests to show that none
 * was sent. pppoeWan seeds a single PPPoE WAN; dragOneUp and touch fake a slow finger drag on a
 * wheel picker.
 */
package com.obrelor.old.router.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Mesh.MeshDNS.DnsActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDNS.DnsTypeActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetTypeSelecteActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia.MalaysiaInternetTypeSelectedActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshJobs;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The DNS, internet and LAN pages of a Nova mesh, each opened from its row of the mesh main screen's settings tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshNetworkTest extends MeshJobs {

    /**
     * The second entry gives the settings tab the dhcp_server_layout row that
     * lanAddressChangedOnItsWheel clicks.
     */
    @Override
    protected int[][] modules() {
        // besides the node commands, the LAN settings (2306): the settings tab shows their row
        return new int[][]{{17, 0, 7}, {23, 6, 6}};
    }

    @Test
    public void dnsSetByHand() {
        DnsActivity dns = fromSettings(R.id.dns_layout, DnsActivity.class);
        // the router's WAN settings shown: its DNS is automatic
        TextView type = dns.findViewById(R.id.tv_wan1_type);
        // The page fills its fields only after the WAN settings arrive. Acting before this text
        // shows could let late data overwrite the choice.
        await(() -> dns.getString(R.string.mesh_dns_auto_type).equals(type.getText().toString()));

        // the WAN's DNS type: by hand
        click(dns.findViewById(R.id.wan1_layout));
        DnsTypeActivity choice = follow(dns, DnsTypeActivity.class);
        click(choice.findViewById(R.id.manual_layout));
        ShadowActivity shadow = shadowOf(choice);
        // The choice page sets its result on the tap itself, so it can be checked before it is
        // delivered.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(dns).receiveResult(new Intent(dns, DnsTypeActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        // Lets the page's onActivityResult updates run before the type text is read.
        idle();
        assertEquals(dns.getString(R.string.mesh_dns_manual_type), type.getText().toString());

        ((EditText) dns.findViewById(R.id.mesh_wan1_dns1)).setText("8.8.8.8");
        ((EditText) dns.findViewById(R.id.mesh_wan1_dns2)).setText("1.1.1.1");
        click(dns.findViewById(R.id.tv_save));

        // The automatic flag turns false only once the router has stored the save.
        await(() -> !router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
        Wan.WanDnsCfg kept = router.legacy.wanCfg.getWan(0).getDhcp().getDns();
        assertEquals("8.8.8.8", kept.getDns1());
        assertEquals("1.1.1.1", kept.getDns2());
    }

    @Test
    public void dnsEqualToTheFirstIsRefused() {
        // the router's DNS set by hand already
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWan(0, router.legacy.wanCfg.getWan(0).toBuilder()
                .setDhcp(Wan.DynamicCfg.newBuilder().setDns(Wan.WanDnsCfg.newBuilder().setAutomic(false)
                        .setDns1("8.8.8.8").setDns2("0.0.0.0")))).build();
        DnsActivity dns = fromSettings(R.id.dns_layout, DnsActivity.class);
        EditText second = dns.findViewById(R.id.mesh_wan1_dns2);
        // Waits until the page shows the stored first DNS, so the value typed next is not replaced
        // by the load.
        await(() -> "8.8.8.8".equals(((EditText) dns.findViewById(R.id.mesh_wan1_dns1)).getText().toString()));
        second.setText("8.8.8.8");
        // Taken just before the save, so any set request the tap sent would raise the count.
        int sets = requests("1201");
        click(dns.findViewById(R.id.tv_save));

        assertEquals(dns.getString(R.string.error_internet_same_dns_tip), toast());
        assertEquals(sets, requests("1201"));
        // The router still holds its old second DNS, not the refused duplicate.
        assertFalse(router.legacy.wanCfg.getWan(0).getDhcp().getDns().getDns2().equals("8.8.8.8"));
    }

    @Test
    public void secondWanDnsSetByHandOnItsOwn() {
        // double WAN on: WAN1's DNS automatic, WAN2's set by hand
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWanNum(2).setDoubleWan(1)
                .addWan(Wan.WanPortCfg.newBuilder().setIdx(1).setMode(0).setDhcp(Wan.DynamicCfg.newBuilder()
                        .setDns(Wan.WanDnsCfg.newBuilder().setAutomic(false).setDns1("8.8.4.4").setDns2("0.0.0.0")))).build();
        // Kept by reference. The await below ends when wanCfg has been replaced by the stored
        // save.
        Wan.WanCfg before = router.legacy.wanCfg;
        DnsActivity dns = fromSettings(R.id.dns_layout, DnsActivity.class);
        EditText first = dns.findViewById(R.id.mesh_wan2_dns1);
        await(() -> dns.getString(R.string.mesh_dns_manual_type).equals(text(dns, R.id.tv_wan2_type))
                && !first.getText().toString().isEmpty());
        // WAN1 stays shown as automatic while only WAN2 is edited.
        assertEquals(dns.getString(R.string.mesh_dns_auto_type), text(dns, R.id.tv_wan1_type));

        first.setText("9.9.9.9");
        ((EditText) dns.findViewById(R.id.mesh_wan2_dns2)).setText("149.112.112.112");
        click(dns.findViewById(R.id.tv_save));

        await(() -> router.legacy.wanCfg != before);
        // Saving WAN2 left WAN1's automatic DNS as it was.
        assertTrue(router.legacy.wanCfg.getWan(0).getDhcp().getDns().getAutomic());
        Wan.WanDnsCfg kept = router.legacy.wanCfg.getWan(1).getDhcp().getDns();
        assertFalse(kept.getAutomic());
        assertEquals("9.9.9.9", kept.getDns1());
        assertEquals("149.112.112.112", kept.getDns2());
    }

    @Test
    public void malaysianStaticAddressSaved() {
        // the router's WAN in Malaysia mode: automatic address for the ISP unifi (1)
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWan(0, router.legacy.wanCfg.getWan(0).toBuilder()
                .setCfg(Wan.MalaysiaCfg.newBuilder().setMode(1))).build();
        // The internet page shows dynamic for this configuration, which the await confirms before
        // the type row is used.
        InternetSettingNewActivity page = fromSettings(R.id.internet_connec_layout, InternetSettingNewActivity.class);
        TextView type = page.findViewById(R.id.tv_connect_type);
        await(() -> page.getString(R.string.internet_type_dynamic_ip).equals(type.getText().toString()));

        click(page.findViewById(R.id.net_type_Layout));
        // With a Malaysia configuration present, the type row opens the Malaysian choice page,
        // unlike the plain choice page in the PPPoE test.
        MalaysiaInternetTypeSelectedActivity choice = follow(page, MalaysiaInternetTypeSelectedActivity.class);
        click(choice.findViewById(R.id.mesh_malaysia_static_item));
        ShadowActivity shadow = shadowOf(choice);
        shadowOf(page).receiveResult(new Intent(page, MalaysiaInternetTypeSelectedActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        idle();
        ((EditText) page.findViewById(R.id.et_static_ip)).setText("10.0.0.20");
        ((EditText) page.findViewById(R.id.et_static_mask)).setText("255.255.255.0");
        ((EditText) page.findViewById(R.id.et_static_gateway)).setText("10.0.0.1");
        ((EditText) page.findViewById(R.id.et_static_dns1)).setText("10.0.0.1");
        click(page.findViewById(R.id.tv_bar_menu));
        // The save asks for confirmation in a dialog window, so the confirm button is searched
        // across windows.
        click(inWindows(R.id.tv_confirm));

        // Mode 1 is the static mode these tests expect after the static choice.
        await(() -> router.legacy.wanCfg.getWan(0).getMode() == 1);
        assertEquals("10.0.0.20", router.legacy.wanCfg.getWan(0).getStaticInfo().getIpaddr());
        // The Malaysia ISP setting survives the switch to a static address.
        assertEquals(1, router.legacy.wanCfg.getWan(0).getCfg().getMode());
    }

    @Test
    public void pppoeAccountChangedToAStaticAddress() {
        // the router dials PPPoE
        pppoeWan();
        InternetSettingNewActivity page = fromSettings(R.id.internet_connec_layout, InternetSettingNewActivity.class);
        TextView type = page.findViewById(R.id.tv_connect_type);
        // The PPPoE fields may not exist until the page has laid out that type, so find is checked
        // for null before reading text.
        await(() -> page.getString(R.string.internet_type_adsl).equals(type.getText().toString())
                && find(page, R.id.et_pppoe_account) != null);
        assertEquals("user@isp", text(page, R.id.et_pppoe_account));

        // the type row: a static address
        click(page.findViewById(R.id.net_type_Layout));
        InternetTypeSelecteActivity choice = follow(page, InternetTypeSelecteActivity.class);
        click(choice.findViewById(R.id.static_layout));
        ShadowActivity shadow = shadowOf(choice);
        shadowOf(page).receiveResult(new Intent(page, InternetTypeSelecteActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        idle();
        // After idling, the type row shows the static description picked on the choice page.
        assertEquals(page.getString(R.string.mesh_internet_staticip_desc), type.getText().toString());
        ((EditText) page.findViewById(R.id.et_static_ip)).setText("10.0.0.20");
        ((EditText) page.findViewById(R.id.et_static_mask)).setText("255.255.255.0");
        ((EditText) page.findViewById(R.id.et_static_gateway)).setText("10.0.0.1");
        ((EditText) page.findViewById(R.id.et_static_dns1)).setText("10.0.0.1");
        click(page.findViewById(R.id.tv_bar_menu));
        click(inWindows(R.id.tv_confirm));

        await(() -> router.legacy.wanCfg.getWan(0).getMode() == 1);
        Wan.StaticCfg kept = router.legacy.wanCfg.getWan(0).getStaticInfo();
        assertEquals("10.0.0.20", kept.getIpaddr());
        assertEquals("10.0.0.1", kept.getGateway());
    }

    /**
     * The ru qualifier runs the app with Russian resources. The expected type text is resolved
     * through page.getString, so it matches in that locale.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianPPPoEPasswordChanged() {
        // the router dials the Russian PPPoE (mode 3), its address from the ISP
        router.legacy.wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(3)
                .setRsadsl(Wan.RussiaAdslCfg.newBuilder().setUname("ivan@isp").setPasswd("old-pass").setMtu(1480).setAutoIp(true))).build();
        InternetSettingNewActivity page = fromSettings(R.id.internet_connec_layout, InternetSettingNewActivity.class);
        // Waits for the account field to exist and to show the stored name before the password is
        // changed.
        await(() -> find(page, R.id.et_russia_account) != null && "ivan@isp".equals(text(page, R.id.et_russia_account)));
        assertEquals(page.getString(R.string.internet_net_type_pppoe_russia), text(page, R.id.tv_connect_type));
        ((EditText) page.findViewById(R.id.et_russia_pass)).setText("new-pass");
        click(page.findViewById(R.id.tv_bar_menu));
        click(inWindows(R.id.tv_confirm));

        await(() -> "new-pass".equals(router.legacy.wanCfg.getWan(0).getRsadsl().getPasswd()));
        // Only the password changed: the mode and account name are as seeded.
        assertEquals(3, router.legacy.wanCfg.getWan(0).getMode());
        assertEquals("ivan@isp", router.legacy.wanCfg.getWan(0).getRsadsl().getUname());
    }

    @Test
    public void malaysianPPPoEAccountChanged() {
        // the router dials PPPoE in Malaysia mode, for the ISP unifi (1)
        pppoeWan();
        // Builds on pppoeWan, adding the Malaysia setting with ISP 1 to its single WAN.
        router.legacy.wanCfg = router.legacy.wanCfg.toBuilder().setWan(0, router.legacy.wanCfg.getWan(0).toBuilder()
                .setCfg(Wan.MalaysiaCfg.newBuilder().setMode(1))).build();
        InternetSettingNewActivity page = fromSettings(R.id.internet_connec_layout, InternetSettingNewActivity.class);
        await(() -> find(page, R.id.mesh_internet_pppoe_type_tv) != null && "user@isp".equals(text(page, R.id.et_pppoe_account)));
        assertEquals(page.getString(R.string.mesh_isp_type_unifi), text(page, R.id.mesh_internet_pppoe_type_tv));
        ((EditText) page.findViewById(R.id.et_pppoe_account)).setText("family@isp");
        click(page.findViewById(R.id.tv_bar_menu));
        click(inWindows(R.id.tv_confirm));

        await(() -> "family@isp".equals(router.legacy.wanCfg.getWan(0).getAdsl().getUname()));
        // Still PPPoE (mode 2) and still the same Malaysia ISP after the account change.
        assertEquals(2, router.legacy.wanCfg.getWan(0).getMode());
        assertEquals(1, router.legacy.wanCfg.getWan(0).getCfg().getMode());
    }

    /** The router dials PPPoE with the account its ISP knows. */
    private void pppoeWan() {
        // A whole new configuration, one WAN in mode 2 with automatic DNS, so nothing from the
        // base setup remains.
        router.legacy.wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(2)
                .setAdsl(Wan.AdslCfg.newBuilder().setUname("user@isp").setPasswd("isp-pass").setMtu(1480)
                        .setDns(Wan.WanDnsCfg.newBuilder().setAutomic(true)))).build();
    }

    @Test
    public void lanAddressChangedOnItsWheel() {
        DhcpNewActivity lan = fromSettings(R.id.dhcp_server_layout, DhcpNewActivity.class);
        TextView shown = lan.findViewById(R.id.dhcp_conflict_ip);
        // Waits until the page shows the current LAN address before the wheel is moved.
        await(() -> shown.getText().toString().contains("192.168.5.1"));
        // the third number of the address, one up
        dragOneUp(lan.findViewById(R.id.loop_wheel3));
        click(lan.findViewById(R.id.header).findViewById(R.id.tv_save));

        await(() -> "192.168.6.1".equals(router.mesh.<Advance.DhcpCfg>setting(0x1706).getLanip()));
        // The mask is left unchanged by the address change.
        assertEquals("255.255.255.0", router.mesh.<Advance.DhcpCfg>setting(0x1706).getDhcpmask());
    }

    /** Drags a wheel up by about one item, slowly (no fling), as a finger does. */
    private static void dragOneUp(View wheel) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // item is a third of the wheel's height. For a 300 px wheel, that is 100 px per item.
        float item = wheel.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        touch(wheel, down, down, MotionEvent.ACTION_DOWN, x, y);
        // 13 moves, 100 ms apart, each a tenth of an item further. For the 300 px example, that is
        // 10 px per step and 130 px in all after 1300 ms. At about 0.1 px per ms, the wheel sees
        // no fling.
        for (int i = 1; i <= 13; i++) {
            touch(wheel, down, down + i * 100, MotionEvent.ACTION_MOVE, x, y - item * i / 10f);
        }
        touch(wheel, down, down + 1400, MotionEvent.ACTION_UP, x, y - item * 1.3f);
        // Lets the wheel settle on its item before the save is tapped.
        idle();
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // Meta state 0: no modifier keys.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }
}
