package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tiles of an older wired router's tools box, tapped on the main screen's tools tab. */
@RunWith(RobolectricTestRunner.class)
public class LegacyToolsBoxTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the WAN info (module 6, command 1) and the firmware update info (module 3, command 24)
        return new int[][]{{6, 1, 1}, {3, 24, 24}};
    }

    /** The main screen of a router logged in to before, its tools tab's tile with this title tapped. */
    private MainActivity toolsBox(int title, boolean more) {
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MainActivity main = openMain(m -> router.loggedIn).get();
        click(find(main, R.id.main_radio_btn_toolbox));
        // the tiles past the first row show once More is tapped
        if (more) click(find(main, R.id.id_tools_box_more_action));
        String name = main.getResources().getStringArray(R.array.tools_box_router_setting_titles)[title];
        await(() -> tool(main.getWindow().getDecorView(), name) != null);
        click(tool(main.getWindow().getDecorView(), name));
        return main;
    }

    @Test
    public void theInternetInfoShowsTheWiredWan() {
        InternetBaseInfoActivity info = follow(toolsBox(0, false), InternetBaseInfoActivity.class);
        // the router's one WAN port: automatic address, connected for an hour
        await(() -> find(info, R.id.item_base_info_wan_ip) != null && "10.0.0.2".equals(text(info, R.id.item_base_info_wan_ip)));
        assertEquals(info.getString(com.obrelor.resource.R.string.internet_wan_connected), text(info, R.id.item_base_network_state));
        assertEquals(info.getString(com.obrelor.resource.R.string.internet_type_dynamic_ip), text(info, R.id.item_base_network_mode));
        assertEquals("10.0.0.1", text(info, R.id.item_base_info_default_getway));
        assertEquals("255.255.255.0", text(info, R.id.item_base_network_mask));
        // the firmware version shows on a wired router
        assertEquals("V16.03.10.13", text(info, R.id.internet_info_soft_version_name));
        assertTrue(find(info, R.id.router_version_layout).isShown());
    }

    @Test
    public void theFirmwareTileShowsTheNewerFirmware() {
        router.legacy.newFirmware = "V16.03.10.20";
        MainActivity main = toolsBox(6, true);
        await(() -> inWindows(R.id.dialog_plus_content) != null);
        String text = ((TextView) inWindows(R.id.dialog_plus_content)).getText().toString();
        assertTrue(text, text.contains(main.getString(com.obrelor.resource.R.string.router_toolbox_new_version_android, "V16.03.10.20")));
        // Cancel keeps the firmware
        click(inWindows(R.id.dialog_plus_cancel));
        assertEquals(null, inWindows(R.id.dialog_plus_content));
        assertEquals(0, requests("031C"));
    }

    /** The tools box's tile that has this title, null while none shows. */
    private static View tool(View view, String title) {
        if (view instanceof TextView && view.isShown() && title.contentEquals(((TextView) view).getText())) {
            return view.getId() == R.id.id_item_router_action_title ? (View) view.getParent() : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tool(group.getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
