package com.obrelor.router.workmode;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.obrelor.router.workmode.expander.ExpanderConfigActivity;
import com.obrelor.router.workmode.wireless.ExpanderManualActivity;
import com.obrelor.router.workmode.wireless.ExpanderWirelessActivity;
import com.obrelor.stubs.router.mqtt.ExtenderTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The router's work mode, changed from the work mode screen of "more functions": to wireless
 * repeating (the upstream Wi-Fi entered by hand) or to a wired access point.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest extends RouterJobs {

    private static final String UPSTREAM = "Neighbour";

    /** Main screen, more functions, work mode. */
    private WorkModeActivity openWorkMode() {
        MoreFunctionActivity more = RouterMainTest.openMoreFunctions(RouterMainTest.openRouterMain(router.sn));
        ViewGroup grid = find(more, com.obrelor.router.R.id.list_advance);
        String workMode = more.getString(com.obrelor.resource.R.string.manage_function_work_mode);
        await(() -> RouterMainTest.cell(grid, workMode) != null);
        RouterMainTest.tap(RouterMainTest.cell(grid, workMode));
        return follow(more, WorkModeActivity.class);
    }

    /** The work mode screen, wireless repeating, the upstream Wi-Fi by hand. */
    private ExpanderManualActivity openManualUpstream() {
        WorkModeActivity mode = openWorkMode();
        RouterMainTest.tap(find(mode, com.obrelor.router.R.id.btn_wireless_mode));
        String toWireless = mode.getString(com.obrelor.resource.R.string.tw_workmode_to_wireless_pop_title);
        RouterMainTest.confirm(toWireless);
        ExpanderWirelessActivity wireless = follow(mode, ExpanderWirelessActivity.class);
        await(() -> requests("/sys/workmode/wifi_scan") >= 1);
        RouterMainTest.tap(find(wireless, com.obrelor.router.R.id.text_handle));
        return follow(wireless, ExpanderManualActivity.class);
    }

    private static void type(ExpanderManualActivity screen, String ssid, String password) {
        ((EditText) find(screen, com.obrelor.router.R.id.edit_ssid)).setText(ssid);
        ((EditText) find(screen, com.obrelor.router.R.id.edit_passwd)).setText(password);
        idle();
    }

    @Test
    public void changesToWirelessRepeating() {
        ExpanderManualActivity manual = openManualUpstream();
        type(manual, UPSTREAM, "upstream-key");
        RouterMainTest.tap(find(manual, com.obrelor.base.R.id.title_menu));

        // the router's answer: the screen offers the restart the new mode needs
        await(() -> restartOffered(manual));
        JsonObject mode = router.setting("/sys/workmode/");
        assertEquals(2, mode.get("mode").getAsInt());
        JsonObject upstream = mode.getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals(UPSTREAM, upstream.get("ssid").getAsString());
        assertEquals("upstream-key", upstream.get("passwd").getAsString());
    }

    /**
     * A mode without an upstream Wi-Fi (wired access point) is sent as the mode alone; with no cable
     * in the WAN port the screen first asks for one, and goes on once the router finds it.
     */
    @Test
    public void changesToWiredAccessPoint() {
        router.seed("/wan/lineup/", "{\"lineup_status\":0}");
        WorkModeActivity screen = openWorkMode();
        // the screen has the router's answer on its WAN port
        await(() -> requests("/wan/lineup/get") > 0);
        RouterMainTest.tap(find(screen, com.obrelor.router.R.id.btn_wried_mode));
        RouterMainTest.confirm(screen.getString(com.obrelor.resource.R.string.tw_workmode_to_wired_pop_title));
        ExpanderNoWanActivity noCable = follow(screen, ExpanderNoWanActivity.class);
        assertEquals(noCable.getString(com.obrelor.resource.R.string.node_manage_main_node_tag),
                ((TextView) find(noCable, com.obrelor.router.R.id.text_main_tip)).getText().toString());

        // the user plugs the cable in and taps Connect
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        RouterMainTest.tap(find(noCable, com.obrelor.router.R.id.btn_connect));
        await(() -> restartOffered(noCable));
        assertEquals("{\"mode\":1}", lastRequest("/sys/workmode/set").body);
        assertEquals(1, router.setting("/sys/workmode/").get("mode").getAsInt());
    }

    /**
     * An extender wired to the router repeats a Wi-Fi it hears instead: the network is picked from
     * its list with its key, the extender's own Wi-Fi follows it, and it restarts repeating it.
     */
    @Test
    public void extenderRepeatsAWiFiItHears() {
        router.seed("/sys/basic/", "{\"workmode\":\"ap\"}");
        router.seed("/sys/workmode/", "{\"mode\":1}");
        readBasicInfo();
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn, "extender");
        ViewGroup grid = find(main, com.obrelor.router.R.id.list_repeat_function);
        String workMode = main.getString(com.obrelor.resource.R.string.manage_function_work_mode);
        await(() -> RouterMainTest.cell(grid, workMode) != null);
        RouterMainTest.tap(RouterMainTest.cell(grid, workMode));
        WorkModeActivity mode = follow(main, WorkModeActivity.class);
        RouterMainTest.tap(find(mode, com.obrelor.router.R.id.btn_wireless_mode));
        RouterMainTest.confirm(mode.getString(com.obrelor.resource.R.string.tw_workmode_to_wireless_pop_title));
        ExpanderWirelessActivity wireless = follow(mode, ExpanderWirelessActivity.class);

        // the 2.4 GHz networks it hears: Upstairs, with its key; no 5 GHz one
        await(() -> RouterMainTest.onPage(wireless, com.obrelor.router.R.id.list_wifi) != null
                && withText(RouterMainTest.onPage(wireless, com.obrelor.router.R.id.list_wifi), "Upstairs") != null);
        RouterMainTest.tap(RouterMainTest.row(withText(RouterMainTest.onPage(wireless, com.obrelor.router.R.id.list_wifi), "Upstairs")));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText(ExtenderTopics.NEIGHBOURHOOD.get("Upstairs"));
        RouterMainTest.tap(inWindows(com.obrelor.base.R.id.btn_confirm));
        await(() -> RouterMainTest.onPage(wireless, com.obrelor.router.R.id.list_wifi) != null
                && withText(RouterMainTest.onPage(wireless, com.obrelor.router.R.id.list_wifi), "Upstairs-5G") != null);
        RouterMainTest.tap(RouterMainTest.onPage(wireless, com.obrelor.router.R.id.btn_jump));
        ExpanderConfigActivity config = follow(wireless, ExpanderConfigActivity.class);

        // its own Wi-Fi as the upstream one: saved, the extender restarts (the page of the Wi-Fi
        // to join follows the restart's minute)
        await(() -> find(config, com.obrelor.router.R.id.btn_save) != null);
        RouterMainTest.tap(find(config, com.obrelor.router.R.id.btn_save));
        await(() -> restartOffered(config));

        JsonObject repeat = router.setting("/sys/workmode/");
        assertEquals(2, repeat.get("mode").getAsInt());
        JsonObject upstream = repeat.getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals("Upstairs", upstream.get("ssid").getAsString());
        assertEquals("upstairs-key", upstream.get("passwd").getAsString());
        JsonObject band = router.setting("/wifi/basic/").getAsJsonObject("wifi_basic").getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals("Upstairs", band.get("ssid").getAsString());
    }

    /** Whether the restart dialog shows over the screen. */
    private static boolean restartOffered(android.app.Activity screen) {
        TextView title = inWindows(com.obrelor.base.R.id.tv_title);
        return title != null && screen.getString(com.obrelor.resource.R.string.common_restart_title).contentEquals(title.getText());
    }

    /** An upstream password shorter than 8 characters is refused on the screen; nothing is sent. */
    @Test
    public void refusesShortUpstreamPassword() {
        ExpanderManualActivity manual = openManualUpstream();
        type(manual, UPSTREAM, "1234567");
        RouterMainTest.tap(find(manual, com.obrelor.base.R.id.title_menu));

        assertEquals(manual.getString(com.obrelor.resource.R.string.error_wifi_pwd, 8, 63), toast());
        assertEquals(0, requests("/sys/workmode/set"));
        assertEquals(0, router.setting("/sys/workmode/").get("mode").getAsInt());
    }
}
