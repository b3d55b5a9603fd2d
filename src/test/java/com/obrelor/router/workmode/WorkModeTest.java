package com.obrelor.router.workmode;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.idle;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.obrelor.router.workmode.wireless.ExpanderManualActivity;
import com.obrelor.router.workmode.wireless.ExpanderWirelessActivity;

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

    /** A mode without an upstream Wi-Fi (wired access point, a cable in the WAN port) is sent as the mode alone. */
    @Test
    public void changesToWiredAccessPoint() {
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        WorkModeActivity screen = openWorkMode();
        // the screen has the router's answer on its WAN port (a cable in it)
        await(() -> {
            try {
                java.lang.reflect.Field link = WorkModeActivity.class.getDeclaredField("isLinkOk");
                link.setAccessible(true);
                return (Boolean) link.get(screen);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        RouterMainTest.tap(find(screen, com.obrelor.router.R.id.btn_wried_mode));
        RouterMainTest.confirm(screen.getString(com.obrelor.resource.R.string.tw_workmode_to_wired_pop_title));

        await(() -> restartOffered(screen));
        assertEquals("{\"mode\":1}", lastRequest("/sys/workmode/set").body);
        assertEquals(1, router.setting("/sys/workmode/").get("mode").getAsInt());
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
