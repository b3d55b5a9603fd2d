package com.obrelor.router.workmode;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig;
import com.obrelor.base.bean.router.mqtt.RepeatWiFi;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.obrelor.router.workmode.wireless.ExpanderManualActivity;
import com.obrelor.router.workmode.wireless.ExpanderWirelessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The router's work mode, changed to wireless repeating from the work mode screen of "more
 * functions": the upstream Wi-Fi is entered by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest extends RouterJobs {

    private static final String UPSTREAM = "Neighbour";

    /** The cell of a function grid that shows this name. */
    private static View cell(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(com.obrelor.router.R.id.text_func_name);
            if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    /** Main screen, more functions, work mode, wireless repeating, the upstream Wi-Fi by hand. */
    private ExpanderManualActivity openManualUpstream() {
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        // more functions is handed the main screen's Wi-Fi: once the screen has it
        await(() -> {
            try {
                java.lang.reflect.Field wifi = RouterMainActivity.class.getDeclaredField("mWiFiInfo");
                wifi.setAccessible(true);
                return wifi.get(main) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        RouterMainTest.tap(find(main, com.obrelor.router.R.id.text_more_function));
        MoreFunctionActivity more = follow(main, MoreFunctionActivity.class);
        ViewGroup grid = find(more, com.obrelor.router.R.id.list_advance);
        String workMode = more.getString(com.obrelor.resource.R.string.manage_function_work_mode);
        await(() -> cell(grid, workMode) != null);
        RouterMainTest.tap(cell(grid, workMode));
        WorkModeActivity mode = follow(more, WorkModeActivity.class);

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
        // a password for which the body the app sends fills whole cipher blocks
        String password = fitted("upstream-key", p -> {
            List<RepeatWiFi> wifi = new ArrayList<>();
            wifi.add(new RepeatWiFi(0, 1, UPSTREAM, "", p, "WPA2-PSK", "tkip+aes"));
            return new RepeatModeConfig(2, wifi);
        });
        ExpanderManualActivity manual = openManualUpstream();
        type(manual, UPSTREAM, password);
        RouterMainTest.tap(find(manual, com.obrelor.base.R.id.title_menu));

        // the request is counted when it arrives, its fields are kept a moment later
        await(() -> requests("/sys/workmode/set") == 1 && router.setting("/sys/workmode/").has("wifi_info"));
        JsonObject mode = router.setting("/sys/workmode/");
        assertEquals(2, mode.get("mode").getAsInt());
        JsonObject upstream = mode.getAsJsonArray("wifi_info").get(0).getAsJsonObject();
        assertEquals(UPSTREAM, upstream.get("ssid").getAsString());
        assertEquals(password, upstream.get("passwd").getAsString());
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
