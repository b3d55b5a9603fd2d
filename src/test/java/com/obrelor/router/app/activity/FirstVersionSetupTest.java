/*
 * Runs the quick internet set-up from the connection-type screen onward. The router reports a line
 * type, and the type screen opens the matching page without a tap. Each page's Next writes the WAN
 * or Wi-Fi settings to the router and then starts the following page. The PPPoE test goes on
 * through the Wi-Fi step to the join screen. The static test first enters a bad address and
 * expects the app to refuse it before anything is sent.
 */
package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first version's internet set-up (connection type, then PPPoE or a static address, then the
 * Wi-Fi), against the stand-in router. The type screen is started as the cable screen's Next starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionSetupTest extends LegacyJobs {

    /**
     * Every check in these tests is on WAN entry 0.
     */
    private UcMWan.proto_wan_basic_detail wan() {
        return router.legacy.wanBasic.getWan(0);
    }

    /** The type screen, which takes the type the router finds on the line and opens its screen. */
    private <T extends android.app.Activity> T detected(int lineType, Class<T> next) {
        // This is the line type the router reports when the type screen asks: 2 leads to PPPoE and
        // 1 to a static address in the tests below.
        router.legacy.wanLineType = lineType;
        // The app's stored connection type is reset to -1, so the page that opens follows this
        // run's detection.
        AppState.setConnectionType(-1);
        CollectionTypeActivity types = open(CollectionTypeActivity.class, null);
        // The type screen starts its next page on its own, so the wait is on a started activity
        // rather than on a view.
        await(() -> shadowOf(types).peekNextStartedActivity() != null);
        return follow(types, next);
    }

    @Test
    public void setsUpPppoeFoundOnTheLine() {
        PppoeSettingActivity pppoe = detected(2, PppoeSettingActivity.class);
        ((EditText) find(pppoe, R.id.edit_pppoename)).setText("home@isp");
        ((EditText) find(pppoe, R.id.edit_pppoepwd)).setText("secret12");
        click(find(pppoe, R.id.btn_pppoe_next));
        await(() -> wan().getType() == UcMWan.NETWORKTYPE.ADSL);
        assertEquals("home@isp", wan().getAdslInfo().getName());
        assertEquals("secret12", wan().getAdslInfo().getPwd());
        await(() -> shadowOf(pppoe).peekNextStartedActivity() != null);
        WifiSettingActivity wifi = follow(pppoe, WifiSettingActivity.class);
        // The Wi-Fi page learns which path led to it from its "flag" extra: 2 after PPPoE here,
        // and 1 after the static page below.
        assertEquals(2, wifi.getIntent().getIntExtra("flag", 0));

        // the Wi-Fi step starts from the router's Wi-Fi; the router restarts it under the new name,
        // which the phone has to join
        await(() -> "StandIn-2.4G".equals(text(wifi, R.id.edit_wifiname)));
        ((EditText) find(wifi, R.id.edit_wifiname)).setText("Home");
        ((EditText) find(wifi, R.id.edit_wifipwd)).setText("home12345");
        click(find(wifi, R.id.btn_wifi_next));
        await(() -> "Home".equals(router.wifi.getWifiDetail(0).getSsid()));
        assertEquals("home12345", router.wifi.getWifiDetail(0).getPasswd());
        // The 5 GHz network is named from the 2.4 GHz one with "_5G" appended, so "Home" gives
        // "Home_5G".
        assertEquals("Home_5G", router.wifi.getWifiDetail(1).getSsid());
        await(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        WifiSelectAndConfigActivity join = follow(wifi, WifiSelectAndConfigActivity.class);
        assertEquals(join.getString(R.string.l4_join_wifi, "Home"), text(join, R.id.text_join_wifi));
        click(find(join, R.id.btn_join_wifi));
        // The join button hands the user over to the system Wi-Fi settings.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(join).getNextStartedActivity().getAction());
    }

    @Test
    public void setsAStaticAddressAndRefusesABadOne() {
        StaticSettingActivity fixed = detected(1, StaticSettingActivity.class);
        ((EditText) find(fixed, R.id.edit_static_ip)).setText("10.0.0.300");
        ((EditText) find(fixed, R.id.edit_sub_mask)).setText("255.255.255.0");
        ((EditText) find(fixed, R.id.edit_def_gateway)).setText("10.0.0.1");
        ((EditText) find(fixed, R.id.edit_dns1)).setText("10.0.0.1");
        click(find(fixed, R.id.btn_static_next));
        assertEquals(fixed.getString(R.string.l4_ip_invalid), toast());
        assertEquals(0, requests("0600"));
        assertEquals(null, shadowOf(fixed).peekNextStartedActivity());

        ((EditText) find(fixed, R.id.edit_static_ip)).setText("10.0.0.30");
        click(find(fixed, R.id.btn_static_next));
        await(() -> wan().getType() == UcMWan.NETWORKTYPE.STATIC);
        assertEquals("10.0.0.30", wan().getNetaddrInfo().getIpAddr());
        assertEquals("255.255.255.0", wan().getNetaddrInfo().getNetmask());
        assertEquals("10.0.0.1", wan().getNetaddrInfo().getGateway());
        await(() -> shadowOf(fixed).peekNextStartedActivity() != null);
        assertEquals(1, follow(fixed, WifiSettingActivity.class).getIntent().getIntExtra("flag", 0));
    }
}
