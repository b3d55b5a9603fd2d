package com.obrelor.router;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.started;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.utils.Utils;
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity;
import com.obrelor.router.moreinfo.DeviceNetworkDetailActivity;
import com.obrelor.router.morefunc.MoreFunctionActivity;
import com.obrelor.router.power.PowerSaveActivity;
import com.obrelor.router.timereboot.TimeRebootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A user opens a router from the home list and sees its status. */
@RunWith(RobolectricTestRunner.class)
public class RouterMainTest extends RouterJobs {

    /**
     * The router's main screen, opened as HomeFragment opens it once the app has logged in to a
     * router on the local network: the ARouter path /new/router/main, no extras.
     */
    public static RouterMainActivity openRouterMain(String sn) {
        return openRouterMain(sn, "router");
    }

    /** The same for a device of this type as home keeps it ("travel": a travel router's own functions). */
    public static RouterMainActivity openRouterMain(String sn, String devType) {
        Utils.setManageSn(sn);
        Utils.setMageDevType(devType);
        // (the app has one Application; each test has its own, so it is passed as the context)
        ARouter.getInstance().build("/new/router/main").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouterMainActivity.class.getName(), next.getComponent().getClassName());
        RouterMainActivity screen = started(Robolectric.buildActivity(RouterMainActivity.class, next).setup());
        TextView title = find(screen, com.obrelor.base.R.id.text_title);
        await(() -> "StandIn".equals(title.getText().toString()));
        return screen;
    }

    /** More functions, opened from the router's main screen as a user taps it there. */
    public static MoreFunctionActivity openMoreFunctions(RouterMainActivity main) {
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
        tap(find(main, R.id.text_more_function));
        return follow(main, MoreFunctionActivity.class);
    }

    /** Power saving, opened from more functions as a user taps it there. */
    public static PowerSaveActivity openPowerSave(String sn) {
        MoreFunctionActivity more = openMoreFunctions(openRouterMain(sn));
        ViewGroup grid = find(more, R.id.list_usual);
        String power = more.getString(com.obrelor.resource.R.string.manage_function_power_sav);
        await(() -> cell(grid, power) != null);
        tap(cell(grid, power));
        return follow(more, PowerSaveActivity.class);
    }

    /** Taps a function of the main screen's own list (Wi-Fi, network settings, parental control ...). */
    public static void tapFunction(RouterMainActivity main, int name) {
        ViewGroup list = find(main, R.id.list_function);
        String label = main.getString(name);
        await(() -> cell(list, label) != null);
        tap(cell(list, label));
    }

    /** The cell of a function grid that shows this name. */
    public static View cell(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.text_func_name);
            if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    /** A view of the page (a fragment) the screen shows now, null while it shows none that has one. */
    public static View onPage(FragmentActivity screen, int id) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null && page.getView().findViewById(id) != null) {
                return page.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The row of a list that holds this view, which a user taps. */
    public static View row(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) inRow = (View) inRow.getParent();
        return inRow;
    }

    /**
     * The confirm button of the dialog with this title, in the topmost window that shows it (a
     * window of an earlier screen may still hold another dialog); null while none shows it.
     */
    private static View dialogConfirm(String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int w = windows.size() - 1; w >= 0; w--) {
            View confirm = confirmBeside(windows.get(w), title);
            if (confirm != null) return confirm;
        }
        return null;
    }

    /**
     * Taps the confirm button of the dialog with this title once it shows. The dialog's click guard
     * reads the main looper's clock, which runs only as the looper is idled: it is moved on first.
     */
    public static void confirm(String title) {
        await(() -> dialogConfirm(title) != null);
        tap(dialogConfirm(title));
    }

    /** A click: the click guards of the app read the main looper's clock, so it is moved on first. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /** The confirm button of the dialog (under this view) whose title shows the text. */
    private static View confirmBeside(View view, String title) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = confirmBeside(group.getChildAt(i), title);
                if (found != null) return found;
            }
            return null;
        }
        if (view.getId() != com.obrelor.base.R.id.text_dialog_title || !title.contentEquals(((TextView) view).getText())) return null;
        for (View p = (View) view.getParent(); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View confirm = p.findViewById(com.obrelor.base.R.id.btn_confirm);
            if (confirm != null) return confirm;
        }
        return null;
    }

    @Test
    public void showsRoutersStatus() {
        router.setting("/wifi/basic/").getAsJsonObject("wifi_basic").getAsJsonArray("wifi_info").get(0)
                .getAsJsonObject().addProperty("ssid", "Attic");
        RouterMainActivity screen = openRouterMain(router.sn);
        // the rates and the Wi-Fi name the router reports on its home page and Wi-Fi settings
        await(() -> ((TextView) find(screen, R.id.text_net_down)).getText().toString().startsWith("345"));
        assertTrue(((TextView) find(screen, R.id.text_net_up)).getText().toString().startsWith("12"));
        // the internet is up: the error card's tip and its Check link are not shown
        assertFalse(find(screen, R.id.text_err_tip).isShown() || find(screen, R.id.text_check).isShown());
        await(() -> "Attic".equals(((TextView) find(screen, R.id.text_24g_name)).getText().toString()));
        assertTrue(router.topics().contains("/sys/home_page/get"));

        // the internet icon opens the WAN's details: how the router is connected and its address
        tap(find(screen, R.id.iv_net_left));
        DeviceNetworkDetailActivity wan = follow(screen, DeviceNetworkDetailActivity.class);
        TextView address = find(wan, R.id.text_network_ip);
        await(() -> "127.0.0.2".contentEquals(address.getText()));
        assertEquals(wan.getString(com.obrelor.resource.R.string.internet_dynamic_ip),
                ((TextView) find(wan, R.id.text_connect_type)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) find(wan, R.id.text_network_gateway)).getText().toString());
    }

    /**
     * The router's information page, from the main screen's menu: the user renames the router,
     * looks at its details and sets the room it stands in.
     */
    @Test
    public void renamesTheRouterOnItsInformationPage() {
        RouterMainActivity main = openRouterMain(router.sn);
        tap(find(main, com.obrelor.base.R.id.title_menu));
        DeviceMoreInfoActivity info = follow(main, DeviceMoreInfoActivity.class);
        await(() -> find(info, R.id.text_device_name) != null
                && "StandIn".contentEquals(((TextView) find(info, R.id.text_device_name)).getText()));

        tap(find(info, R.id.text_device_name));
        EditText name = inWindows(com.obrelor.base.R.id.edit_content);
        name.setText("Loft");
        tap(inWindows(com.obrelor.base.R.id.btn_confirm));

        // the router keeps the name and the page shows it
        TextView shown = find(info, R.id.text_device_name);
        await(() -> "Loft".contentEquals(shown.getText()));
        assertEquals("Loft", router.setting("/sys/basic/").get("alias").getAsString());

        tap(find(info, R.id.text_detail));
        await(() -> find(info, R.id.text_sn) != null && find(info, R.id.text_sn).isShown());
        assertEquals(router.sn, ((TextView) find(info, R.id.text_sn)).getText().toString());
        assertEquals("V16.03.40.11", ((TextView) find(info, R.id.text_soft)).getText().toString());
        tap(onPage(info, com.obrelor.base.R.id.btn_back));

        await(() -> onPage(info, R.id.text_place_setting) != null);
        tap(onPage(info, R.id.text_place_setting));
        String kitchen = info.getString(com.obrelor.resource.R.string.add_device_position_kitchen_room);
        await(() -> find(info, R.id.list_place) != null && withText(find(info, R.id.list_place), kitchen) != null);
        tap(row(withText(find(info, R.id.list_place), kitchen)));
        tap(onPage(info, R.id.title_menu));
        // saved, the page goes back to the information, which shows the room
        await(() -> kitchen.equals(router.setting("/sys/basic/").get("location").getAsString())
                && onPage(info, R.id.text_place_setting) != null
                && kitchen.contentEquals(((TextView) onPage(info, R.id.text_place_setting)).getText()));
    }

    @Test
    public void moreFunctionsOffersWhatTheRouterSupports() {
        MoreFunctionActivity more = openMoreFunctions(openRouterMain(router.sn));
        ViewGroup grid = find(more, R.id.list_usual);
        // the functions the router names in its support list: timed reboot, guest Wi-Fi, admin password, time
        String reboot = more.getString(com.obrelor.resource.R.string.manage_function_reboot);
        await(() -> cell(grid, reboot) != null);
        for (int name : new int[]{com.obrelor.resource.R.string.manage_function_visitor,
                com.obrelor.resource.R.string.quick_wifi_manage, com.obrelor.resource.R.string.manage_function_time}) {
            assertNotNull(more.getString(name), cell(grid, more.getString(name)));
        }

        tap(cell(grid, reboot));
        follow(more, TimeRebootActivity.class);
        await(() -> router.topics().contains("/sys/auto_maintenance/get"));
    }

    /** A band's QR code icon shows the code a phone scans to join that Wi-Fi. */
    @Test
    public void showsTheQrCodeOfABand() {
        RouterMainActivity screen = openRouterMain(router.sn);
        View band = find(screen, R.id.layout_24g);
        await(() -> band.isShown() && "Home".contentEquals(((TextView) find(screen, R.id.text_24g_name)).getText()));

        tap(find(screen, R.id.iv_24g_qr_code));
        ImageView code = inWindows(com.obrelor.base.R.id.iv_wifi_qr_code);
        assertNotNull(code);
        assertNotNull(code.getDrawable());
    }

    /** With the WAN cable out, the network row's error icon says so. */
    @Test
    public void explainsWhyTheInternetIsDown() {
        router.setting("/sys/home_page/").getAsJsonObject("network").addProperty("net_status", 1);
        router.setting("/wan/status/").addProperty("connectCode", 2);
        RouterMainActivity screen = openRouterMain(router.sn);
        View error = find(screen, R.id.iv_net_error);
        await(() -> error.isShown() && requests("/wan/status/get") > 0);

        tap(error);
        confirm(screen.getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan_tip));
    }
}
